/*
 * Adapts bound settlement cards to single-line simple_list_item_1 rows. Each row shows the
 * getClrMerc value masked by FormatTools.getHideStr with 4 and 4 as the kept lengths. A null list
 * gives zero rows, and setDatas keeps only the reference without refreshing.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.jsondto.PmsMerchantBindingcardInfo;
import com.tallanex.kaola.utils.FormatTools;

import java.util.List;

/**
 * 结算卡列表：每行一张卡，卡号只露前四位和后四位。setDatas 后须调用 notifyDataSetChanged。
 */
public class CardListAdapter extends BaseAdapter {

    private Context context;
    private List<PmsMerchantBindingcardInfo> list;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<PmsMerchantBindingcardInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the card object itself, not the masked text shown in the row.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when no recycled one is offered; recycled rows have their
            // text overwritten below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(FormatTools.getHideStr(list.get(position).getClrMerc(), 4, 4));
        return convertView;
    }
}
