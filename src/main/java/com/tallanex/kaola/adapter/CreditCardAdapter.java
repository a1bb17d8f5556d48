/*
 * Feeds a list widget with one row per bound credit card, showing the bank logo, bank name and
 * status. The caller hands over a list through setDatas, and getCount reports zero until then.
 * Each getView inflates a row once, keeps its child views in a Holder stored as the view's tag,
 * and refills them from the entry at that position.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.CreditCardListInfo;

import java.util.List;

/**
 * 信用卡绑定列表
 *
 */
public class CreditCardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set only through setDatas and kept by reference rather than copied.
     */
    private List<CreditCardListInfo> list;

    public CreditCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so a list already on screen keeps its old rows until the
     * caller refreshes it.
     */
    public void setDatas(List<CreditCardListInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no data has been set yet, so no rows are drawn.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Expects setDatas to have supplied a list with at least position + 1 entries.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and the
        // child lookups happen once, here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.credit_card_item, null);

            holder = new Holder();
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.mcard_name = (TextView) convertView.findViewById(R.id.bankName);
            holder.bank_status = (TextView) convertView.findViewById(R.id.bank_status);

            convertView.setTag(holder);
        }
        // Reads the holder back from the tag for new and recycled rows alike, so the steps below
        // run the same either way.
        holder = (Holder) convertView.getTag();
        CreditCardListInfo creditCardListInfo = list.get(position);
        // A new BitmapUtils is built on every call; it loads the logo from the entry's URL into
        // the icon view.
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(holder.iv_icon, creditCardListInfo.getLogoUrl());
        holder.mcard_name.setText(creditCardListInfo.getBank());
        holder.bank_status.setText(creditCardListInfo.getStatus());
        return convertView;
    }

    class Holder {
        private ImageView iv_icon;
        private TextView mcard_name, bank_status;
    }
}
