/*
 * Runs a two-step card payment for an order passed in through the intent extras. The verification
 * button validates the form with judgeInfo and sends a VERIFIED_CODE request. A reply with retCode
 * 42 stores the server's orderNumber and reference and starts a TimeCount on the button. The next
 * button validates again, requires the entered code and sends a NEXT_CODE request carrying those
 * stored values. A retCode 0 reply opens PaySuccessActivity. Both requests go through the inner
 * NetCotnent task, whose handleResult switches on the request type it was built with.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.NoCardPayIndividualConsumerResponseDTO;
import com.tallanex.kaola.jsondto.NoCardPaymentConsumerInterfaceRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentWithoutCardRequestDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectInter;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoCardPayActivity extends BaseActivity implements SelectInter{
	private Context mContext = this;
	private CommentDialog dialog;
	private List<String> data;
	TopBarView	mTopBar;
	TextView trade_money;
	TextView tv_type;
	EditText credit_card_num;
	EditText last_three_num;
	EditText card_validity;
	EditText id_card_num;
	EditText real_name;
	EditText usernameEdit;
	EditText verifiedEdit;
	Button nextBtn;
	Button verifiedBtn;
	RelativeLayout rl_card_type;
	private TimeCount mTime;
	private Bundle mBundle;
	/**
	 * List position picked in the ID-type dialog, 0 by default. It selects the identification code
	 * sent to the server and decides whether checkIdCard runs.
	 */
	private int id_type = 0;
	/**
	 * Form snapshots are refreshed by judgeInfo (and by nextBtn for verifiedEditStr). reference
	 * and orderNumber stay null until a VERIFIED_CODE reply with retCode 42 fills them.
	 */
	private String mcardNumStr = "",lastThreeNum,cardValidity,id_num,realName,phoneNum,reference,verifiedEditStr,orderNumber;
	/**
	 * Used both as the request type given to NetCotnent and as the key its handleResult switches
	 * on.
	 */
	private static final int VERIFIED_CODE = 1;
	private static final int NEXT_CODE = 2;
	/**
	 * Receives messages by id: one shows the HProgress indicator, one dismisses it, and one toasts
	 * msg.arg1. The show and toast cases are skipped when mContext is null.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case R.id.ui_show_dialog:
					if (mContext != null)
						HProgress.show(mContext, null);
					break;
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_text:
					if (mContext != null)
						AppToast.showLongText(mContext, msg.arg1);
					break;
				default:
					break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_card_pay_layout);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.no_card_pay));
		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		/**
		 * 信用卡格式
		 */
		FormatTools.bankCardNumAddSpace(credit_card_num);
		// requestNext later rereads "money", "orderNum", "phoneNum" and "shopName" from this
		// bundle, so it depends on these extras being present.
		mBundle = getIntent().getExtras();
		if (mBundle != null){
			trade_money.setText("￥"+mBundle.getString("money"));
			id_card_num.setText(mBundle.getString("userId"));
			real_name.setText(mBundle.getString("real_name"));
		}
		// Fills the label list that selectIdType hands to the dialog, so it has to run before the
		// user can open that dialog.
		setData();
	}
	/**
	 * Bound to verifiedBtn. It asks the server for a verification step only when every form check
	 * passes.
	 */
	public void onLoginClicked(View v) {
		if (judgeInfo()){
			requestNext(VERIFIED_CODE);
		}
	}
	/**
	 * Builds the outer DTO from the order extras and the inner DTO from the values judgeInfo
	 * captured. It therefore relies on judgeInfo having run just before, and sends the result as
	 * JSON under "requestData".
	 */
	private void requestNext(int type){
		PersonalPaymentWithoutCardRequestDTO dto = new PersonalPaymentWithoutCardRequestDTO();
		NoCardPaymentConsumerInterfaceRequestDTO rdto = new NoCardPaymentConsumerInterfaceRequestDTO();
		dto.setAmount(mBundle.getString("money"));
		dto.setOrderId(mBundle.getString("orderNum"));
		dto.setMobilePhone(mBundle.getString("phoneNum"));
		dto.setReason(mBundle.getString("shopName"));
		rdto.setCardNo(StringTools.subString(mcardNumStr));
		rdto.setCvv2(lastThreeNum);
		rdto.setCardValid(cardValidity);
		// Turns the dialog position into a code. For the six entries of setData, position 0 gives
		// "01" and position 5 gives "06".
		rdto.setIdentificationCode("0"+(id_type+1));
		rdto.setCredentials(id_num);
		rdto.setName(realName);
		rdto.setPhoneNumber(phoneNum);
		// The first request sends an empty code. The second adds the reference and orderNumber
		// returned by the first, together with the code the user typed.
		if (type == VERIFIED_CODE){
			rdto.setFicationCode("");
		}else{
			rdto.setReference(reference);
			rdto.setOrderNumber(orderNumber);
			rdto.setFicationCode(verifiedEditStr);
		}
		dto.setDto(rdto);
		/**
		 * 解析成json字符串
		 */
		String str = MyGson.toJson(dto);
		/**
		 * 进行网络请求
		 */
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", str);
		NetCotnent content = new NetCotnent(mHandler, type,params);
		content.execute("personalPaymentAction/slotNoCardTopayUpdate.action");
	}
	/**
	 * 设置显示信息
	 */
	private void setData(){
		// Labels in dialog order: ID card, passport, military officer card, two travel-permit
		// types, and other. Their index becomes id_type.
		data = new ArrayList<>();
		data.add("身份证");
		data.add("护照");
		data.add("军官证");
		data.add("港澳居民往来内地通行证");
		data.add("台湾居民来往大陆通行证");
		data.add("其他");
	}
	/**
	 * Bound to nextBtn. It reads the code first, then runs the same form checks, and sends
	 * NEXT_CODE only when the code is non-empty.
	 */
	public void nextBtn(){
		verifiedEditStr = verifiedEdit.getText().toString();
		if (judgeInfo()){
			if (verifiedEditStr != null && !"".equals(verifiedEditStr)){
				requestNext(NEXT_CODE);
			}else{
				AppToast.showLongText(this,getString(R.string.verified_code));
			}
		}
	}
	/**
	 * 判断卡信息
	 */
	public boolean judgeInfo(){
		/**
		 * 从控件中获取信息
		 */
		mcardNumStr = credit_card_num.getText().toString();
		lastThreeNum = last_three_num.getText().toString();
		cardValidity = card_validity.getText().toString();
		id_num = id_card_num.getText().toString().trim();
		realName = real_name.getText().toString();
		phoneNum = usernameEdit.getText().toString();
		/**
		 * 判断信用卡是否符合规范
		 */
		if ("".equals(mcardNumStr)){
			AppToast.showLongText(this,getString(R.string.inputCardOne));
			return false;
		}
		// The StringTools.subString form of the number is what gets validated here and sent in
		// requestNext.
		if (!FormatTools.validateCreditCard(StringTools.subString(mcardNumStr))){
			AppToast.showLongText(this,getString(R.string.error_cardnum));
			return false;
		}
		if (lastThreeNum == null || "".equals(lastThreeNum)){
			AppToast.showLongText(this,getString(R.string.input_last_card_num));
			return false;
		}
		if (cardValidity == null || "".equals(cardValidity)){
			AppToast.showLongText(this,getString(R.string.input_card_validity));
			return false;
		}
		// The first two characters must be digits worth at least 15. For example, "2108" passes
		// with 21, "0820" fails with 8, and "1" fails on length.
		if (cardValidity.length() < 2 || !cardValidity.substring(0,2).matches("\\d{2}")
				|| Integer.parseInt(cardValidity.substring(0,2)) < 15){
			AppToast.showLongText(this,getString(R.string.error_card_validity));
			return false;
		}
		if (id_num == null || "".equals(id_num)){
			AppToast.showLongText(this,getString(R.string.input_id_num));
			return false;
		}
		// For position 0 the ID number is also checked with checkIdCard. Name and phone are
		// checked for every type.
		if (id_type == 0){
			if (!FormatTools.checkIdCard(id_num)){
				AppToast.showLongText(mContext,getString(R.string.check_id_card));
				return false;
			}
		}
		if (realName == null || "".equals(realName)){
			AppToast.showLongText(this,getString(R.string.name));
			return false;
		}
		if (phoneNum==null || phoneNum.equals("")) {
			AppToast.showLongText(this,getString(R.string.empty_phone));
			return false;
		}
		if (!FormatTools.checkPhone(phoneNum)){
			AppToast.showLongText(this,getString(R.string.correct_phone));
			return false;
		}
		return true;
	}
	/**
	 * 选择证件类型
	 */
	public void selectIdType(){
		// This activity is passed as the SelectInter, so the dialog reports the chosen label to
		// textValueListener and its index to positionValueListener.
		dialog = new CommentDialog(this,R.style.mydialog,data,this);
		dialog.show();
		dialog.setTitle(getResources().getString(R.string.select_month));
	}
	@Override
	public void textValueListener(String data) {
		// Only updates the displayed label; the index arrives separately in positionValueListener.
		tv_type.setText(data);
	}
	@Override
	public void positionValueListener(int p) {
		id_type = p;
	}
    /**
     * 涉及到的网络请求
     */
    public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		private int mType = VERIFIED_CODE;
		private String result;
		/**
		 * Keeps the request parameters and the type that handleResult will switch on.
		 */
		public NetCotnent(Handler handler,int type,Map<String,String> params) {
			super(handler);
			mParams = params;
			this.mType = type;
			this.setDialogId(VERIFIED_CODE);
		}
	
		@Override
		protected void handlePreExecute() {
		}
	
	
	
		@Override
		protected String handleNetworkProcess(String... queryStr) throws Exception {
			// Posts to POST_URL with the action path given to execute and the params map. The raw
			// reply is kept in result for handleResult.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, queryStr[0],mParams);
			if (result != null) {
				return "0";
			}else{
				return "1";
			}
		
		}
	
	
	
		@Override
		protected void handleResult() {
			// A null or empty reply does nothing here, and any type other than the two codes is
			// ignored.
			if (result != null && !"".equals(result)){
				NoCardPayIndividualConsumerResponseDTO responeDto = null;
				switch (mType){
					case VERIFIED_CODE:
						/**
						 * 解析json字符串
						 */
						responeDto = MyGson.fromJson(mContext, result, NoCardPayIndividualConsumerResponseDTO.class);
						if (responeDto != null){
							// Only retCode 42 counts as success for this step. Any other code
							// shows the server's retMessage.
							if (responeDto.getRetCode() == 42){
								orderNumber = responeDto.getOrderNumber();
								reference = responeDto.getReference();
								AppToast.showLongText(mContext,getString(R.string.verified_success));
								// One TimeCount is created per activity and restarted on each
								// successful request.
								if (mTime == null){
									mTime = new TimeCount(verifiedBtn);
								}
								mTime.start();
							}else{
								AppToast.showLongText(mContext,responeDto.getRetMessage());
							}
						}
						break;
					case NEXT_CODE:
						responeDto = MyGson.fromJson(mContext, result, NoCardPayIndividualConsumerResponseDTO.class);
						if (responeDto != null){
							// On retCode 0, the response's amount, order number, time and merchant
							// name go to PaySuccessActivity. putExtras then adds every original
							// extra on top.
							if (responeDto.getRetCode() == 0){
								Intent in = new Intent(NoCardPayActivity.this,PaySuccessActivity.class);
								in.putExtra("payAmount",responeDto.getPayAmount());
								in.putExtra("orderNumber",responeDto.getOrderNumber());
								in.putExtra("tradingHours",responeDto.getTradingHours());
								in.putExtra("merchatName",responeDto.getMerchatName());
								in.putExtras(mBundle);
								startActivity(in);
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
