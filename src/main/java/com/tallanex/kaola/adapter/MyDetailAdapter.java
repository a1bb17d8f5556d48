/*
 * Backs an expandable list of per-person detail rows grouped by month; each row shows a phone
 * number, an open time and a balance. Groups are maps with a "month" string and an ArrayList under
 * "list" of string maps, and setDatas must run before display. addDatas merges a page whose first
 * month continues the last group and stores the recount in BuildConfig.LIST_BOTTOM_SIZE.
 * getGroupView sets the hashMap field that getGroup reads, and the type given at construction
 * decides how every row treats its welfare label.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanex.kaola.R;
import com.tallanex.kaola.utils.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDetailAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<HashMap<String, Object>> list;
	private HashMap<String, Object> hashMap;
	private ArrayList<Object> array;
	private OnExpendingInter showlistLinear;
	/**
	 * Row style selector: 1 shows a fixed welfare text, and any other value hides that view and
	 * centres the profit text vertically.
	 */
	private int type;
	
	

	public MyDetailAdapter(Context context,
			OnExpendingInter showlistLinear,int type) {
		super();
		this.context = context;
		this.showlistLinear = showlistLinear;
		this.type = type;
	}

	public void setDatas(List<HashMap<String, Object>> list) {
		this.list = list;
	}

	/**
	 * For an empty incoming page or an empty current list, only a toast is shown and no data
	 * changes. Otherwise the incoming groups are moved into the held list and the view is
	 * refreshed.
	 */
	public void addDatas(List<HashMap<String, Object>> list) {
		if (list.size() > 0 && this.list.size() > 0) {
			if (this.list.get(this.list.size() - 1).get("month")
					.equals(list.get(0).get("month"))) {
				// same month: merge the first new group into the last existing one
				((ArrayList<Object>) this.list.get(this.list.size() - 1).get("list"))
						.addAll((ArrayList<Object>) list.get(0).get("list"));
				// Removing the merged group keeps a repeated month from receiving a second header
				// after addAll.
				list.remove(0);
				this.list.addAll(list);
			} else {
				this.list.addAll(list);
			}
			// The child total across all groups is stored directly when it is at most 18, and as
			// the amount above 18 otherwise; for example, 30 children give 12.
			int cnt=0;
			for(int i=0;i<this.list.size();i++){
				 ArrayList<Object> array = (ArrayList<Object>) this.list.get(i).get("list");
				 cnt+=array.size();
			}
			if(cnt <= 18) {
				BuildConfig.LIST_BOTTOM_SIZE = cnt;
			}
			if(cnt > 18){
				BuildConfig.LIST_BOTTOM_SIZE = cnt - 18;
			}
			this.notifyDataSetChanged();
		} else {
			Toast.makeText(context, "亲，您已加载到最后一页~", Toast.LENGTH_SHORT)
					.show();
		}
	}

	class HeadHolder {
		private TextView mitem_head;

	}
	

	class ChildHolder {
		private TextView phone;
		private TextView tvVip;
		private TextView tvProfit;
		private TextView tvWelfare;

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<Object> array = (ArrayList<Object>) list.get(groupPosition)
				.get("list");
		return array.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

			ChildHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.my_detail_item, null);
				holder = new ChildHolder();
				holder.phone = (TextView) convertView.findViewById(R.id.phone);
				holder.tvVip = (TextView) convertView.findViewById(R.id.vip);
				holder.tvProfit = (TextView) convertView.findViewById(R.id.profit);
				holder.tvWelfare = (TextView) convertView.findViewById(R.id.welfare);
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			// Each child must be a string map with mobilephone, openTime and balance; a missing
			// balance shows as "null元" through string concatenation.
			Map<String, String> map = (Map<String, String>) getChild(
					groupPosition, childPosition);
			holder.phone.setText(map.get("mobilephone"));
			holder.tvVip.setText(map.get("openTime"));
			holder.tvProfit.setText(map.get("balance")+"元");
			// type never changes after construction, so every row of one adapter takes the same
			// branch, and the hidden welfare view never needs to be restored on recycled rows.
			if (type == 1) {
				holder.tvWelfare.setText("+30天vip会员券");
			}else{
				holder.tvWelfare.setVisibility(View.GONE);
				holder.tvProfit.setGravity(Gravity.CENTER_VERTICAL);
			}

			return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList<Object>) list.get(groupPosition).get("list")).size();
	}

	/**
	 * Returns the month of the group last stored by getGroupView, not the month of the group at
	 * groupPosition.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return hashMap.get("month");
	}

	@Override
	public int getGroupCount() {
		if (list.size() != 0) {
			return list.size();
		} else {
			return 0;
		}

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HeadHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_bill_item_head, null);
			holder = new HeadHolder();
			holder.mitem_head = (TextView) convertView
					.findViewById(R.id.item_head);
			convertView.setTag(holder);
		}
		// Fresh and recycled headers both fetch their holder from the tag, so the binding below is
		// shared.
		holder = (HeadHolder) convertView.getTag();

		// Storing the group here is what lets getGroup, called just after, return its month.
		hashMap = list.get(groupPosition);
		array = (ArrayList<Object>) hashMap.get("list");
		String string = (String) getGroup(groupPosition);
		if (string != null) {
			String string2c = string + "";
			holder.mitem_head.setText(string2c);
		} else {
			// A group with a null month gets no header view.
			return null;
		}
		// Invoked on every header bind with the group position, whether or not the group is
		// expanding.
		showlistLinear.onExpendingListener(groupPosition);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	/**
	 * Implemented by the hosting screen to be told which group header was bound.
	 */
	public interface OnExpendingInter {
		public abstract void onExpendingListener(int type);
	}

}
