/*
 * Shows a list of strings, one per built-in simple_list_item_1 row, using ArrayAdapter's default
 * rendering.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 理财产品列表，每行一条文字。
 */
public class LanMaoAdapter extends ArrayAdapter<String> {

    public LanMaoAdapter(Context context, List<String> data) {
        super(context, android.R.layout.simple_list_item_1, data);
    }
}
