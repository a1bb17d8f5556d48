/*
 * Shows each string of a fixed array as one notice row, recycling rows through a holder kept as
 * the view's tag. The array is held by reference and must be non-null, because getCount returns
 * its length.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;

public class NoticeAdapter extends BaseAdapter {

	private String[] remarks;
	private Context context;
	
	public NoticeAdapter(String[] remarks,Context ctx) {
		this.context = ctx;
		this.remarks = remarks;
	}
	
	@Override
	public int getCount() {
		return remarks.length;
	}

	@Override
	public Object getItem(int position) {
		return remarks[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder viewHolder = null;
		// A new row is inflated and its text view cached only when there is nothing to recycle.
		if (convertView == null) {
			viewHolder = new NoticeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_item_layout, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.notice_text);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (NoticeViewHolder) convertView.getTag();
		}
		
		// The text is reset on each bind, so a recycled row always shows the string at its own
		// position.
		viewHolder.textView.setText(remarks[position]);
		
		return convertView;
	}
	
	class NoticeViewHolder{
		TextView textView;
	}

}
