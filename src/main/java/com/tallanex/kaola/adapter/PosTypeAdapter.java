/*
 * Lists the names in posName, one pos_type_list_item row each, showing the prefix "型号：" before the
 * name and an icon taken from one of two fixed icon arrays, chosen by the isNew flag given at
 * construction.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallanex.kaola.R;

public class PosTypeAdapter extends BaseAdapter {
    private Context context;
    private String model;
    /**
     * Icons are matched to names by position, so with isNew false posName may hold at most eight
     * names; a longer array makes getView index past the end.
     */
    private int[] imageIco = {R.drawable.shengteng, R.drawable.donglianpos, R.drawable.anfg30,R.drawable.ic_k205,
    R.drawable.bbpos,R.drawable.dazhangguic70,R.drawable.af01,R.drawable.c35e_logo};//旧版图标
    /**
     * With isNew set only four icons exist, so posName must then hold no more than four names.
     */
    private int[] imageIcoNew = {R.drawable.shengteng, R.drawable.anfg30,R.drawable.ic_k205,R.drawable.c35e_logo};//新版图标
    String[] posName = new String[0];
    private boolean isNew ;

    public PosTypeAdapter(Context context, String[] posName, boolean isNEW) {
        this.context = context;
        this.posName = posName;
        this.isNew = isNEW ;
    }
    public int getCount() {
        return posName.length;
    }

    /**
     * Rows carry no item object or id: getItem always returns null and getItemId always returns 0.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        model="型号：";
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pos_type_list_item, null);
            holder = new ViewHolder();
            holder.itemText = (TextView) view.findViewById(R.id.tv_model);
            holder.itemImage = (ImageView) view.findViewById(R.id.pos_iv);
            holder.iv = (ImageView) view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.itemText.setText(model + posName[i]);
        if (isNew){
            holder.itemImage.setImageResource(imageIcoNew[i]);
        } else
            holder.itemImage.setImageResource(imageIco[i]);
        return view;
    }

    public static class ViewHolder {
        TextView itemText;
        ImageView itemImage;
        ImageView iv;
    }
}
