/*
 * Feeds a grid with one cell per PmsAppBusinessConfig entry, showing its business name, a marker
 * image and an icon loaded from its image URL through xUtils BitmapUtils. setDatas replaces the
 * list and triggers a redraw, and getView reuses inflated cells through the ViewHolder stored as
 * the view tag. setColumn must be called with a non-zero value before the first getView, because
 * each cell's width is the screen width divided by column and integer division by zero throws.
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

public class MiddleGridViewAdapter extends BaseAdapter {

	/**
	 * Caches the four child views of one inflated cell so that a recycled cell skips the
	 * findViewById lookups.
	 */
	public static class ViewHolder {
		TextView itemText;
		RelativeLayout itemLayout;
		ImageView itemImage; 
		ImageView newImage;
	}
	/**
	 * Number of columns that the screen width is split into; it stays 0 until setColumn is called.
	 */
	private int column;
	private Context mContext;
	private LayoutInflater mInflater;
	private String[] titleStr = new String[] { "替你还", "我要借钱", "个人付款","信用卡还款" };
	private int[] imageIco = new int[] { R.drawable.home_middle_one,
			R.drawable.home_middle_two, R.drawable.home_middle_three };
	private String[] imageUrls = new String[] {
			"http://icons.example:8023/LKLM_APP/businessIcon/query.png",
			"http://icons.example:8023/LKLM_APP/businessIcon/real.png",
			"http://icons.example:8023/LKLM_APP/businessIcon/mine.png",
			"http://icons.example:8023/LKLM_APP/businessIcon/user.png",
	};
	/**
	 * 加载数据
	 */
	private List<PmsAppBusinessConfig> list;
	public MiddleGridViewAdapter(Context ctx) {
		mContext = ctx;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setColumn(int column) {
		this.column = column;
	}
	
	/**
	 * Keeps the caller's list by reference and notifies the grid at once; passing null makes
	 * getCount return 0, so the grid shows no cells.
	 */
	public void setDatas(List<PmsAppBusinessConfig> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list!=null ? list.size() : 0;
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
			ViewHolder holder = null;
			View view = convertView;
			// A null convertView means there is no cell to recycle, so a new one is inflated and
			// its holder is attached as the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.item_middle_tab, null);
				holder.itemText = (TextView) view.findViewById(R.id.itemText);
				holder.itemLayout = (RelativeLayout) view.findViewById(R.id.gridItemId);
				holder.itemImage = (ImageView) view.findViewById(R.id.itemImage);
				holder.newImage = (ImageView) view.findViewById(R.id.home_dkif_new);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PmsAppBusinessConfig e = list.get(position);
			holder.itemText.setText(e.getBusinessname()); 
			// The placeholder is set before the load starts so that a recycled cell does not keep
			// showing the previous item's icon while the new one arrives.
			holder.itemImage.setImageResource(R.drawable.jiazaitu);// 设置背景
			String imageurl = list.get(position).getImageurl();
			BitmapUtils bitmapUtils = new  BitmapUtils(mContext);
			// Only the exact string "1" shows the marker, and null or any other value hides it;
			// both branches are needed because a reused cell keeps its last visibility.
			if("1".equals(e.getIsNewFunction())){
				holder.newImage.setVisibility(View.VISIBLE);
			}else{
				holder.newImage.setVisibility(View.GONE);
			}
			final ViewHolder viewHolder = holder;
			// The callback sets the loaded bitmap itself on success and falls back to the same
			// placeholder drawable on failure.
			bitmapUtils.display(holder.itemImage, imageurl, new BitmapLoadCallBack<View>(){
				
				@Override
				public void onLoadCompleted(View arg0, String arg1, Bitmap arg2,
						BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
					viewHolder.itemImage.setImageBitmap(arg2);
				}
				
				@Override
				public void onLoadFailed(View arg0, String arg1, Drawable arg2) {
					viewHolder.itemImage.setImageResource(R.drawable.jiazaitu);
				}
				
			});
			final int screenWidth = LPhone.getScreenWidth(mContext);
			//这里设置item的大小
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth/column, screenWidth/4);
			holder.itemLayout.setLayoutParams(params);//设置宽高
			return view;
	}
	
	
}
