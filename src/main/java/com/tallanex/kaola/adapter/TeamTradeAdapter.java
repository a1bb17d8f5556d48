/*
 * Lists AgentProfitBean rows from a list fixed at construction, binding name, new-partner count,
 * activator count and transaction amount into a layout_team_trade_item row. There is no setter, so
 * new data needs a new adapter, or changes to the same list object followed by
 * notifyDataSetChanged.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.TeamTradeDTO;

import java.util.List;

public class TeamTradeAdapter extends BaseAdapter {
    private Context context;
    private List<TeamTradeDTO.AgentProfitBean> list;

    public TeamTradeAdapter(Context context, List<TeamTradeDTO.AgentProfitBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is never checked.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
            // that holder.
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_team_trade_item, null);
            holder.partner_name = view.findViewById(R.id.partner_name);
            holder.new_partner = view.findViewById(R.id.new_partner);
            holder.active_number = view.findViewById(R.id.active_number);
            holder.trade_money = view.findViewById(R.id.trade_money);
            holder.top_layout = view.findViewById(R.id.top_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.partner_name.setText(list.get(i).getName());
        holder.new_partner.setText(list.get(i).getNewPartner());
        holder.active_number.setText(list.get(i).getActivator());
        holder.trade_money.setText(list.get(i).getTransAmount());

        // Reset on every bind, so each row, fresh or recycled, ends up with a white background.
        holder.top_layout.setBackgroundResource(R.color.white);

        return view;
    }

    class ViewHolder {
        TextView partner_name, new_partner, active_number, trade_money;
        LinearLayout top_layout;
    }
}
