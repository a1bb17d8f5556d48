/*
 * Lists red packets of three kinds in one ListView, binding each MyRedPacketResponseDTO into a
 * my_red_item row whose ViewHolder stores itself as the row tag. setDatas installs the list and
 * addDatas appends a page and redraws. Which fields a row shows depends on which identifying field
 * of the item is non-empty.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.MyRedPacketResponseDTO;
import com.tallanex.kaola.utils.FormatTools;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
    private Context mContext ;
    private List<MyRedPacketResponseDTO> datas;
    public RedPacketAdapter(Context mContext) {
        this.mContext = mContext ;
    }
    public void setDatas(List<MyRedPacketResponseDTO> datas) {
        this.datas = datas ;
    }
    public void addDatas(List<MyRedPacketResponseDTO> datas){
        // Appends the page, then empties the list the caller passed in, and redraws.
        this.datas.addAll(datas);
        datas.removeAll(datas);
        this.notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        // Gives the same result as datas.size(); setDatas must have supplied a non-null list
        // first.
        return datas.size()!=0?datas.size():0;
    }

    @Override
    public MyRedPacketResponseDTO getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Inflating alone is enough here, because the ViewHolder constructor tags the row and the
        // next line reads that tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_red_item, null);
            holder = new ViewHolder(convertView);

        }
        holder = (ViewHolder) convertView.getTag();
        //填充数据
        MyRedPacketResponseDTO item = datas.get(position);
        //我分享的红包
        if (!TextUtils.isEmpty(item.getShareMercId())) {
            holder.mbussiness_name.setText(item.getShareMercId());
            holder.mtv_state.setText(item.getCountStatus());
            holder.mtime.setText(item.getTradeTime());
            holder.mtv_money.setText("￥" + FormatTools.getFormatAmt("" + item.getPacketMoney()));
        }
        //已用红包
        if (!TextUtils.isEmpty(item.getOrderId())) {
            holder.mbussiness_name.setText(item.getOrderId());
            holder.mtv_state.setText(item.getUseStatus());
            holder.mtime.setText(item.getTradeTime());
            holder.mtv_money.setText("￥" + FormatTools.getFormatAmt("" + item.getPacketMoney()));
        }
        //活动红包
        if (!TextUtils.isEmpty(item.getActivatingStatus())) {
            // Activity packet: shows the merchant id, activation status, creation date and
            // formatted amount.
            holder.mbussiness_name.setText(item.getMercId());
            holder.mtv_state.setText(item.getActivatingStatus());
            holder.mtime.setText(item.getCreatDate());
            holder.mtv_money.setText("￥" + FormatTools.getFormatAmt("" + item.getPacketMoney()));

        }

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
