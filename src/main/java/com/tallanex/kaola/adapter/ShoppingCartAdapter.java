/*
 * Adapts cart products to two-line simple_list_item_2 rows. The second line is built as "￥price ×
 * getTime()". setDatas stores only the reference without refreshing, and a null list yields zero
 * rows.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.jsondto.DpProduct;

import java.util.List;

/**
 * 购物车：第一行商品名，第二行价格和数量。setDatas 后须调用 notifyDataSetChanged。
 */
public class ShoppingCartAdapter extends BaseAdapter {

    private Context context;
    private List<DpProduct> list;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<DpProduct> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the product object; this relies on setDatas having given a non-null list
        // covering the position.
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
        // The second line is built as "￥" + price + " × " + getTime(); for example, price 12.5
        // with getTime 3 shows "￥12.5 × 3".
        DpProduct item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("￥" + item.getPrice() + " × " + item.getTime());
        return convertView;
    }
}
