/*
 * Shows phone recharge products in a grid and highlights at most one cell: selectPosition records
 * the chosen position and redraws, and getView paints that cell with the pressed background and
 * title color while painting every other cell as normal. setDatas only swaps the list and does not
 * redraw the grid by itself.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.PmsPhoneProducts;

import java.util.List;

public class RechargeGridViewAdapter extends BaseAdapter {
    /**
     * Starts at -11, which no adapter position can equal, so no cell is highlighted until
     * selectPosition is called.
     */
    private int lastPosition = -11;
    private Context mContext;
    private List<PmsPhoneProducts> mPmsPhoneProducts;
    private LayoutInflater mInflater;

    public RechargeGridViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Fetches the inflater once from the first context passed in and reuses it for every later
     * row.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (mInflater == null){
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    @Override
    public int getCount() {
        return mPmsPhoneProducts != null ? mPmsPhoneProducts.size() : 0;
    }

    public void setDatas(List<PmsPhoneProducts> mPmsPhoneProducts) {
        this.mPmsPhoneProducts = mPmsPhoneProducts;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a product object.
        return position;
    }

    public void selectPosition(int position) {
        lastPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when it carries a holder tag; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.phone_recharge_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvRecharge.setText(mPmsPhoneProducts.get(position).getProdcontent() + "元");
        holder.tvPrice.setText("优惠价：" + mPmsPhoneProducts.get(position).getProdprice() + "元");
        // Both branches set the background and both text colors because a recycled cell keeps the
        // look of its last position; after selectPosition(2), for example, cell 2 turns pressed
        // and the previously chosen cell is repainted normal.
        if (lastPosition == position) {
            convertView.setBackgroundResource(R.drawable.recharge_press);
            holder.tvRecharge.setTextColor(mContext.getResources().getColor(R.color.app_title));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.app_title));
        } else {
            convertView.setBackgroundResource(R.drawable.recharge_normal);
            holder.tvRecharge.setTextColor(mContext.getResources().getColor(R.color.main_content));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.main_content));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvRecharge;
        TextView tvPrice;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
