/*
 * Shows the logged-in merchant's profile screen. It displays the phone number from the
 * ouda.preferences store, the balances, the merchant level, the authentication state and the
 * status of two credit-card certifications. Each onResume starts two POST requests through
 * NetCotnent, and only the merchant query's response is parsed. handleResult fills the views from
 * it and keeps the card states, the ID number and the merchant state in fields and in BuildConfig
 * statics. The click handlers read that stored state to choose which activity to open, so their
 * choice depends on the latest response. A back press must be repeated within three seconds to
 * exit.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.kaola.jsondto.AccessPersonalInformationResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class
PersonalInfoActivity extends BaseActivity {
	/**
	 * Request tags passed to requestPersonInFo and carried by NetCotnent as mType, so handleResult
	 * knows which response it holds.
	 */
	private static final int INFO_CODE = 1;
	private static final int AUTHENT_CODE=2;
	private  static  final  int RED_CODE=3;
	private Context mContext = this;
	TopBarView mTopBar;
	LinearLayout mUpdataPsw;
	TextView minfo_tv_username;
	TextView mtv_money;
	TextView mtv_merclevel;
	RelativeLayout mRlNoCard;
	TextView mNOCardBalance;
	LinearLayout mMyStore;
	TextView state;
	LinearLayout muser_authentication;
	LinearLayout muser_pos;
	TextView tvMerchatPosState;
	TextView creditcard_state;
	TextView creditcard_up_state;
	LinearLayout ll_creditcard;
	LinearLayout ll_creditcard_up;
	RelativeLayout happy_send_layout;


	LinearLayout space_layout;

	/**
	 * Time in ms of the last back press that showed the exit hint. It is 0 at start, so the first
	 * press always shows the hint.
	 */
	private long preTime;
	private String idNumber;
	private String mercStsMessage;
	/**
	 * Card certification states from the last merchant query. They start empty, so until a
	 * response arrives neither card click opens a screen unless AUTHENTICATION_STATE is "10". A
	 * null status in the response is treated like "0".
	 */
	private String firstState="";
	private String secondState="";

	public void updataPsw(){
		Intent intent = new Intent(this, UpdatePswActivity.class);
		startActivity(intent);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife.bind must follow setContentView, because it looks up this layout's views and
		// wires the click handlers; mTopBar stays null until then.
		setContentView(R.layout.activity_findhair);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setLeftVisible(false);
		mTopBar.setTitle(getResources().getString(R.string.main_userinfo));
		// 读取登录手机号
		SharedPreferences sp = getSharedPreferences(
				"ouda.preferences", MODE_PRIVATE);
		// Shows the phone number saved at login, or empty text when none was stored;
		// requestPersonInFo sends the same stored value.
		minfo_tv_username.setText(sp.getString(
				"login_phone", ""));
		// For the two CREATE_NAME values listed, the store row, the happy_send row and the spacer
		// are hidden; any other value shows them.
		if (BuildConfig.CREATE_NAME.equals("10000000001")||BuildConfig.CREATE_NAME.equals("10000000002")){
			mMyStore.setVisibility(View.GONE);
			happy_send_layout.setVisibility(View.GONE);
			space_layout.setVisibility(View.GONE);
		}else {
			mMyStore.setVisibility(View.VISIBLE);
			happy_send_layout.setVisibility(View.VISIBLE);
			space_layout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Both queries run again on every resume, so the screen refreshes after returning from the
		// screens opened below.
		requestPersonInFo(INFO_CODE);
		requestPersonInFo(RED_CODE);
		// Shows the status message kept from the previous response, which is null on the first
		// resume, until the new query's handleResult replaces it.
		state.setText(mercStsMessage);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Handles toast and progress-dialog messages keyed by resource id constants; every NetCotnent
	 * is given this handler.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:// 显示文本,Toast
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
				case R.id.ui_show_dialog:// 显示进度框
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_dismiss_dialog:// 隐藏进度框
					HProgress.dismiss();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * 请求个人信息
	 *
	 * @param tag 请求类型
	 *
	 */
	private void requestPersonInFo(int tag) {
		// INFO_CODE posts the login phone as JSON under the requestData key; RED_CODE posts with
		// null params; any other tag sends nothing.
		switch (tag) {
			case INFO_CODE:
				Map<String, String> info = new HashMap<>();
				AccessPersonalInformationRequestDTO info_requestDTO = new AccessPersonalInformationRequestDTO();
				SharedPreferences shared_info = this.getSharedPreferences(
						"ouda.preferences",
						Context.MODE_PRIVATE);
				String mMobilePhone = shared_info.getString(
						"login_phone", "");
				info_requestDTO.setMobilePhone(mMobilePhone);
				String gson = MyGson.toJson(info_requestDTO);
				info.put("requestData", gson);
				new NetCotnent(mHandler, tag, info).execute(
						"ViewKyMerchantinfoAction/merchantQuery.action"
				);
				break;
			case RED_CODE:
				new NetCotnent(mHandler, tag,null).execute(
						"TAppRedPacketAction/selectRedPacket.action"
				);
				break;
		}
	}
	/**
	 * One task per request. The POST runs in handleNetworkProcess, and handleResult then reads the
	 * saved body. mType picks the parsing branch, and only INFO_CODE has one.
	 */
	public class NetCotnent extends NetAsyncTask {
		private String result;
		private Map<String, String> mParams =null;
		private int mType = INFO_CODE;

		public NetCotnent(Handler handler, int type,Map<String, String> params) {
			super(handler);
			this.mType = type;
			this.mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// params[0] is the action path given to execute, posted to POST_URL with mParams. The
			// raw body is kept in result for handleResult, and the return value is "0" when a body
			// came back, "1" otherwise.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			// A missing or empty body leaves every view unchanged.
			if (result == null || "".equals(result)) {
				return;
			}

			if (mType == INFO_CODE) {
				AccessPersonalInformationResponseDTO info_responseDTO = MyGson
						.fromJson(mContext, result,
								AccessPersonalInformationResponseDTO.class);
				if (info_responseDTO != null) {
					int retCost =info_responseDTO.getRetCode();
					String isShow  = info_responseDTO.getIsShow();
					// A retCode of 0 updates the screen; any other value shows the server's
					// retMessage as a toast and skips all view updates.
					if (retCost ==0) {
						// mercSts is stored as a string so that authentication, toCreditCard and
						// toTwiceCreditCard can compare it with "10" and "60".
						BuildConfig.AUTHENTICATION_STATE = info_responseDTO
								.getMercSts() + "";
						// If oldOrNewUser is "0" or null, both card rows are hidden. Otherwise
						// isShow decides: a non-null value other than "1" shows both rows, while
						// null or "1" shows only the first row.
						if (BuildConfig.oldOrNewUser != null ) {
							if (BuildConfig.oldOrNewUser.equals("0")) {
								ll_creditcard_up.setVisibility(View.GONE);
								ll_creditcard.setVisibility(View.GONE);}
							else if(isShow !=null && !"1".equals(isShow)){
								ll_creditcard_up.setVisibility(View.VISIBLE);
								ll_creditcard.setVisibility(View.VISIBLE);
							}else {
								ll_creditcard.setVisibility(View.VISIBLE);
								ll_creditcard_up.setVisibility(View.GONE);
							}


						} else{
							ll_creditcard_up.setVisibility(View.GONE);
							ll_creditcard.setVisibility(View.GONE);

						}
						mercStsMessage = info_responseDTO.getMercStsMessage();
						firstState = info_responseDTO.getStatus();
						secondState = info_responseDTO.getSecondStatus();
						idNumber = info_responseDTO.getCrpIdNo();
						if(firstState!=null){
							// Status "0" or null shows "not certified", "2" shows "in progress",
							// and "1" shows "certified" with the card tail. For example, status 1
							// with oneCard 1234 gives 尾号(1234)已认证. Any other value leaves the old
							// text.
							if (firstState.equals("0")) {
								creditcard_state.setText("未认证");
							} else if (firstState.equals("1")) {
								creditcard_state.setText("尾号(" +
										info_responseDTO.getOneCard() + ")" + "已认证");
							} else if (firstState.equals("2")) {
								creditcard_state.setText("认证中");
							}
						}else {
							creditcard_state.setText("未认证");
						}
						if(secondState!=null){
							if (secondState.equals("0")) {
								creditcard_up_state.setText("未认证");
							} else if (secondState.equals("1")) {
								creditcard_up_state.setText(
										"尾号" + "(" + info_responseDTO.getSecondCard() + ")"  +"已认证");
							} else if (secondState.equals("2")) {
								creditcard_up_state.setText("认证中");
							}
						}else
							creditcard_up_state.setText("未认证");

						if (mercStsMessage != null){
							state.setText(mercStsMessage);   // 商户状态信息
						}
						BuildConfig.BACK_MASSAGE = info_responseDTO.getBackReason();//驳回原因
						if (info_responseDTO.getBalance() != null) {

							// Balances are prefixed with a space and ¥; toDraws strips that same
							// prefix, so the two must stay in step.
							mtv_money.setText(" ¥"+ FormatTools.getFormatAmt(info_responseDTO.getBalance()));
						}
						if (info_responseDTO.getMercLevel()!= null) {
							mtv_merclevel.setText(info_responseDTO.getMercLevel());
						}
						if (info_responseDTO.getWechatbalance() != null) {
							// The no-card row only appears when a wechat balance is returned.
							mRlNoCard.setVisibility(View.VISIBLE);
							mNOCardBalance.setText(" ¥"+FormatTools.getFormatAmt(info_responseDTO.getWechatbalance()));

						}
						// An empty or null POS status hides the POS text view, and nothing in this
						// class makes it visible again.
						if (!TextUtils.isEmpty(info_responseDTO.getMerchantPos())) {
							tvMerchatPosState.setText(info_responseDTO.getMerchantPos());
						} else {
							tvMerchatPosState.setVisibility(View.GONE);
						}

					}else{
						AppToast.showLongText(mContext, info_responseDTO.getRetMessage());
					}


				}
			}


		}
	}




	// 跳转至无卡余额提现页面
	public void toDraws(){
		Intent intent = new Intent(this,DrawingsDetailActivity.class);
		// Passes on the texts shown on screen: the trimmed level, and the balance text without the
		// " ¥" prefix set in handleResult, so " ¥12.30" becomes "12.30".
		String level = mtv_merclevel.getText().toString().trim();
		intent.putExtra("business_code","no_card_draw");
		intent.putExtra("balance",mNOCardBalance.getText().toString().replace(" ¥",""));
		intent.putExtra("level",level);
		startActivity(intent);
	}
	public void toCreditCard(){
		// State "10" sends the user to AuthenticaVagreeActivity. Otherwise the certification
		// screen opens only while the first card is uncertified (null or "0"); states "1" and "2"
		// do nothing.
		if (BuildConfig.AUTHENTICATION_STATE.equals("10")) {
			startActivity(new Intent(this, AuthenticaVagreeActivity.class));
		}else if (firstState==null){
			Intent intent = new Intent(this, CreditCardCertificationActivity.class);
			intent.putExtra("idNumber",idNumber);
			startActivity(intent);
		}else if(firstState.equals("0")){
			Intent intent = new Intent(this, CreditCardCertificationActivity.class);
			intent.putExtra("idNumber",idNumber);
			startActivity(intent);
		}
	}
	public void toTwiceCreditCard(){
		// The second card can only be certified once the first card's state is set and not "0",
		// and only while its own state is null or "0".
		if (BuildConfig.AUTHENTICATION_STATE.equals("10")) {
			startActivity(new Intent(this, AuthenticaVagreeActivity.class));
		}else if (secondState==null){
			if (firstState!=null){
				if(!"0".equals(firstState)){
					Intent intent = new Intent(this, CreditCardCertificationActivity.class);
					intent.putExtra("idNumber",idNumber);
					startActivity(intent);
				}
			}
		}else if(secondState.equals("0")){
			if (firstState!=null){
				if(!"0".equals(firstState)){
					Intent intent = new Intent(this, CreditCardCertificationActivity.class);
					intent.putExtra("idNumber",idNumber);
					startActivity(intent);
				}
			}
		}
	}
	public void store(){
		startActivity(new Intent(this, MyStoreActivity.class));
	}
	public void pos(){
		startActivity(new Intent(this, PosListActivity.class));
	}
	public void authentication(){
		// Routes on the merchant state from the last query. "10" goes to AuthenticaVagreeActivity,
		// "60" goes to AuthenticationAfterActivity with the login phone shown on screen, and
		// anything else goes to that same screen without it.
		if (BuildConfig.AUTHENTICATION_STATE.equals("10")) {
			startActivity(new Intent(this, AuthenticaVagreeActivity.class));
		} else if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
			Intent intent = new Intent(this, AuthenticationAfterActivity.class);
			intent.putExtra("phone", minfo_tv_username.getText().toString());
			startActivity(intent);
		}  else {
			startActivity(new Intent(this, AuthenticationAfterActivity.class));
		}
	}
	// 双击退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The window is 3000 ms. A back press at t=10000 with no earlier press shows the hint and
		// is consumed. A second press at t=12000 (2000 < 3000) sends the "finish" broadcast and
		// then falls through to the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - preTime) >= 3000) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				preTime = currentTime;
				return true;
			} else {
				sendBroadcast(new Intent().setAction("finish"));
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
