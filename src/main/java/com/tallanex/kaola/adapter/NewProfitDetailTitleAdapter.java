/*
 * Shows a list of plain strings, one per row, as the title text of each row, and reuses rows
 * through a holder kept as the view's tag. The constructor's list is kept by reference and must
 * not be null, because getCount reads its size.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;

import java.util.List;

public class NewProfitDetailTitleAdapter extends BaseAdapter {

    private List<String> listBeans;
    private Context context;

    public NewProfitDetailTitleAdapter(Context context, List<String> listBeans) {
        this.context = context;
        this.listBeans = listBeans;

    }


    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewProfitDetailViewHolder holder = null;
        // Inflation and the lookup of the title view happen only when there is no row to recycle.
        if (convertView == null) {
            holder = new NewProfitDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_profit_detail_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (NewProfitDetailViewHolder) convertView.getTag();
        }

        // The string at this position is set on every bind, so a recycled row never keeps an
        // earlier title.
        holder.title.setText(listBeans.get(position));

        return convertView;
    }

    class NewProfitDetailViewHolder {

        TextView title;

    }

}
