/*
 * Adapts a list of pickup addresses to two-line rows of Android's built-in simple_list_item_2
 * layout. setDatas only swaps the list reference, so the caller triggers the refresh, and a null
 * list counts as zero rows. Recycled row views are reused, and only their two text fields are
 * rewritten.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.jsondto.DpTakeGoodsAddress;

import java.util.List;

/**
 * 提货地址列表：第一行收货人和电话，第二行地址。setDatas 后须调用 notifyDataSetChanged。
 */
public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private List<DpTakeGoodsAddress> list;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<DpTakeGoodsAddress> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this does not check for null, so it relies on setDatas having supplied a
        // list that covers the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The top line joins the name and mobile number with two spaces; a null value prints as
        // "null" through string concatenation.
        DpTakeGoodsAddress address = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(address.getName() + "  " + address.getMobile());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(address.getAddress());
        return convertView;
    }
}
