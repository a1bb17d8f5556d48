/*
 * Renders trade detail rows, binding each DetailListBean's short name, serial number, transaction
 * time, amount and type into five text views. The list comes from the constructor, is kept by
 * reference and must be non-null for getCount. Rows are recycled through a holder stored as the
 * view's tag.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.TradeDetailDTO;

import java.util.List;

public class NewTradeDetailAdapter extends BaseAdapter {

    private Context context;

    /**
     * Source rows; the positions passed to getView and getItem index this list directly.
     */
    private List<TradeDetailDTO.DetailListBean> list;

    public NewTradeDetailAdapter(Context context, List<TradeDetailDTO.DetailListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewTradeDetailViewHolder holder = null;
        // Only a fresh row pays for inflation and the five lookups; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new NewTradeDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_trade_detail_item, null);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.sn_number = (TextView) convertView.findViewById(R.id.sn_number);
            holder.trade_money = (TextView) convertView.findViewById(R.id.trade_money);
            holder.trade_type = (TextView) convertView.findViewById(R.id.trade_type);
            holder.trade_time = (TextView) convertView.findViewById(R.id.trade_time);

            convertView.setTag(holder);
        } else {

            holder = (NewTradeDetailViewHolder) convertView.getTag();

        }

        // All five fields are set on every bind, so nothing from a recycled row's earlier item
        // stays visible.
        holder.user_name.setText(list.get(position).getShortName());
        holder.sn_number.setText(list.get(position).getSerialno());
        holder.trade_time.setText(list.get(position).getTransTime());
        holder.trade_money.setText(list.get(position).getTransAmount());
        holder.trade_type.setText(list.get(position).getTransType());
        return convertView;
    }

    /**
     * Caches the five text views of one trade row.
     */
    class NewTradeDetailViewHolder {

        TextView user_name, sn_number, trade_money, trade_type, trade_time;

    }
}
