/*
 * Drives a header grid of business entries. Each cell shows a name, a placeholder icon that an
 * asynchronously loaded image replaces, and a "new" badge. Cell width comes from a column count
 * the caller sets with setColumn, while the height stays a quarter of the screen width. setDatas
 * stores the list and triggers a redraw. Cells are inflated once and their views kept in a
 * ViewHolder tag.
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

public class HeaderGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] titleStr = {"替你还", "我要借钱", "个人付款", "信用卡还款"};
    private String[] imageUrls = {"http://icons.example:8023/app/businessIcon/yard.png", "http://icons.example:8023/app/businessIcon/second.png", "http://icons.example:8023/app/businessIcon/ttt.png"};
    private int[] imageIco = {
            R.drawable.home_top_two
    };

    private List<PmsAppBusinessConfig> list;
    /**
     * Number of columns the screen width is split into; it stays 0 until setColumn is called.
     */
    private int column;

    public HeaderGridViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Must get a nonzero value before the first getView, because getView divides the screen width
     * by it; calling it does not redraw the grid.
     */
    public void setColumn(int column) {
        this.column = column;
    }

    public void setDatas(List<PmsAppBusinessConfig> datas) {
        // Held by reference; notifyDataSetChanged makes the grid rebuild its cells.
        this.list = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is null until setDatas, which gives no cells.
        if(list != null){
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
        // Declared final so the image callback can reach this cell's image view.
        final ViewHolder finalHolder;
        if (convertView == null) {
            finalHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.item_header_tab, null);
            finalHolder.itemText = (TextView)
                    convertView.findViewById(R.id.itemText);
            finalHolder.itemLayout = (RelativeLayout)
                    convertView.findViewById(R.id.gridItemId);
            finalHolder.itemImage = (ImageView) convertView
                    .findViewById(R.id.itemImage);
            finalHolder.newImage = (ImageView) convertView
                    .findViewById(R.id.home_dkif_new);
            convertView.setTag(finalHolder);
        } else {
            finalHolder = (ViewHolder) convertView.getTag();
        }


        PmsAppBusinessConfig pbc = list.get(position);
        finalHolder.itemText.setText(pbc.getBusinessname());
        // The placeholder is set before the load so a reused cell never shows the old item's icon
        // in the meantime.
        finalHolder.itemImage.setImageResource(R.drawable.jiazaitu);
        // Reads the same entry as pbc a second time.
        String imageurl = list.get(position).getImageurl();
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        // The badge shows only for the exact string "1"; any other value, null included, hides it
        // and frees its space.
        if("1".equals(pbc.getIsNewFunction())){
            finalHolder.newImage.setVisibility(View.VISIBLE);
        }else{
            finalHolder.newImage.setVisibility(View.GONE);
        }
        // On success the callback sets the loaded bitmap; on failure it restores the placeholder,
        // so the cell always ends with an image.
        bitmapUtils.display(finalHolder.itemImage, imageurl,
                new BitmapLoadCallBack<View>() {

                    @Override
                    public void onLoadCompleted(View arg0, String arg1,
                                                Bitmap arg2, BitmapDisplayConfig arg3,
                                                BitmapLoadFrom arg4) {
                        finalHolder.itemImage.setImageBitmap(arg2);
                    }

                    @Override
                    public void onLoadFailed(View arg0, String arg1, Drawable arg2) {
                        finalHolder.itemImage.setImageResource(R.drawable.jiazaitu);
                    }
                });
        //重新设定每个成员的长,宽
        int width = LPhone.getScreenWidth(mContext);
        // For example, with a 1080-pixel screen and setColumn(3), each cell is 1080 / 3 = 360 wide
        // and 1080 / 4 = 270 high; with a column of 0 the division throws ArithmeticException.
        RelativeLayout.LayoutParams params = null;
        params = new RelativeLayout.LayoutParams(width / column, width / 4);
        finalHolder.itemLayout.setLayoutParams(params);
        return convertView;
    }

    /**
     * Static, so it holds no adapter reference; each inflated cell carries one in its tag.
     */
    public static class ViewHolder {
        ImageView itemImage;
        TextView itemText;
        ImageView newImage;
        RelativeLayout itemLayout;
    }

}
