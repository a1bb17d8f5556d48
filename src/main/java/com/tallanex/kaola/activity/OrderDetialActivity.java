/*
 * Shows the details of one order, identified by the "orderNum" extra. Its items and totals are
 * loaded from the searchOrderDetail action when the screen first resumes. A retCode 0 reply fills
 * the views, and setState then sets the status label and button from the order status. The reply
 * also writes phone, grade, shop name and business code into the shared mBundle. nextBtn forwards
 * that bundle, with the entered price, to RepaymentsDetailsActivity.
 */
package com.tallanex.kaola.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.orderDeialAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpOrderDetail;
import com.tallanex.kaola.jsondto.DpOrderDetailRequestDTO;
import com.tallanex.kaola.jsondto.DpOrderDetailResponseDTO;
import com.tallanex.kaola.jsondto.DpOrderMain;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 代付详情页
 */
public class OrderDetialActivity extends BaseActivity {
	@BindView(R.id.topbar)
	TopBarView	mTopBar;
	@BindView(R.id.order_num)
	TextView order_num;
	@BindView(R.id.overbooking_num)
	TextView overbooking_num;
	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.nextBtn)
	Button nextBtn;
	@BindView(R.id.order_cost)
	TextView order_cost;
	@BindView(R.id.fact_price)
	EditText fact_price;
	@BindView(R.id.order_list)
	ListView order_list;
	@BindView(R.id.order_state)
	TextView order_state;
	@BindView(R.id.order_time)
	TextView order_time;
	@BindView(R.id.sendInfo)
	LinearLayout sendInfo;
	private Context mContext= this;
	private List<DpOrderDetail> list;
	private orderDeialAdapter mAdapter;
	/**
	 * Cleared only after a successful load. A failed or empty reply leaves it true, so the request
	 * repeats on the next onResume.
	 */
	private boolean isFirstInto = true;

	private Bundle mBundle;
	private final static int INFO_CODE =1;
	private String orderId;
	/**
	 * Boxed status from the order main record. setState compares it with 1 and 2.
	 */
	private Short status;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_dismiss_dialog:
					
					HProgress.dismiss();
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
				default:
					break;
			}
		}
	
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_item);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		/**
		 * 显示返回按钮
		 */
		mTopBar.setLeftVisible(true);
		/**
		 * 设置title内容
		 */
		mTopBar.setTitle(getResources().getString(R.string.order_detial));
		mBundle = getIntent().getExtras();
		if (mBundle != null){
			// Stored under the same "orderNum" key that NoCardPayActivity reads.
			orderId = mBundle.getString("orderNum");
			order_num.setText(orderId);
		}
		// Disables the item list; the list only displays rows.
		order_list.setEnabled(false);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Without an order id no request is made, and the screen keeps its layout defaults.
		if (orderId != null && !"".equals(orderId)){
			if (isFirstInto){
				request(INFO_CODE);
			}
		}
	}
	private void request(int type){
		/**
		 * 进行网络请求
		 */
		/**
		 * 创建RequestDTO对象
		 */
		DpOrderDetailRequestDTO dto = new DpOrderDetailRequestDTO();
		// Asks for page 1 with up to 1000 rows, so a single call is meant to return all of the
		// order's items.
		dto.setMark(0);
		dto.setOrderId(orderId);
		dto.setPageNum(1);
		dto.setPageSize(1000);		
		String str = MyGson.toJson(dto);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", str);
		NetCotnent content = new NetCotnent(mHandler, type,params);
		content.execute("myShopAction/searchOrderDetail.action");
	}
	/**
	 * Only emptiness is checked. The price field already holds the "￥"-prefixed amount set in
	 * handleResult, and StringTools.remove$ is applied before it is stored as both "money" and
	 * "real_pay".
	 */
	public void nextBtn(View v){
		String price = fact_price.getText().toString();
		if (price!=null && !"".equals(price)) {
			Intent intent  =new Intent(mContext,RepaymentsDetailsActivity.class);
			mBundle.putString("money",StringTools.remove$(price));
			mBundle.putString("real_pay",StringTools.remove$(price));
			mBundle.putString("business_code","A013");
			mBundle.putString("business_name",getString(R.string.person_pay));
			intent.putExtras(mBundle);
			mContext.startActivity(intent);
		}else {
			AppToast.showLongText(mContext,getString(R.string.empty_money));
		}
	}
	private void setState(){
		// Status 1 shows the awaiting-payment label and renames the button to pay now. Status 2
		// shows completed, and any other value shows closed; in both of those cases the button is
		// hidden.
		if (status == 1){
			order_state.setText("等待买家付款");
			nextBtn.setText("立即付款");
		}else if (status == 2){
			order_state.setText("已完成");
			nextBtn.setVisibility(View.GONE);
		}else {
			order_state.setText("已关闭");
			nextBtn.setVisibility(View.GONE);
		}
	}
    /**
     * 涉及到的网络请求
     */
    public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		private int mType = INFO_CODE;
		private String result;
		public NetCotnent(Handler handler,int type,Map<String,String> params) {
			super(handler);
			mParams = params;
			this.mType = type;
			// Keeps the params and the type that handleResult switches on.
			this.setDialogId(INFO_CODE);
		}
	
		@Override
		protected void handlePreExecute() {
		}
	
	
	
		@Override
		protected String handleNetworkProcess(String... queryStr) throws Exception {
			// Posts to POST_URL with the action path passed to execute; the raw reply is kept for
			// handleResult.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, queryStr[0],mParams);
			if (result != null) {
				return "0";
			}else{
				return "1";
			}
		
		}
	
	
	
		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)){
				DpOrderDetailResponseDTO responeDto = null;
				switch (mType){
					case INFO_CODE:
						/**
						 * 解析json字符串
						 */
						responeDto = MyGson.fromJson(mContext, result, DpOrderDetailResponseDTO.class);
						if (responeDto != null){
							if (responeDto.getRetCode() == 0){
								// Marking the load done first stops onResume from requesting again
								// once details are shown.
								isFirstInto = false;
								list = responeDto.getList();
								DpOrderMain main = responeDto.getOrderMain();
								status= main.getStatus();
								setState();
								overbooking_num.setText(main.getPaymentMobile());
								// Each amount is turned into a string with +"" before
								// FormatTools.getFormatAmt and is shown with a "￥" prefix. The
								// factual amount goes into the editable field that nextBtn reads.
								order_cost.setText("￥"+ FormatTools.getFormatAmt(main.getOriginalAmount()+""));
								fact_price.setText("￥"+ FormatTools.getFormatAmt(main.getFactAmount()+""));
								order_time.setText(main.getOrderTime());
								// These keys go into the same bundle that nextBtn forwards, so
								// that screen receives the receiver phone, grade and shop name.
								mBundle.putString("phoneNum",main.getReceiveMobile());
								mBundle.putInt("deal_grade",main.getWholesaleRatail());
								mBundle.putString("shopName",main.getShopName());
								mBundle.putString("business_code","A013");
								mAdapter = new orderDeialAdapter(mContext);
					 			mAdapter.setDatas(list);
					 			order_list.setAdapter(mAdapter);
								// Runs after the adapter is set, so it works on the list's new
								// rows.
								ImageUtil.setListViewHeightBasedOnChildren(order_list);
								// Delivery method 1 hides the shipping block. Any other value
								// fills name, phone and address from the order.
								if (main.getDeliveryMethod() == 1){
									sendInfo.setVisibility(View.GONE);
								}else{
									tv_name.setText(main.getTgName());
									tv_phone.setText(main.getTgMobile());
									tv_address.setText(main.getTgAddress());
								}
							}else{
								AppToast.showLongText(mContext,responeDto.getRetMessage());
							}
						}
						break;
				}
	        }
		}
    }
}
