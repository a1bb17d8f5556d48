/*
 * Supplies the wheel with one TextView per integer from minValue to maxValue, formatted with
 * format and followed by label. A passed-in convertView is reused: only new views get the size,
 * colour and padding, while every call resets the text. Empty slots return null and observers are
 * ignored, so the range stays fixed after construction.
 */
package com.tallanex.kaola.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @Description: 数字滚轮的数据源，从 minValue 到 maxValue，可带格式和单位（如 "%02d"、" 月"）
 */
public class NumericWheelDateAdapter implements WheelViewAdapter {

    private Context context;
    private int minValue;
    private int maxValue;
    private String format;
    private String label = "";

    public NumericWheelDateAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, "%d");
    }

    public NumericWheelDateAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items. If maxValue is below minValue, the
        // count is zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The cast requires any convertView to be a TextView.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setTextColor(0xFF333333);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        // Index 0 maps to minValue. For example, min 1, format "%02d" and label " 月" turn index 2
        // into "03 月".
        textView.setText(String.format(format, minValue + index) + label);
        return textView;
    }

    /** 首项之前、末项之后留空 */
    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /** 数据不会变化，无需通知 */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
