/*
 * Lists profit-detail entries, showing three text fields of each EarningsListBean in one row, with
 * a divider whose visibility depends on a fourth field. The list passed to the constructor is used
 * directly and must be non-null, because getCount calls size on it. Rows are recycled through a
 * holder kept as the view's tag.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.NewProfitDetailDTO;

import java.util.List;

public class NewProfitDetailContentAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes made by the caller appear once the adapter is notified.
     */
    List<NewProfitDetailDTO.EarningsListBean> listBeans;
    Context context;

    public NewProfitDetailContentAdapter(Context context, List<NewProfitDetailDTO.EarningsListBean> listBeans) {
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
        NewProfitDetailContentViewHolder holder = null;
        if (convertView == null) {
            holder = new NewProfitDetailContentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_profit_detail_content_item, null);
            holder.textView1 = (TextView) convertView.findViewById(R.id.text1);
            holder.textView2 = (TextView) convertView.findViewById(R.id.text2);
            holder.textView3 = (TextView) convertView.findViewById(R.id.text3);
            holder.line_view = (View) convertView.findViewById(R.id.line_view);
            convertView.setTag(holder);
        } else {
            holder = (NewProfitDetailContentViewHolder) convertView.getTag();
        }

        // Only the exact string "0" in field3 hides the divider, and null or any other value shows
        // it; both states are set because rows are reused.
        if (listBeans.get(position).getField3() != null && listBeans.get(position).getField3().equals("0")) {
            holder.line_view.setVisibility(View.GONE);
        } else {
            holder.line_view.setVisibility(View.VISIBLE);
        }

        // field0, field1 and field2 go to text1, text2 and text3 in that order.
        holder.textView1.setText(listBeans.get(position).getField0());
        holder.textView2.setText(listBeans.get(position).getField1());
        holder.textView3.setText(listBeans.get(position).getField2());

        return convertView;

    }

    /**
     * Caches the three text views and the divider of one row.
     */
    class NewProfitDetailContentViewHolder {

        TextView textView1, textView2, textView3;
        View line_view;
    }
}
