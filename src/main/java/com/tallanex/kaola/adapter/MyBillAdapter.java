/*
 * Backs an expandable bill list whose groups are maps holding a "month" string and an ArrayList
 * under "list" of child maps with trade name, money, time and state. setDatas must run before the
 * list is shown, because getGroupCount reads the list without a null check. addDatas appends a
 * later page, merging its first group into the last one when the month continues, then writes a
 * recount of all children into BuildConfig.LIST_BOTTOM_SIZE and refreshes. getGroupView stores the
 * group it binds in the shared hashMap field, which getGroup reads, and reports each bound
 * position to the OnExpendingInter callback.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallanex.kaola.R;
import com.tallanex.kaola.utils.BuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Groups in display order; each entry must contain a "month" value and an ArrayList under
	 * "list".
	 */
	private List<HashMap<String, Object>> list;
	/**
	 * Group last bound by getGroupView; getGroup returns this group's month whatever position it
	 * is asked for.
	 */
	private HashMap<String, Object> hashMap;
	private ArrayList<Object> array;
	private OnExpendingInter showlistLinear;

	public MyBillAdapter(Context context,
			OnExpendingInter showlistLinear) {
		super();
		this.context = context;
		this.showlistLinear = showlistLinear;
	}

	/**
	 * Keeps the reference only; unlike addDatas it does not notify the view, so the caller must
	 * trigger the refresh.
	 */
	public void setDatas(List<HashMap<String, Object>> list) {
		this.list = list;
	}

	/**
	 * When the incoming page or the current list is empty, nothing changes and only a toast is
	 * shown. Otherwise the incoming groups are moved into the held list, and the caller's list
	 * loses its first element when that group is merged.
	 */
	public void addDatas(List<HashMap<String, Object>> list) {
		if (list.size() > 0 && this.list.size() > 0) {
			if (this.list.get(this.list.size() - 1).get("month")
					.equals(list.get(0).get("month"))) {
				// same month: merge the first new group into the last existing one
				((ArrayList<Object>) this.list.get(this.list.size() - 1).get("list"))
						.addAll((ArrayList<Object>) list.get(0).get("list"));
				// The merged group is dropped from the incoming list so that addAll does not add a
				// second header for the same month.
				list.remove(0);
				this.list.addAll(list);
			} else {
				this.list.addAll(list);
			}
			// Totals the children of all groups after the merge. A total up to 18 is stored as is,
			// and a larger total stores only the part above 18, so 12 stores 12 and 25 stores 7.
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
		private LinearLayout linearLayout1;
		private TextView mtv_money;
		private TextView mbussiness_name;
		private TextView mtime;
		private TextView mtv_state;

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
					R.layout.my_bill1_item, null);
			holder = new ChildHolder();
			holder.mbussiness_name = (TextView) convertView
					.findViewById(R.id.bussiness_name);
			holder.mtv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.mtime = (TextView) convertView.findViewById(R.id.time);
			holder.mtv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.linearLayout1 = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// Children are cast to string maps, so every element stored under "list" must be a Map of
		// strings.
		Map<String, String> map = (Map<String, String>) getChild(
				groupPosition, childPosition);
		// for these accounts withdrawal entries are hidden
		if ((BuildConfig.CREATE_NAME.equals("13800000001")) || (BuildConfig.CREATE_NAME.equals("13800000002")) || (BuildConfig.CREATE_NAME.equals("13800000003"))) {
			// A hidden row skips every setText call. The visible branch restores all three views
			// because a recycled row may have been hidden for an earlier child.
			if(map.get("tradeName").equals("提款")){
				holder.linearLayout1.setVisibility(View.GONE);
				holder.mtv_money.setVisibility(View.GONE);
				holder.mtv_state.setVisibility(View.GONE);
			}else{
				holder.linearLayout1.setVisibility(View.VISIBLE);
				holder.mtv_money.setVisibility(View.VISIBLE);
				holder.mtv_state.setVisibility(View.VISIBLE);
				holder.mtv_money.setText(map.get("tradeMoney")+"元");
				holder.mtime.setText(map.get("tradeTime"));
				holder.mbussiness_name.setText(map.get("tradeName"));
				holder.mtv_state.setText(map.get("tradeState"));
			}
		} else {
			holder.linearLayout1.setVisibility(View.VISIBLE);
			holder.mtv_money.setText(map.get("tradeMoney")+"元");
			holder.mtime.setText(map.get("tradeTime"));
			holder.mbussiness_name.setText(map.get("tradeName"));
			holder.mtv_state.setText(map.get("tradeState"));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList<Object>) list.get(groupPosition).get("list")).size();
	}

	/**
	 * Reads hashMap rather than the list at groupPosition, so it returns a meaningful month only
	 * after getGroupView has assigned the group being drawn.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return hashMap.get("month");
	}

	@Override
	public int getGroupCount() {
		// list must already have been set through setDatas, because this dereferences it directly.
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
		// The holder is read back from the tag on both paths, so fresh and recycled headers run
		// the same binding code below.
		holder = (HeadHolder) convertView.getTag();

		// Assigning hashMap here is what makes the getGroup call below return this group's month.
		hashMap = list.get(groupPosition);
		array = (ArrayList<Object>) hashMap.get("list");
		String string = (String) getGroup(groupPosition);
		if (string != null) {
			String string2c = string + "";
			holder.mitem_head.setText(string2c);
		} else {
			// A group whose month is null produces no header view at all.
			return null;
		}
		// The callback fires on every header bind, not only when a group expands, and receives the
		// group position.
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
	 * Implemented by the hosting screen to learn which group header has just been bound.
	 */
	public interface OnExpendingInter {
		public abstract void onExpendingListener(int type);
	}

}
