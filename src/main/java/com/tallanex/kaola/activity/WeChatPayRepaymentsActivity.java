/*
 * Shows a WeChat payment QR code for an amount passed in the launching intent, registers the
 * order, and polls until the payment is reported. While isFirstInto is true, onResume calls
 * request(QRCODE_CODE). request wraps a JSON body under "requestData" and runs a NetCotnent task
 * whose type picks the endpoint path. In the background, the task either decodes an image response
 * into the shared bitmap (taking the order number from an "orderNum" header) or keeps the text
 * body, and handleResult then acts on the type. After the JSON QR result, the code files a POS
 * apply or update request and starts toRequstIsSucess, which polls status until the counter passes
 * 10.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.ApplyPosRequestDTO;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.WeChatPayRequestDTO;
import com.tallanex.kaola.jsondto.WeChatPayResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppManager;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 微信收款
 */
public class WeChatPayRepaymentsActivity extends BaseActivity {
	private static final String TAG = "WeChatPayRepaymentsActivity";

	/**
	 * Request type codes, stored as NetCotnent.mType and switched on in handleResult; these are
	 * separate from the R.id message codes that mHandler handles.
	 */
	private static final int SWIP_CARD = 1,// 刷卡，打款
			QRCODE_CODE = 2,// 微信获取二维码
			SUCESS_CODE = 3,//交易是否成功
			CANCEL_CODE = 4,//关闭订单
			APPLY_POS = 5,//提交POS机
			UPDATE_APPLY_POS = 6;//根据订单号，修改订单


	private Context mContext = this;

	TopBarView mTopBar;
	TextView mTvMoney;
	ImageView mIvQrCoce;
	LinearLayout mllPayQrCoce;

	/**
	 * Cleared once a QR code is shown or a POS request succeeds, so that onResume stops requesting
	 * a new QR code each time the activity comes back to the foreground.
	 */
	private boolean isFirstInto = true;

	/**
	 * Written on the network background thread in the image branch, then read on the UI thread by
	 * handleResult and by share().
	 */
	private Bitmap bitmap;//二维码图片

	private String payAmount;// 消费金额

	private Bundle bundle;

	/**
	 * Set from a response header or from the JSON result; APPLY_POS and UPDATE_APPLY_POS need it,
	 * and the status and close queries send it.
	 */
	private String mOrderNum;//订单号

	/**
	 * Delay in milliseconds before each status poll; count is the number of polls scheduled, and
	 * toRequstIsSucess goes on while count is at most 10, so there are at most 11 polls, about 165
	 * seconds in all.
	 */
	private int time = 15000;
	private int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wechat_repayments);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);

		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		bundle = getIntent().getExtras();
		// The amount is sent unchanged as the charge amount and shown with the yuan suffix.
		payAmount = bundle.getString("money");
		mTvMoney.setText(payAmount + "元");
		mTopBar.setTitle("微信收款");

	}


	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and on every return to this screen, so the flag keeps the
		// QR request from repeating once it has succeeded.
		if (isFirstInto) {
			request(QRCODE_CODE);
		}
	}

	public void share() {
		String path = new ImageUtil().createFile(bitmap, this);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * NetAsyncTask posts dialog and toast messages here through its uiHandler; for ui_show_text,
	 * arg1 carries a string resource id.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_dismiss_dialog: // 取消对话框
					HProgress.dismiss();
					break;
				case R.id.ui_show_dialog: // 启动对话框
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_show_text: // 启动Toast
					if (mContext != null) {
						AppToast.showLongText(mContext, msg.arg1);
					}
					break;
			}
		}
	};


	private void request(int type) {
		if (mContext == null) {
			return;
		}
		// Delayed polls can reach this point after the user has left, so a finishing activity
		// sends nothing.
		if (((Activity) mContext).isFinishing()) {
			return;
		}

		// The two POS types return early with their own DTO and fixed paths; every other type
		// shares WeChatPayRequestDTO.
		if (type == APPLY_POS) {
			if (TextUtils.isEmpty(mOrderNum)) {
				AppToast.showLongText(mContext, "没有订单号");
				return;
			}
			ApplyPosRequestDTO requestDTO = new ApplyPosRequestDTO();
			requestDTO.setAddress(bundle.getString("address"));
			requestDTO.setMerchantName(bundle.getString("merchantName"));
			requestDTO.setAgentNumber(BuildConfig.AGENT_NUNBER);
			requestDTO.setPhoneNum(bundle.getString("phoneNum"));
			requestDTO.setOrderNum(mOrderNum);

			String requStr = MyGson.toJson(requestDTO);

			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", requStr);
			NetCotnent cotnent = new NetCotnent(mHandler, APPLY_POS, params);

			String url = "pmsPosApplyAction/applyPos.action";

			cotnent.execute(url);
			return;
		}

		if (type == UPDATE_APPLY_POS) {
			if (TextUtils.isEmpty(mOrderNum)) {
				AppToast.showLongText(mContext, "没有订单号");
				return;
			}
			ApplyPosRequestDTO requestDTO = new ApplyPosRequestDTO();
			requestDTO.setOrderNum(mOrderNum);
			String requStr = MyGson.toJson(requestDTO);

			Map<String, String> params = new HashMap<String, String>();
			params.put("requestData", requStr);
			NetCotnent cotnent = new NetCotnent(mHandler, UPDATE_APPLY_POS, params);

			String url =  "pmsPosApplyAction/updateApplyInfo.action";

			cotnent.execute(url);
			return;
		}

		// For SWIP_CARD no path is set, so the empty string is passed to execute as is.
		String url = "";
		WeChatPayRequestDTO requestDTO = new WeChatPayRequestDTO();
		requestDTO.setCreationName(bundle.getString("phoneNum"));

		requestDTO.setPayAmount(payAmount);
		if (type == QRCODE_CODE) { //微信交易二维码
			url = "quickpay/pay/wechatOrder/unifineOrder";
		} else if (type == SWIP_CARD) {
			// 刷卡不设置地址
		} else if (type == SUCESS_CODE) {
			requestDTO.setOrderNum(mOrderNum);
			// Status and close queries identify the order by number and send an empty amount.
			requestDTO.setPayAmount("");
			url = "quickpay/pay/wechatOrder/queryUnifineOrder";
		} else if (type == CANCEL_CODE) {
			requestDTO.setOrderNum(mOrderNum);
			requestDTO.setPayAmount("");
			url = "quickpay/pay/wechatOrder/closeorder";
		}

		String requStr = MyGson.toJson(requestDTO);

		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", requStr);
		NetCotnent cotnent = new NetCotnent(mHandler, type, params);

		cotnent.execute(url);
	}

	// 延时轮询交易结果，最多重试若干次
	private void toRequstIsSucess() {
		// Each call counts one poll before scheduling it. Calls come from a shown QR code, a
		// status result that is not yet successful, and network errors during a status query.
		if(count >10){
			return;
		}
		count++;
		// The sleep runs on a new thread so that the UI thread is not blocked; request is then
		// called from that thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(time);
					request(SUCESS_CODE);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * One task per request: mType selects the handleResult branch, and result stays null when the
	 * request fails.
	 */
	public class NetCotnent extends NetAsyncTask {
		private int mType = SWIP_CARD;
		private Map<String, String> mParams;
		private String result;

		public NetCotnent(Handler nuiHandler, int type,
						  Map<String, String> params) {
			super(nuiHandler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected void onPreExecute() {
			// Status polls, which repeat every 15 seconds, skip the superclass pre-execute step
			// that every other request runs.
			if (mType != SUCESS_CODE) {
				super.onPreExecute();
			}
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {

			HttpResponse httpResponse = null;
			try {

				// params[0] is the path given to execute(); the form fields in mParams are posted
				// to ActionOfUrl.JsonAction.POST_URL.
				httpResponse = this.httptask.getRequestStreambyPOST(
						ActionOfUrl.JsonAction.POST_URL, params[0], mParams);

				HttpEntity entity = httpResponse.getEntity();
				Header contentType = entity.getContentType();
				String value = contentType.getValue();

				// A JPEG content type means the server returned the QR image itself instead of
				// JSON.
				if (value.contains("image/jpeg")) {
					// 图片输入流解码为位图
					InputStream inputStream = entity.getContent();
					bitmap = BitmapFactory.decodeStream(inputStream);
					inputStream.close();

					Header[] allHeaders = httpResponse.getAllHeaders();

					for (Header header : allHeaders) {

						// The header name must match exactly, including case.
						if (("orderNum").equals(header.getName())) {
							mOrderNum = header.getValue();
							AppLog.i(TAG, "微信订单号" + header.getValue());
						}

					}

					result = "success";

				} else {
					result =  EntityUtils
							.toString(httpResponse.getEntity());
				}


			} catch (Exception e) {
				// An exception leaves result null; a failed status query schedules another poll,
				// while other requests post a timeout toast.
				if(mType == SUCESS_CODE){
					toRequstIsSucess();
				}else {
					AppManager.updateUI(uiHandler, R.id.ui_show_text, R.string.exception_timeout);
				}
			}

			// Returns "1" when no result was read and "0" otherwise.
			if (result == null) {
				return "1";
			} else {
				return "0";
			}
		}


		@Override
		protected void handleResult() {
			// Failed requests leave result null, so nothing below runs for them.
			if (result == null || "".equals(result)) {
				return;
			}

			switch (mType) {
				case SWIP_CARD: // 扫码交易
					WeChatPayResponseDTO requDTO = MyGson.fromJson(mContext, result,
							WeChatPayResponseDTO.class);
					if (requDTO == null) {
						return;
					}

					// A payment counts as successful only when retCode and responseCode are both
					// 0.
					if (requDTO.getRetCode().intValue() == 0
							&& requDTO.getResponseCode().intValue() ==0) {
						Intent intent = new Intent(mContext,
								PaySuccessActivity.class);
						intent.putExtra("payAmount", payAmount);
						startActivity(intent);
					} else {
						if (!TextUtils.isEmpty(requDTO.getResponseMsg())) {
							AppToast.showLongText(mContext, requDTO.getResponseMsg());
						}
						if (!TextUtils.isEmpty(requDTO.getRetMessage())) {
							AppToast.showLongText(mContext, requDTO.getRetMessage());
						}
					}
					break;
				case QRCODE_CODE:
					// In the image path the bitmap was set in the background, so this shows it,
					// reveals the QR layout and starts polling. No POS request is made here.
					if(bitmap !=null){
						try {
							isFirstInto = false;
							mIvQrCoce.setImageBitmap(bitmap);
							mllPayQrCoce.setVisibility(View.VISIBLE);
							toRequstIsSucess();
						} catch (Exception e) {
							AppToast.showLongText(mContext, "获取二维码失败");
						}
						return;
					}

					// JSON path: the server sends the link to encode and the order number inside
					// the result object.
					try {
						WeChatPayResponseDTO dto = MyGson.fromJson(mContext, result,
								WeChatPayResponseDTO.class);
						if(dto.getResponseCode().intValue() == 0){
							if(dto.getResult()!=null && dto.getResult().toString().contains("codeUrl")){
								isFirstInto = false;

								Gson gson = new Gson();
								// The result object is serialized again and read back as a string
								// map to get codeUrl and orderNum.
								Map<String,String> resultMap =  gson.fromJson(gson.toJson(dto.getResult()), new TypeToken<Map<String, String>>() {}.getType());
								// This render can throw WriterException, which is caught below
								// with its own message.
								bitmap = QrCodeUtils.Create2DCode(resultMap.get("codeUrl"),mContext,R.drawable.qr_pay);
								mIvQrCoce.setImageBitmap(bitmap);

								mOrderNum = resultMap.get("orderNum");

								// With an address in the extras the full POS apply is sent;
								// otherwise only the order number is sent as an update. A success
								// from either makes the QR layout visible.
								if(!TextUtils.isEmpty(bundle.getString("address"))){
									request(APPLY_POS);
								}else {
									request(UPDATE_APPLY_POS);
								}

								toRequstIsSucess();
							}else{
								AppToast.showLongText(mContext, "二维码数据异常");
							}
						}else{
							if (!TextUtils.isEmpty(dto.getResponseMsg())) {
								AppToast.showLongText(mContext, dto.getResponseMsg());
							}
							if (!TextUtils.isEmpty(dto.getRetMessage())) {
								AppToast.showLongText(mContext, dto.getRetMessage());
							}
						}

					}catch (WriterException e){
						AppToast.showLongText(mContext, "产生二维码失败");
					} catch (Exception e) {
						AppToast.showLongText(mContext, "二维码数据异常");
					}
					break;

				case SUCESS_CODE:
					// The poll result may arrive after the activity has closed, so it checks again
					// before opening the success screen or polling again.
					if (mContext == null) {
						return;
					}
					if (((Activity) mContext).isFinishing()) {
						return;
					}
					WeChatPayResponseDTO supDTO = MyGson.fromJson(mContext, result,
							WeChatPayResponseDTO.class);
					if(supDTO != null && supDTO.getRetCode().intValue()==0
							&& supDTO.getResponseCode().intValue() ==0){
						Intent intent = new Intent(mContext,
								PaySuccessActivity.class);
						intent.putExtra("payAmount", payAmount);
						intent.putExtra("orderNumber",mOrderNum);
						startActivity(intent);
					}else{
						toRequstIsSucess();
					}

					break;
				// Shows whatever messages the server returned, then finishes the activity whatever
				// the outcome.
				case CANCEL_CODE:
					WeChatPayResponseDTO cancelDTO = MyGson.fromJson(mContext, result,
							WeChatPayResponseDTO.class);

					if (!TextUtils.isEmpty(cancelDTO.getResponseMsg())) {
						AppToast.showLongText(mContext, cancelDTO.getResponseMsg());
					}
					if (!TextUtils.isEmpty(cancelDTO.getRetMessage())) {
						AppToast.showLongText(mContext, cancelDTO.getRetMessage());
					}
					finish();
					break;
				case APPLY_POS:
					BaseResponseDTO applyPosDTO = MyGson.fromJson(mContext, result,
							BaseResponseDTO.class);

					// A retCode other than 0 shows the server's message and leaves isFirstInto
					// set, so the QR request is made again on the next resume.
					if(applyPosDTO!=null){
						if(applyPosDTO.getRetCode().intValue() == 0){
							isFirstInto = false;
							mllPayQrCoce.setVisibility(View.VISIBLE);
						}else {
							AppToast.showLongText(mContext, applyPosDTO.getRetMessage());
						}
					}
					break;
				case UPDATE_APPLY_POS:
					BaseResponseDTO updateOrderDTO = MyGson.fromJson(mContext, result,
							BaseResponseDTO.class);

					if(updateOrderDTO!=null){
						if(updateOrderDTO.getRetCode().intValue() == 0){
							isFirstInto = false;
							mllPayQrCoce.setVisibility(View.VISIBLE);
						}else {
							AppToast.showLongText(mContext, updateOrderDTO.getRetMessage());
						}
					}
					break;

			}
		}
	}

}
