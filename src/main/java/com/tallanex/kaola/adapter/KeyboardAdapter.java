/*
 * Supplies twelve fixed keys for a three-column grid: nine digits, a decimal point, zero and a
 * backspace key. getItem gives the raw key string while getView shows a label, so click handlers
 * should read getItem rather than the displayed text.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 金额数字键盘（三列）：getItem 为该键输入的字符，空字符串是退格键。
 */
public class KeyboardAdapter extends BaseAdapter {

    /**
     * A three-column grid fills row by row, so the rows read 1 2 3, 4 5 6, 7 8 9, and ". 0
     * backspace".
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", ""};
    private Context context;

    public KeyboardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView key = (TextView) convertView.findViewById(android.R.id.text1);
        // Centres the label because the stock layout does not centre its text horizontally.
        key.setGravity(Gravity.CENTER);
        // Only position 11 holds the empty string, so it alone shows the delete label; every other
        // key shows its own character.
        key.setText("".equals(KEYS[position]) ? "删除" : KEYS[position]);
        return convertView;
    }
}
