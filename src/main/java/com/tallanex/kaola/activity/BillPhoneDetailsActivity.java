/*
 * Shows a phone top-up bill's details for the order id that the launching Intent passes as
 * "orderId". Each onResume before a successful load calls request, which wraps the id in a
 * "requestData" JSON parameter and starts a NetCotnent task against the bill details action.
 * handleResult copies the response fields into the bound views, such as the topped-up number, its
 * type and the denomination, and setImage picks the status icon. The handler turns ui_* messages
 * into toasts and into showing and dismissing the progress dialog.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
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
 * @Description 账单详情-话费充值
 */

public class BillPhoneDetailsActivity extends BaseActivity {
	private final static String TAG = "BillPhoneDetailsActivity";
	private Context mContext = this;
	private static final int REQUEST_CODE = 1;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.trade_type)
	TextView mtrade_type;
	@BindView(R.id.phone_mode)
	TextView mphone_mode;
	@BindView(R.id.trade_money)
	TextView mtrade_money;
	@BindView(R.id.img_state)
	ImageView mimg_state;
	@BindView(R.id.trade_time)
	TextView mtrade_time;
	@BindView(R.id.trade_num)
	TextView mtrade_num;
	@BindView(R.id.denomination)
	TextView mdenomination;
	@BindView(R.id.phone_num)
	TextView mphone_num;
	@BindView(R.id.order_state)
	TextView morder_state;
	@BindView(R.id.pay_type)
	TextView mpay_type;
	private String orderId;
	/**
	 * Cleared only when a response with retCode 0 is shown. An empty, unparsable or rejected
	 * response is therefore fetched again on the next resume.
	 */
	private boolean isFrist = true;
	/**
	 * Acts only on ui_show_text, which toasts the string resource id in arg1, and on
	 * ui_show_dialog and ui_dismiss_dialog. Other codes are ignored.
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
		setContentView(R.layout.details_phone);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);

		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.bill_detials));
		orderId = getIntent().getStringExtra("orderId");

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isFrist) {
			request(1);
		}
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
			// params[0] is the action path given to execute. The body is stored in result, and the
			// method returns "1" for no body and "0" otherwise.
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
			// Nothing is shown for a missing or empty body, and isFrist stays true.
			if (result == null || "".equals(result)) {
				return;
			}
			if (mType == 1) {
				// If MyGson.fromJson yields null, the UI update is skipped without any message.
				MyBillDetailsResponseDTO responseObj = MyGson.fromJson(mContext, result,
						MyBillDetailsResponseDTO.class);
				if (responseObj != null) {
					if (responseObj.getRetCode() == 0) {
						isFrist = false;
						mphone_mode.setText(responseObj.getPhoneNumberType());
						mtrade_money.setText(responseObj.getPayAmount() + "元");
						mtrade_type.setText(responseObj.getTradeType());
						mphone_num.setText(responseObj.getPrepaidPhoneNumber());
						// Both the denomination and the paid amount get 元 appended by string
						// concatenation, so an amount of 50 displays as "50元".
						mdenomination.setText(responseObj.getAmount() + "元");
						mtrade_num.setText(responseObj.getOrderId());
						mtrade_time.setText(responseObj.getTradeTime());
						mpay_type.setText(responseObj.getPaymentType());
						morder_state.setText(responseObj.getTradeStatus());
						String code = responseObj.getStatusCode();
						// Default icon for a null status code. It also replaces any icon left from
						// a previous load.
						mimg_state.setImageResource(R.drawable.abnormal);
						if (code != null) {
							setImage(code);
						} 
					} else {
						// For a non-zero retCode, the server's message is shown and the load is
						// retried on the next resume.
						AppToast.showLongText(mContext, responseObj.getRetMessage());
					}
				}
			}
		}

		@Override
		protected void handlePreExecute() {
		}
	}

	/**
	 * Status "1" shows the clock, "2" the completed icon, and any other code, such as "0", the
	 * wrong icon. The caller only passes non-null codes, because equals is called on code.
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
}
