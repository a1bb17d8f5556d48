/*
 * Spinner adapter that hides its stored last item from the dropdown by reporting one fewer than
 * the real count.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 带提示项的下拉框适配器：数据的最后一项是提示文字（如"--请选择行业--"），不出现在下拉列表中，
 * 调用方用 setSelection(最后一项) 让下拉框先显示提示。
 */
public class simpleArrayAdapter<T> extends ArrayAdapter<T> {

    public simpleArrayAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // For example, five stored items give a count of 4; an empty list stays at 0 rather than
        // going to -1.
        return count > 0 ? count - 1 : count;
    }
}
