/*
 * Shows the signed-in merchant's transaction details as a grouped list that can be pulled from
 * either end and is fetched one page at a time. Every load goes through requestBill: a first-page
 * load (BILL_CODE) resets page to 1, and a pull-up (BILL_CODE_MORE) advances it. requestBill sends
 * the chosen type, page and merchant id to the server through NetCotnent, and mHandler drives the
 * progress dialog and the empty-state image. NetCotnent.handleResult then either replaces list and
 * builds a new adapter, or appends the page to the existing adapter, and it steps page back when
 * an append fails. page, whattype, list, adapter and isFrist are shared by all of these paths, and
 * every load reuses the current whattype.
 */
package com.tallanex.kaola.activity;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.tallanex.kaola.adapter.MyDetailAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyBillListResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.VictoryRequestDTO;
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

/**
 * The adapter calls back through OnExpendingInter to have a group expanded, and this class does
 * the expanding on the inner list view.
 */
public class DetailedActivity extends ExpandableListActivity implements  MyDetailAdapter.OnExpendingInter {
	private PullToRefreshExpandableListView listView;
	private MyDetailAdapter adapter;
	/** 第一次查询页面 */
	private static final int BILL_CODE = 1;
	/** 第二次以上查询我的信管账单的页面 */
	private static final int BILL_CODE_MORE = 2;
	private static final String TAG = "MyBillActivity";
	/**
	 * The type sent with every request: 1 while radio_card is checked and 2 while radio_no_card
	 * is; it also picks the empty-state image.
	 */
	private int whattype=BILL_CODE;
	TopBarView mTopBar;
	ImageView miv;
	RadioGroup mRadioGroup;
	RadioButton radio_card;
	RadioButton radio_nocard;
	private Context mContext=this;
	/**
	 * Groups from the last first-page load; each group map holds under "list" an ArrayList of
	 * child maps carrying orderId, tradeName and tradeCode.
	 */
	private List<HashMap<String, Object>> list;
	private List<HashMap<String, Object>> listMore;
	/**
	 * One-based number of the last page requested; pulls up from page 1 ask for 2, then 3, and a
	 * failed append steps it back.
	 */
	private int page = 1;
	/**
	 * Stays true until a first-page response parses, so onResume reloads only until one load has
	 * come back.
	 */
	private Boolean isFrist = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailed);
		listView = (PullToRefreshExpandableListView) findViewById(R.id.list_detail);
		// Binding fills mTopBar, miv, mRadioGroup and both radio buttons, so it must come after
		// setContentView and before mTopBar is used.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		// 把此activity加入到application的集合中
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("明细");
		setRefrshListener();
		// Lifting a finger on the empty-state image reloads page 1 of the current type; returning
		// true consumes every touch event.
		miv.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					requestBill(BILL_CODE, whattype);
				}
				return true;
			}
		});
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The old groups are emptied before the other type's first page is requested.
				if (list!=null){
					list.clear();
				}
				switch (checkedId){
					case R.id.radio_card:
						radio_card.setTextColor(-1);
						radio_nocard.setTextColor(getResources().getColor(R.color.blue));
						whattype=1;
						requestBill(BILL_CODE, whattype);
						break;
					case R.id.radio_no_card:
						radio_card.setTextColor(getResources().getColor(R.color.blue));
						radio_nocard.setTextColor(-1);
						whattype=2;
						requestBill(BILL_CODE, whattype);
						break;
				}
			}
		});
	}
	/**
	 * Picks a detail screen from the child's tradeCode, falling back to tradeName; the order
	 * matters, so a "21" item named as a withdrawal skips the withdrawal branch and reaches the
	 * last one, which also passes tradeCode.
	 */
	private void setOnItemClick() {
		ExpandableListView listView2 = listView.getRefreshableView();
		listView2.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
										int groupPosition, int childPosition, long arg4) {
				// 订单详情页面
				Map<String, Object> map = (Map<String, Object>) ((ArrayList) list.get(groupPosition).get("list")).get(childPosition);
				String orderId = (String) map.get("orderId");
				String tradeName = (String) map.get("tradeName");
				String tradeCode = (String) map.get("tradeCode");
				if (tradeCode.equals("3")) {// 充值业务明细
					Intent intent = new Intent(DetailedActivity.this, BillGasDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				} else if (tradeCode.equals("1")) {// 电子信用卡业务明细
					Intent intent = new Intent(DetailedActivity.this, BillCreditDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				} else if (tradeCode.equals("2")) {// 充话费订单明细
					Intent intent = new Intent(DetailedActivity.this, BillPhoneDetailsActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				} else if (tradeCode.equals("4")) {// 信管个人转账业务明细
					Intent intent = new Intent(DetailedActivity.this,BillPersonPayActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				} else if (tradeName.equals(getString(R.string.drawing_money))&&!"21".equals(tradeCode)) {// 提现
					Intent intent = new Intent(DetailedActivity.this,BillDrawingActivity.class);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				} else if (tradeName.equals(getString(R.string.miaoshua_pay_name))) {// 秒刷
					Intent intent = new Intent(DetailedActivity.this,BillDrawingActivity.class);
					intent.putExtra("ordername", getString(R.string.miaoshua_pay_name));
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", getString(R.string.miaoshua_pay_name));
					startActivity(intent);
				}else if("11".equals(tradeCode)){
					Intent intent = new Intent(DetailedActivity.this,BillDrawingActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("ordername", "");
					intent.putExtra("tradeCode", tradeCode);
					startActivity(intent);
				}else if("12".equals(tradeCode)){
					Intent intent = new Intent(DetailedActivity.this,BillDrawingActivity.class);
					intent.putExtra("tradeCode", tradeCode);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}else  if ("21".equals(tradeCode)){
					Intent intent = new Intent(DetailedActivity.this,BillDrawingActivity.class);
					intent.putExtra("tradeCode", tradeCode);
					intent.putExtra("ordername", "");
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}
				// Returning false leaves the click unmarked as handled.
				return false;
			}
		});
	}

	/** 刷新*/
	private void setRefrshListener() {
		// BOTH allows a pull-down from the top and a pull-up from the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置上下拉事件
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label is computed once here, so it shows when the listener was set up, not when the
		// last refresh happened.
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
		//判断是下拉还是上拉
		if(listView.isHeaderShown()){
			//改变状态
			ILoadingLayout startLabel = listView.getLoadingLayoutProxy(false,true);
			//点击刷新时，显示默认值
			startLabel.setRefreshingLabel("正在加载");
			//显示释放刷新
			startLabel.setReleaseLabel("放开刷新");
			startLabel.setPullLabel("下拉刷新");

		}else{
			//改变状态
			ILoadingLayout endLabel = listView.getLoadingLayoutProxy(false,true);
			endLabel.setPullLabel("上拉加载");//设置默认值
			endLabel.setRefreshingLabel("正在加载");//正在刷新
			endLabel.setReleaseLabel("放开刷新");//设置显示释放刷新
		}
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// On a pull-down the static scroll target is reset to 0 so the dismiss step
				// scrolls to the top, the groups are emptied and page 1 is requested.
				if (refreshView.isHeaderShown()) {
					BuildConfig.LIST_BOTTOM_SIZE=0;
					if (null != list) {
						list.removeAll(list);
					}
					// 下拉刷新
					requestBill(BILL_CODE, whattype);

				} else {
					if (null != listMore) {
						listMore.removeAll(listMore);
					}
					// On a pull-up with no adapter yet, page 1 is loaded instead, because the
					// append branch in handleResult needs an adapter.
					requestBill(adapter == null ? BILL_CODE : BILL_CODE_MORE, whattype);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFrist) {
			requestBill(BILL_CODE,whattype);
			}
	}

	/** 请求我的账单内容 */
	private void requestBill(int requestCode, int whattype) {
		this.whattype=whattype;
		VictoryRequestDTO mRequestDTO = new VictoryRequestDTO();
		Integer pageSize = 10;
		// 第一次请求查询我的账单页面
		if (requestCode == BILL_CODE) {
			page = 1;
			mRequestDTO.setType(this.whattype);
			mRequestDTO.setPageNum(1);
			mRequestDTO.setPageSize(pageSize);
		}
		// 查询我的账单第二页面
		else {
			page++;
			mRequestDTO.setType(this.whattype);
			mRequestDTO.setPageNum(page);
			mRequestDTO.setPageSize(pageSize);
		}
		// Uses BuildConfig.MERC_ID when it is non-empty, otherwise the id stored under
		// "login_mercid".
		if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
			mRequestDTO.setMercId(BuildConfig.MERC_ID);
		}else{
			mRequestDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
		}
		String json = MyGson.toJson(mRequestDTO);
		AppLog.i("验证请求：",json);
		Map<String,String> params = new HashMap<String,String>();
		// The serialized DTO is sent as the single form field requestData.
		params.put("requestData", json);
		// requestCode travels with the task and later tells handleResult whether to replace the
		// list or append to it.
		NetCotnent work = new NetCotnent(mHandler,requestCode,params);
		work.execute(new String[]{"pmsVipTransInfoAction/transactionDetail.action"});
   }

	/**
	 * Runs UI changes for the message ids below on the thread the handler was created on.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;

				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					// After the dialog closes, the list scrolls to the shared bottom index and the
					// refresh animation ends, so the next pull gesture can start.
					listView.setSelection(BuildConfig.LIST_BOTTOM_SIZE);
					listView.onRefreshComplete();
					break;

				// Swaps the list for the image and shows the text whose resource id arrives in
				// arg1.
				case R.id.ui_show_text:
					if (mContext != null) {
						miv.setVisibility(View.VISIBLE);
					}
					miv.setClickable(true);
					listView.setVisibility(View.GONE);
					AppToast.showLongText(mContext, msg.arg1);
					break;

				default:
					break;
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static scroll target is cleared so the next instance starts at the top.
		BuildConfig.LIST_BOTTOM_SIZE=0;
	}
	@Override
	public void onExpendingListener(final int parent) {
		//展开指定分组
		listView.getRefreshableView().expandGroup(parent);
	}
	/** 请求网络的 */
	public class NetCotnent extends NetAsyncTask {
		private int mType = BILL_CODE;
		private Map<String,String> mParams;
		private String result;
		public NetCotnent(Handler pHandler,int type,Map<String,String> pParams) {
			super(pHandler);
			mParams = pParams;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... at) throws Exception {
			// The body is kept in result for handleResult, and only whether it came back non-null
			// decides the returned status string.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,at[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty body leaves the list as it is and undoes a pull-up's page step.
			if(result == null|| "".equals(result)){
				if (mType == BILL_CODE_MORE) {
					page--;
				}
				return;
			}
			MyBillListResponseDTO responseDto = MyGson.fromJson(mContext,result, MyBillListResponseDTO.class);
			int retCode = 0;
			switch (mType) {
				case BILL_CODE:
					if (null != responseDto) {
						retCode = responseDto.getRetCode();
						// The first load counts as done whenever the reply parses, even if retCode
						// is non-zero.
						isFrist = false;
						if (retCode == 0) {
							list = responseDto.getMap();
							// For an empty first page the image matches the type, and the list is
							// hidden.
							if (list.size()==0){
								miv.setVisibility(View.VISIBLE);
								if (1==whattype) {
									miv.setImageResource(R.drawable.no_profit);
								} else if (2==whattype){
									miv.setImageResource(R.drawable.no_draw);
								}
								miv.setClickable(false);
								listView.setVisibility(View.GONE);
							}else{
								miv.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							}
							// A new adapter is built on every first-page load, and the append
							// branch below reuses it; a pull-up before any first page loads page 1.
							adapter = new MyDetailAdapter(DetailedActivity.this,DetailedActivity.this,whattype);
							adapter.setDatas(list);
							setListAdapter(adapter);
						} else { // 请求失败或者其他
							AppToast.showLongText(mContext,responseDto.getRetMessage());
						}
					}
					break;
				case BILL_CODE_MORE:
					if (null != responseDto) {
						retCode = responseDto.getRetCode();
						if (retCode == 0) {
							listMore = responseDto.getMap();
							// Appends to the adapter built by the last first-page load.
							adapter.addDatas(listMore);
							setListAdapter(adapter);
						} else { // 请求失败或者其他
							// Stepping back lets the next pull-up ask for the same page again; a
							// failed page 3 sets page to 2, and the retry requests 3.
							page--;
							AppToast.showLongText(mContext,responseDto.getRetMessage());
						}
					} else {
						page--;
					}
					break;
			}
		}
	}
}
