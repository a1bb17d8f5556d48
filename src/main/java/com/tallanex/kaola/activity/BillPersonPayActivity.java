/*
 * Shows one payment bill's details for the order id that the launching Intent passes under
 * "orderId". On each resume until a load succeeds, request wraps that id in a "requestData" JSON
 * parameter and runs a NetCotnent task against the bill details action. handleResult then fills
 * the bound views, picks the status icon and keeps the receipt url. The view binding wires the
 * sales-slip button to getImage, which opens SalesSlipActivity with that url.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyBillDetailsRequestDTO;
import com.tallanex.kaola.jsondto.MyBillDetailsResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 账单详情
 */

public class BillPersonPayActivity extends BaseActivity {
	private final static String TAG = "BillPersonPayActivity";
	private Context mContext = this;
	private static final int REQUEST_CODE = 1;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.business_name)
	TextView mbusiness_name;
	@BindView(R.id.trade_money)
	TextView mtrade_money;
	@BindView(R.id.trade_type)
	TextView mtrade_type;
	@BindView(R.id.img_state)
	ImageView mimg_state;
	@BindView(R.id.order_state)
	TextView morder_state;
	@BindView(R.id.trade_time)
	TextView mtrade_time;
	@BindView(R.id.trade_num)
	TextView mtrade_num;
	@BindView(R.id.name)
	TextView mname;
	@BindView(R.id.pay_type)
	TextView mpay_type;
	@BindView(R.id.card_no)
	TextView mcard_no;
	@BindView(R.id.busInfo)
	TextView tvBusInfo;
	private String orderId;
	private String url;
	/**
	 * Stays true until a response with retCode 0 arrives. A failed or empty load is therefore
	 * retried on the next onResume, while a successful one is not fetched again when the user
	 * comes back from the sales-slip screen.
	 */
	private boolean isFrist = true;
	/**
	 * Acts only on the three ui_* codes and ignores any other. It shows a long toast for the
	 * string resource id in arg1, shows the progress dialog, or dismisses it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_text:
				if (mContext != null) {
					AppToast.showLongText(mContext, msg.arg1);
				}
				break;
			case R.id.ui_show_dialog:
				if (mContext != null) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_personpay);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);

		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.bill_detials));
		// Read once here. A missing extra leaves orderId null, and the request is still sent.
		orderId = getIntent().getStringExtra("orderId");

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFrist) {
			request(1);
		}
	}

	// 查看图片
	public void getImage() {
		Intent intent = new Intent(BillPersonPayActivity.this, SalesSlipActivity.class);
		intent.putExtra("salesslip", url);
		startActivity(intent);
	}

	/********************************
	 * 组装请求参数
	 ************************************/
	private void request(int flag) {
		MyBillDetailsRequestDTO myBillDetailsRequestDTO = new MyBillDetailsRequestDTO();
		myBillDetailsRequestDTO.setOrderId(orderId);
		String request = MyGson.toJson(myBillDetailsRequestDTO);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", request);
		new NetCotnent(mHandler, flag, params).execute("myBillAction/myBillDetails.action");
	}

	public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		/**
		 * Raw response body, written by handleNetworkProcess and read by handleResult.
		 */
		private String result;
		private int mType = 1;

		public NetCotnent(Handler handler, int flag, Map<String, String> params) {
			super(handler);
			this.mParams = params;
			this.mType = flag;
			this.setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The body is kept in result for handleResult. The return value is "1" when no body
			// came back and "0" otherwise.
			this.result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
					mParams);
			if (result == null) {
				return "1"; // 请求失败
			} else {
				return "0"; // 请求成功
			}
		}

		@Override
		protected void handleResult() {
			// A missing or empty body returns without a toast and leaves isFrist true, so the next
			// resume asks again.
			if (result == null || "".equals(result)) {
				return;
			}
			if (mType == 1) {
				MyBillDetailsResponseDTO responseObj = MyGson.fromJson(mContext, result,
						MyBillDetailsResponseDTO.class);
				if (responseObj != null) {
					if (responseObj.getRetCode() == 0) {
						isFrist = false;
						mbusiness_name.setText(responseObj.getPayeeName());
						mtrade_money.setText(responseObj.getPayAmount() + "元");
						mtrade_type.setText(responseObj.getTradeType());
						mtrade_num.setText(responseObj.getOrderId());
						mname.setText(responseObj.getReasonOfPayment());
						mtrade_time.setText(responseObj.getTradeTime());
						mpay_type.setText(responseObj.getPaymentType());
						morder_state.setText(responseObj.getTradeStatus());
						mcard_no.setText(responseObj.getCardNo());
						tvBusInfo.setText(responseObj.getBusInfo());
						String code = responseObj.getStatusCode();
						// The abnormal icon is set first as the default, so a null status code
						// shows it rather than an icon left from an earlier load.
						mimg_state.setImageResource(R.drawable.abnormal);
						url = responseObj.getUrl();
						if (code != null) {
							setImage(code);
						}
					} else {
						// For a non-zero retCode, the server's message is shown and isFrist stays
						// true.
						AppToast.showLongText(mContext, responseObj.getRetMessage());
					}
				}
			}
		}

		/**
		 * Status "1" shows the clock icon and "2" the completed icon. Any other non-null value
		 * shows the wrong icon, so "0" and "3" both end up as wrong.
		 */
		private void setImage(String code) {
			if (code.equals("1")) {
				mimg_state.setImageResource(R.drawable.clock1);
			} else if (code.equals("2")) {// 已支付
				mimg_state.setImageResource(R.drawable.complete_small);
			} else {// 失败
				mimg_state.setImageResource(R.drawable.wrong);
			}

		}

		@Override
		protected void handlePreExecute() {
		}
	}

}
