/*
 * Fills a grid of app functions in which each cell shows a name, an icon loaded from a URL and a
 * "new" badge. setDatas stores the list and triggers a redraw. getView inflates a cell once and
 * keeps its views in a ViewHolder tag. It then sets a placeholder icon and starts an asynchronous
 * image load whose callback puts in the bitmap, or restores the placeholder on failure. Every call
 * also resizes the cell to about a quarter of the screen width.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.utils.LPhone;

import java.util.List;

/**
 * @Description 全部app
 */
public class FunctionAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<PmsAppBusinessConfig> list;

    public FunctionAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<PmsAppBusinessConfig> datas) {
        // Stored by reference; notifyDataSetChanged makes the grid ask again for the count and the
        // cells.
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setDatas the list is null, so the grid shows no cells.
        if (list != null) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so the load callback below can reach this cell's image view.
        final ViewHolder finalHolder;
        if (convertView == null) {
            finalHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_function_tab, null);
            finalHolder.itemText = (TextView) convertView.findViewById(R.id.itemText);
            finalHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.gridItemId);
            finalHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            finalHolder.newImage = (ImageView) convertView.findViewById(R.id.home_dkif_new);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }
        PmsAppBusinessConfig pbc = list.get(position);
        finalHolder.itemText.setText(pbc.getBusinessname());
        // The placeholder goes in first so a recycled cell does not show the previous item's icon
        // while the new one loads.
        finalHolder.itemImage.setImageResource(R.drawable.jiazaitu);
        String imageurl = pbc.getImageurl();
        // Only the exact string "1" shows the badge; null or any other value hides it with GONE,
        // which also frees its space.
        if ("1".equals(pbc.getIsNewFunction())) {
            finalHolder.newImage.setVisibility(View.VISIBLE);
        } else {
            finalHolder.newImage.setVisibility(View.GONE);
        }
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        // The callback form lets a successful load set the bitmap directly and makes a failed load
        // fall back to the same placeholder.
        bitmapUtils.display(finalHolder.itemImage, imageurl, new BitmapLoadCallBack<View>() {

            @Override
            public void onLoadCompleted(View arg0, String arg1, Bitmap arg2, BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
                finalHolder.itemImage.setImageBitmap(arg2);
            }

            @Override
            public void onLoadFailed(View arg0, String arg1, Drawable arg2) {
                finalHolder.itemImage.setImageResource(R.drawable.jiazaitu);
            }
        });
        //重新设定每个成员的长,宽
        int width = LPhone.getScreenWidth(mContext);
        // Integer division: on a screen 1080 pixels wide the cell is 1080 / 4 - 1 = 269 pixels
        // wide and 1080 / 4 = 270 high.
        RelativeLayout.LayoutParams params = null;
        params = new RelativeLayout.LayoutParams(width / 4 - 1, width / 4);
        finalHolder.itemLayout.setLayoutParams(params);
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; one instance lives in each cell's tag.
     */
    public static class ViewHolder {
        ImageView itemImage;
        TextView itemText;
        ImageView newImage;
        LinearLayout itemLayout;
    }

}
