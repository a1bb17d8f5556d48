/*
 * Shows the user's bills in a pull-to-refresh expandable list with two tabs, and sends the chosen
 * tab as field1 of every request. requestBill builds a JSON request with page size 10 and runs
 * NetCotnent against myBillAction/myBillList.action. Its handleResult either replaces list and
 * builds a fresh MyBillAdapter (type 1) or appends to the existing adapter (type 2). The
 * listeners, the request and the result handler share page, list, adapter and whattype, so
 * appending depends on an earlier page-1 response having built the adapter. mHandler drives the
 * loading dialog and the error view, and tapping a child row opens a detail screen chosen by its
 * tradeCode or tradeName.
 */
package com.tallanex.kaola.activity;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.MyBillAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyBillListRequestDTO;
import com.tallanex.kaola.jsondto.MyBillListResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillActivity extends ExpandableListActivity  implements MyBillAdapter.OnExpendingInter{

	TopBarView mTopBar;
	private static final int BILL_CODE=1;
	private static final int BILL_CODE_MORE=2;
	private static final String TAG = "MyBillActivity";
	private PullToRefreshExpandableListView listView;
	/**
	 * Groups from the latest page-1 response; each group map keeps its child rows under the key
	 * "list", which onChildClick reads as an ArrayList of string maps.
	 */
	private List<HashMap<String, Object>> list;
	/**
	 * Rows of the latest appended page; emptied before a load-more request and then replaced by
	 * the response.
	 */
	private List<HashMap<String, Object>> listMore;
	private MyBillAdapter adapter;
	private Context mContext=this;
	/**
	 * Last page number requested: a type-1 request resets it to 1, a type-2 request increments it
	 * first, and a failed append steps it back, so after pages 1 and 2 load it is 2 and the next
	 * pull asks for 3.
	 */
	private int page=1;
	/**
	 * Stays true until a type-1 response parses to a non-null DTO, so until then onResume
	 * re-requests page 1 each time the screen returns.
	 */
	private Boolean isFrist=true;
	ImageView miv;
	/**
	 * Tab value sent as field1: 1 for radio_card, 2 for radio_no_card; refreshes and the image tap
	 * reuse it so they reload the same tab.
	 */
	private int whattype = 1;
	RadioGroup mRadioGroup;
	RadioButton radio_card,radio_nocard;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.list_bill);
		// Binding must happen before mTopBar, miv and the radio widgets are used below, because
		// the fields are null until then.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.my_bill));
		setRefrshListener();
		setOnItemClick();
		// Lifting a touch on the empty-state image reloads page 1 of the current tab. Returning
		// true consumes the touch.
		miv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					requestBill(1,whattype);
				}
				return true;
			}
		});

		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// list is still null if no page-1 response has arrived yet.
				if(list != null) {
					list.clear();
				}

				switch (checkedId) {
					case R.id.radio_card:
						// The checked tab gets white text and the other one blue, then page 1 of
						// the newly chosen tab is requested.
						radio_card.setTextColor(Color.WHITE);
						radio_nocard.setTextColor(getResources().getColor(R.color.blue));
						whattype = 1;
						requestBill(1,whattype);
						break;
					case R.id.radio_no_card:
						radio_card.setTextColor(getResources().getColor(R.color.blue));
						radio_nocard.setTextColor(Color.WHITE);
						whattype = 2;
						requestBill(1,whattype);
						break;

				}
			}
		});
	}

	private void setOnItemClick() {
		listView.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView arg0, View arg1,
										int groupPosition, int childPosition, long arg4) {
				// Each group keeps its child rows under "list"; the cast expects string maps that
				// carry orderId, tradeName and tradeCode.
				Map<String, String> map = (Map<String, String>) ((ArrayList) list
						.get(groupPosition).get("list")).get(childPosition);
				String orderId = map.get("orderId");
				String tradeName = map.get("tradeName");
				String tradeCode = map.get("tradeCode");
				// Codes 3, 1, 2 and 4 each open their own detail screen, and every later branch
				// opens BillDrawingActivity with different extras; the branches are tested in
				// order, so a drawing_money row with code 21 skips that branch and reaches the
				// later checks, such as the 21 branch, which also passes tradeCode.
				if(tradeCode.equals("3")){
					Intent intent = new Intent(MyBillActivity.this,BillGasDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if(tradeCode.equals("1")){
					Intent intent = new Intent(MyBillActivity.this,BillCreditDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if(tradeCode.equals("2")){
					Intent intent = new Intent(MyBillActivity.this,BillPhoneDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if(tradeCode.equals("4")) {
					Intent intent = new Intent(MyBillActivity.this,BillPersonPayActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if(tradeName.equals(getString(R.string.drawing_money))&&!"21".equals(tradeCode)){
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if (tradeName.equals(getString(R.string.miaoshua_pay_name))){//秒刷订单
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("ordername", getString(R.string.miaoshua_pay_name));
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", getString(R.string.miaoshua_pay_name));
					startActivity(intent);
				}else if ("11".equals(tradeCode)){
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", "");
					intent.putExtra("tradeCode",tradeCode);
					startActivity(intent);
				}else if ("12".equals(tradeCode)){
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("tradeCode",tradeCode);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if ("21".equals(tradeCode)){
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("tradeCode",tradeCode);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else if ("0501".equals(tradeCode)) {
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", "");
					intent.putExtra("tradeCode",tradeCode);
					startActivity(intent);
				} else if ("0502".equals(tradeCode)) {
					Intent intent = new Intent(MyBillActivity.this,BillDrawingActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", "");
					intent.putExtra("tradeCode",tradeCode);
					startActivity(intent);
				}
				// Returning false tells the ExpandableListView the click was not consumed.
				return false;
			}
		});
	}


	/**
	 * 设置刷新监听
	 */
	private void setRefrshListener() {
		// BOTH allows pulling down at the top to reload and pulling up at the bottom to load more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		String lable = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// The timestamp is formatted once here, when the listener is set up.
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + lable);

		// Both branches set labels on the footer proxy (getLoadingLayoutProxy(false, true)); they
		// differ only in the pull text.
		if (listView.isHeaderShown()) {
			ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
			proxy.setRefreshingLabel("正在加载");
			proxy.setReleaseLabel("放开刷新");
			proxy.setPullLabel("下拉刷新");
		} else { // 上拉加载更多
			ILoadingLayout proxy = listView.getLoadingLayoutProxy(false, true);
			proxy.setPullLabel("上拉加载");
			proxy.setRefreshingLabel("正在加载");
			proxy.setReleaseLabel("放开刷新");
		}

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

				// 判断列表是否滚动到顶部
				if (refreshView.isHeaderShown()) { // 加载最新的数据
					// Zeroing the scroll target makes the dismiss message select the first row
					// after a reload.
					BuildConfig.LIST_BOTTOM_SIZE=0;
					if (list!=null) {
						list .removeAll(list);
					}
					requestBill(1,whattype);

				} else { // 上拉加载更多

					if (listMore!=null) {
						listMore .removeAll(listMore);
					}
					// Type 2 makes requestBill advance the page and makes the result get appended
					// rather than replace the list. Until a page-1 response has built the adapter,
					// page 1 is requested instead.
					requestBill(adapter==null?1:2,whattype);
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (isFrist) {
			requestBill(1,whattype);
		}
	}
	private void requestBill(int type,int whatType) {
		// Stores the tab so later refreshes and retries use it.
		whattype = whatType;
		MyBillListRequestDTO myBillListRequestDTO=new MyBillListRequestDTO();
		// Type 1 always asks for page 1; any other type advances page first, e.g. page 3 becomes
		// 4.
		if (type==1) {
			page=1;
			myBillListRequestDTO.setField1(whattype);
			myBillListRequestDTO.setPageNum(1);
			myBillListRequestDTO.setPageSize("10");
		}else {
			page+=1;
			myBillListRequestDTO.setField1(whattype);
			myBillListRequestDTO.setPageNum(page);
			myBillListRequestDTO.setPageSize("10");
		}
		String json=MyGson.toJson(myBillListRequestDTO);
		AppLog.i("验证请求：", json);
		Map<String, String> mParams=new HashMap<String, String>();
		mParams.put("requestData",json);
		// The type goes with the task so its result handler knows whether to replace or append;
		// mHandler receives its dialog and message events.
		new NetCotnent(mHandler,type,mParams).execute("myBillAction/myBillList.action");
	}
	/**
	 * Handles the ui_show_dialog, ui_dismiss_dialog and ui_show_text codes for each NetCotnent
	 * task it is passed to.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

				case R.id.ui_show_dialog:
					// 加载数据
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;

				case R.id.ui_dismiss_dialog:
					// 抑制对话框
					HProgress.dismiss();
					// Scrolls to LIST_BOTTOM_SIZE, which a reload sets to 0.
					listView.setSelection(BuildConfig.LIST_BOTTOM_SIZE);
					listView.onRefreshComplete();//添加该句,下次上拉才生效
					break;
				case R.id.ui_show_text:
					// 顯示提示消息
					if (mContext != null) {
						// Error path: shows the image as clickable and hides the list, so a tap
						// can retry; arg1 is passed straight to AppToast as the message.
						miv.setVisibility(View.VISIBLE);
					}
					miv.setClickable(true);
					listView.setVisibility(View.GONE);
					AppToast.showLongText(mContext, msg.arg1);
					break;
			}
		}
	};
	public class NetCotnent extends NetAsyncTask {

		private String result;
		private Map<String, String> mParams;
		/**
		 * 1 replaces the list and 2 appends to it; handleResult ignores other values.
		 */
		private int mType = 1;

		public NetCotnent(Handler handler, int type,
						  Map<String, String> params) {
			super(handler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}
		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... values) throws Exception {
			String url = values[0];
			// The raw body is kept in result for handleResult; the returned "0" or "1" only
			// signals whether a body arrived.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url, mParams);

			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty body changes nothing on screen and isFrist keeps its value; a
			// failed append steps page back.
			if (result!=null&&!"".equals(result)) {
				MyBillListResponseDTO myBillListResponseDTO= MyGson.fromJson(mContext,result, MyBillListResponseDTO.class);
				switch (mType) {
					case 1:

						if (myBillListResponseDTO!=null) {
							if (myBillListResponseDTO.getRetCode()==0) {
								isFrist=false;
								// The response groups become list and a new adapter is built, so a
								// reload drops any pages appended before it.
								list=(List<HashMap<String, Object>>) myBillListResponseDTO.getMap();

								// An empty first page hides the list and shows the image instead.
								if (list.size() == 0) {
									miv.setVisibility(View.VISIBLE);
									miv.setClickable(false);
									listView.setVisibility(View.GONE);;
								} else {
									miv.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
								}
								// The activity implements MyBillAdapter.OnExpendingInter, so the
								// adapter can call back onExpendingListener.
								adapter = new MyBillAdapter(MyBillActivity.this,MyBillActivity.this);
								adapter.setDatas(list);
								setListAdapter(adapter);
							}else {
								isFrist=false;
								AppToast.showLongText(mContext,myBillListResponseDTO.getRetMessage());
							}
						}
						break;
					case 2:
						if (myBillListResponseDTO!=null) {
							if (myBillListResponseDTO.getRetCode()==0) {
								listMore=myBillListResponseDTO.getMap();
								// Appends to the adapter built by the last page-1 response.
								adapter.addDatas(listMore);
								setListAdapter(adapter);

							}else {
								// Stepping page back makes the next pull ask for the same page
								// again.
								page=page-1;
								AppToast.showLongText(mContext,myBillListResponseDTO.getRetMessage());
							}
						}
						break;
				}
			} else if (mType==2) {
				page=page-1;
			}
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the static scroll target when the screen is destroyed.
		BuildConfig.LIST_BOTTOM_SIZE=0;;
	}
	@Override
	public void onExpendingListener(int index) {
		listView.getRefreshableView().expandGroup(index);
	}
}
