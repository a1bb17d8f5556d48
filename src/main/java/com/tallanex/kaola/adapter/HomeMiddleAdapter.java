/*
 * Shows the middle section of the home screen as rows, each with an icon that Glide loads from a
 * URL and a name. The list comes in through the constructor and must be non-null. Each row is
 * inflated once, and its icon and name views are kept in a HomeMiddleViewHolder tag. Every getView
 * call reloads the icon and resets the name for the given position.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.MerchantLoginResponseDTO2;

import java.util.List;

public class HomeMiddleAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fixed at construction and kept by reference, so row changes have to be made on this same
     * list.
     */
    private List<MerchantLoginResponseDTO2.homeAnBean> list;

    public HomeMiddleAdapter(Context context, List<MerchantLoginResponseDTO2.homeAnBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        HomeMiddleViewHolder homeMiddleViewHolder;
        // Lookups run only for a newly inflated row; a recycled row takes its holder from the tag.
        if (convertView == null) {
            homeMiddleViewHolder = new HomeMiddleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_middle_item, null);

            homeMiddleViewHolder.icon = convertView.findViewById(R.id.icon);
            homeMiddleViewHolder.name = convertView.findViewById(R.id.name);

            convertView.setTag(homeMiddleViewHolder);
        } else {
            homeMiddleViewHolder = (HomeMiddleViewHolder) convertView.getTag();
        }
        // Glide ties each request to its target view, so a recycled row's earlier load is replaced
        // by this one rather than finishing on the wrong row.
        Glide.with(context).load(list.get(position).getUrl()).into(homeMiddleViewHolder.icon);
        homeMiddleViewHolder.name.setText(list.get(position).getName());
        return convertView;
    }

    class HomeMiddleViewHolder {
        ImageView icon;
        TextView name;
    }
}
