/*
 * Backs a card management list in which each row shows a bank name, a short card number and the
 * cardholder name, all taken from PmsTransHistoryRecord entries. setDatas swaps in the list by
 * reference without notifying the view. getCount treats a null or empty list as zero rows. getView
 * inflates each row once, keeps its three text views in a Holder tag and refills them from the
 * record at that position.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.PmsTransHistoryRecord;

import java.util.List;

/**
 * 信用卡管理
 *
 */
public class CreditCardListAdapter extends BaseAdapter {

    private Context context;
    private List<PmsTransHistoryRecord> list;
    private List<PmsTransHistoryRecord> listMore;

    public CreditCardListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<PmsTransHistoryRecord> list) {
        // Only replaces the reference; the caller has to refresh the list view before new rows
        // appear.
        this.list = list;


    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        if (list != null && list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so row ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflation and the three findViewById lookups happen only for a row that has no recycled
        // view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cardlist_item, null);

            holder = new Holder();
            holder.mcard_name = (TextView) convertView.findViewById(R.id.card_name);
            holder.mcard_num = (TextView) convertView.findViewById(R.id.card_num);
            holder.muser_name = (TextView) convertView.findViewById(R.id.user_name);
            convertView.setTag(holder);
        }
        // The holder is read from the tag for both fresh and recycled rows.
        holder = (Holder) convertView.getTag();
        PmsTransHistoryRecord record = list.get(position);
        PmsTransHistoryRecord record1 = list.get(position);
        boolean s = record1.equals(list.get(list.size() - 1));
        holder.mcard_name.setText(record.getBankname());
        // Shows the short card number field exactly as it arrives in the record.
        holder.mcard_num.setText(record.getShortbankcardnumber());
        holder.muser_name.setText(record.getCardholdername());
        return convertView;
    }

    class Holder {
        private TextView mcard_name;
        private TextView mcard_num;
        private TextView muser_name;
    }
}
