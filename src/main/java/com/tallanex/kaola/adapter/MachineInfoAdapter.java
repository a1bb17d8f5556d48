/*
 * Shows product images, one per product, each loaded by Glide from the product's package URL. A
 * cell is inflated once, and at that point its image view is sized from the screen width and kept
 * in a MachineViewHolder tag. Later calls only load the image for the new position.
 */
package com.tallanex.kaola.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.Product;

import java.util.List;

public class MachineInfoAdapter extends BaseAdapter {
    private Context context;
/**
 * Fixed at construction and read directly, so it must be non-null.
 */
private List<Product> product;

public MachineInfoAdapter(Context context, List<Product> product) {
    this.context = context;
    this.product = product;
}

@Override
public int getCount() {
    return product.size();
}

@Override
public Object getItem(int position) {
    return product.get(position);
}

@Override
public long getItemId(int position) {
    return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    MachineViewHolder holder;
    if (convertView == null) {
        holder = new MachineViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.new_machine_layout, null);
        holder.imageView = convertView.findViewById(R.id.iv_pos);

        // Casts the context, so the adapter must be created with an Activity; any other Context
        // throws ClassCastException here.
        int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // On a screen 1080 pixels wide: width 1080 / 2 - 20 = 520, height (int) (520 * 1.3) = 676,
        // overriding the WRAP_CONTENT values above.
        lp.width = width / 2 - 20;
        lp.height = (int) (lp.width * 1.3);
        holder.imageView.setLayoutParams(lp);
        convertView.setTag(holder);
    } else {
        // Recycled cells keep the size they were given when first inflated.
        holder = (MachineViewHolder) convertView.getTag();
    }
    Glide.with(context).load(product.get(position).getPackageUrl()).into(holder.imageView);
    return convertView;
}

class MachineViewHolder {
    ImageView imageView;
}}
