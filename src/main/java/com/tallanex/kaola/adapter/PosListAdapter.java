/*
 * Adapts POS terminal records to two-line simple_list_item_2 rows, with a fixed label before each
 * value. setDatas stores only the reference, so the caller must refresh afterwards. A null list
 * yields zero rows.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.jsondto.MerchantsThePmsPosInfoResponseDTO;

import java.util.List;

/**
 * 我的 POS 机列表：第一行机具编号，第二行启用日期。setDatas 后须调用 notifyDataSetChanged。
 */
public class PosListAdapter extends BaseAdapter {

    private Context context;
    private List<MerchantsThePmsPosInfoResponseDTO> list;

    public PosListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MerchantsThePmsPosInfoResponseDTO> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check, so it relies on setDatas having been called
        // with a list that covers the position.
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
        // Values are concatenated as they are, so a null serial number or date shows as the text
        // "null" after its label.
        MerchantsThePmsPosInfoResponseDTO item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText("机具编号：" + item.getSerialno());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("启用日期：" + item.getStartusedate());
        return convertView;
    }
}
