/*
 * Feeds a ListView with order rows: setDatas installs the backing list, addDatas appends a further
 * page and redraws, and getView binds each DpOrderMain into a my_bill_item2 row through a
 * ViewHolder kept in the row's tag. setDatas must have supplied a non-null list before the list
 * asks for getCount or addDatas runs, since both read the field directly.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.DpOrderMain;
import com.tallanex.kaola.utils.FormatTools;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context mContext ;
    private List<DpOrderMain> datas;
    public OrderAdapter(Context mContext) {
        this.mContext = mContext ;
    }
    public void setDatas(List<DpOrderMain> datas) {
        this.datas = datas ;
    }
    public void addDatas(List<DpOrderMain> datas){
        // Copies the new page into the backing list, then empties the list the caller passed in,
        // so the caller sees it empty afterwards.
        this.datas.addAll(datas);
        datas.removeAll(datas);
        this.notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        return datas.size()!=0?datas.size():0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // The ViewHolder constructor stores itself as the row's tag, so the getTag call below
        // serves both freshly inflated and recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_bill_item2, null);
            holder = new ViewHolder(convertView);

        }
        holder = (ViewHolder) convertView.getTag();
        //填充数据
        DpOrderMain item = datas.get(position);

        holder.mbussiness_name.setText(item.getShopName());
        holder.mtime.setText(item.getPaymentMobile());
        holder.mtv_money.setText(item.getOrderTime());
        // The fact amount is turned into a string, passed through FormatTools.getFormatAmt and
        // shown after the yuan sign.
        holder.mtv_state.setText("￥"+FormatTools.getFormatAmt(""+item.getFactAmount()));
        return convertView;
    }

    class ViewHolder{

        private TextView mbussiness_name;
        private TextView mtv_money;
        private TextView mtime;
        private TextView mtv_state;


        public ViewHolder(View view) {
            mbussiness_name = (TextView) view.findViewById(R.id.bussiness_name);
            mtv_money = (TextView) view.findViewById(R.id.tv_money);
            mtime = (TextView) view.findViewById(R.id.time);
            mtv_state = (TextView) view.findViewById(R.id.tv_state);
            view.setTag(this);
        }

    }



}
