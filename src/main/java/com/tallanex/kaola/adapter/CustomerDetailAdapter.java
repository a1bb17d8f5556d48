/*
 * Lists customer details, one row per DetailListBean, showing short name, mobile number, serial
 * number, activation status and activation date. The list is fixed at construction, and getCount
 * and getView read it directly, so it must be non-null. Each row is inflated once, and its five
 * text views are kept in a CustomerDetailViewHolder stored as the view's tag.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.CustomerDetailDTO;

import java.util.List;

public class CustomerDetailAdapter extends BaseAdapter {
    private Context context;
/**
 * Held by reference with no setter; to change rows, the caller edits this same list and then
 * refreshes the adapter.
 */
private List<CustomerDetailDTO.DetailListBean> list;

public CustomerDetailAdapter(Context context, List<CustomerDetailDTO.DetailListBean> list) {
    this.context = context;
    this.list = list;
}

@Override
public int getCount() {
    // Throws NullPointerException if the constructor was given a null list.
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
    CustomerDetailViewHolder holder;
    // Only a fresh row does the findViewById lookups; a recycled row reuses the holder from its
    // tag.
    if (convertView == null) {
        holder = new CustomerDetailViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_customer_detail_item, null);
        holder.user_name = convertView.findViewById(R.id.user_name);
        holder.user_phone = convertView.findViewById(R.id.user_phone);
        holder.sn_number = convertView.findViewById(R.id.sn_number);
        holder.state = convertView.findViewById(R.id.state);
        holder.time = convertView.findViewById(R.id.time);
        convertView.setTag(holder);
    } else {
        holder = (CustomerDetailViewHolder) convertView.getTag();
    }
    // Every field is overwritten on each call, so a recycled row never keeps text from its
    // previous position.
    holder.user_name.setText(list.get(position).getShortName());
    holder.user_phone.setText(list.get(position).getMobilephone());
    holder.sn_number.setText(list.get(position).getSerialno());
    holder.state.setText(list.get(position).getActiveStatus());
    holder.time.setText(list.get(position).getActivateDate());
    return convertView;
}

class CustomerDetailViewHolder {
    TextView user_name;
    TextView user_phone;
    TextView sn_number;
    TextView state;
    TextView time;
}}
