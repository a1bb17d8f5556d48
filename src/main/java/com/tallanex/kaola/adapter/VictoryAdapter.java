/*
 * Lists VictoryInfo members page by page: setDatas installs the list, addDatas appends a page and
 * redraws, and getView shows each member's phone through FormatTools.getHideStr, status,
 * registration date and join date in a victory_list_item row.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.VictoryInfo;
import com.tallanex.kaola.utils.FormatTools;

import java.util.List;

public class VictoryAdapter extends BaseAdapter {
    private Context context;
    private List<VictoryInfo> list;

    public VictoryAdapter(Context context) {
        this.context = context;
    }
    public void setDatas(List<VictoryInfo> list) {
        this.list = list ;
    }
    public void addDatas(List<VictoryInfo> list){
        // Appends, then empties the list the caller passed in; setDatas must have set a non-null
        // list first.
        this.list.addAll(list);
        list.removeAll(list);
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Null-safe, so the view may ask for a count before setDatas; getItem and getView still
        // need the list.
        return list != null ? list.size() : 0;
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
        Holder holder;
        if (view == null) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.victory_list_item, null);
            holder = new Holder();
            holder.moblie_phone = convertView.findViewById(R.id.phone);
            holder.vip_status = convertView.findViewById(R.id.vip_status);
            holder.register_time = convertView.findViewById(R.id.register_time);
            holder.join_time = convertView.findViewById(R.id.join_time);
            // Keeps the layout's original join-time colors so that a row recycled after showing
            // the placeholder color can be restored.
            holder.joinTimeColors = holder.join_time.getTextColors();
            convertView.setTag(holder);
            view = convertView;
        }
        holder = (Holder) view.getTag();
        VictoryInfo victoryInfo = list.get(i);
        holder.moblie_phone.setText(FormatTools.getHideStr(victoryInfo.getMobilephone(), 3, 4));
        holder.vip_status.setText(victoryInfo.getStatus());
        // Shows the first ten characters of the establish time; a string shorter than ten makes
        // substring throw.
        holder.register_time.setText("注册时间：" + victoryInfo.getEstablishTime().substring(0,10));
        if (!TextUtils.isEmpty(victoryInfo.getOpenTime())){
            holder.join_time.setText("入会时间：" + victoryInfo.getOpenTime().substring(0,10));
            holder.join_time.setTextColor(holder.joinTimeColors);
        }else {
            holder.join_time.setText("入会时间：yyyy-mm-dd");
            holder.join_time.setTextColor(Color.parseColor("#F8A78A"));
        }

        return view;
    }

    class Holder {
        private TextView moblie_phone,vip_status,register_time,join_time;
        private ColorStateList joinTimeColors;
    }
}
