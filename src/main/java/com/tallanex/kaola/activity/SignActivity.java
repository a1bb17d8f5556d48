/*
 * Collects a handwritten signature for a card payment, uploads it, then sends the payment request
 * that the incoming business code selects. The amount and every payment detail come from the
 * launching Intent's extras, kept in mBundle and read again when the request is built and when the
 * success screen opens. A confirm tap saves the pad's bitmap as a JPEG and posts it through
 * HttpMutipart; only an upload reply with code 0 calls toPay, which maps the business code to a
 * flag for requestPay. requestPay adds the location from HomePayActivity's static fields and posts
 * through NetCotnent, whose result handler opens PaySuccessActivity on success and then closes
 * this screen.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.ComeOnPaymentCardConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.ComeOnPaymentCardConsumptionResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PayCreditCardAccountResponseDTO;
import com.tallanex.kaola.jsondto.PayCreditCardSlotCardRequestDTO;
import com.tallanex.kaola.jsondto.PayPhoneConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.PayPhoneConsumptionResponseDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionResponseDTO;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FileManager;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.SignaturePad;
import com.tallanex.kaola.widget.TopBarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名
 */
public class SignActivity extends BaseActivity {
	private static final String TAG = "SignActivity";
	@BindView(R.id.mTopBar) TopBarView mTopBar;
	@BindView(R.id.mtv_money) TextView mtv_money;
	@BindView(R.id.confirmPayBtn) Button confirmPayBtn;
	@BindView(R.id.mSignView) FrameLayout mSignView;
	private Context mContext = this;
	/**
	 * The signature pad. It is looked up only inside the first global-layout callback, so it stays
	 * null until the frame has been laid out once.
	 */
	SignaturePad mView;
	// 此控件的实际尺寸
	private int frameWidth = 0;
	private int frameHeight = 0;
	private InitApplication initApp;
	private boolean isUpload = false;//是否已经上传签名成功
	private Bundle mBundle;
	/**
	 * Each code is used twice: as the flag that picks a request branch in requestPay and as
	 * NetCotnent's mType that picks the matching response branch. Keeping the two switches on the
	 * same constants is what pairs each request with its response DTO.
	 */
	private static final int PAY_OK_CODE = 2;
	private static final int CHARGE_PHONE_CODE = 3;
	private static final int GAS_CODE = 5;
	private static final int PERSON_CODE = 6;
	/**
	 * Both request tasks receive this handler. It shows or hides the shared progress dialog, or
	 * shows a long toast, for the three message ids it knows and ignores all others.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_dismiss_dialog:
					HProgress.dismiss();
					break;
				case R.id.ui_show_dialog:
					if (mContext != null) {
						HProgress.show(mContext, null);
					}
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						// The toast text is taken from msg.arg1, an int, not from a string in the
						// message.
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
		setContentView(R.layout.activity_sign);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		CloseActivity.add(this); // 关闭程序可以关闭此界面
		initApp = InitApplication.getInstance();
		initApp.addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.sign_title));
		mBundle = this.getIntent().getExtras();
		// Extras can be missing; the amount label is then left as the layout sets it, and it is
		// also left unchanged when real_pay is empty.
		if (mBundle != null) {
			String money = mBundle.getString("real_pay");
			if (!"".equals(money) && money != null) {
				mtv_money.setText(FormatTools.getFormatAmt(money)+"元");
			}
		}
		drow();
	}
	// 画图板
	private void drow() {
		// Width and height are 0 before layout, so the pad is attached from a global-layout
		// callback, which runs once the frame has real measured sizes.
		mSignView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removing the listener first makes the body run once; each later layout
						// pass would otherwise repeat the remove-and-add of the pad.
						mSignView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						Log.d("\n\n",mSignView.getHeight() + ","+ mSignView.getWidth());
						frameWidth = mSignView.getWidth();
						frameHeight = mSignView.getHeight();
						try {
							if (mView == null) {
								// The pad is found in the activity's view tree and kept in mView,
								// so later passes reuse the same instance and its strokes.
								mView = (SignaturePad) findViewById(R.id.signature_pad);
								mView.setOnSignedListener(new SignaturePad.OnSignedListener() {
									@Override
									public void onSigned() {
										// do nothing.
									}
									@Override
									public void onClear() {
										//do nothing.
									}
								});
							}
							// addView rejects a child that already has a parent, so the frame is
							// emptied first, which detaches the pad if it sits there.
							if (mSignView.getChildCount() > 0) {
								mSignView.removeAllViews();
							}
							mSignView.addView(mView);
							mView.requestFocus();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.bind(this);
		if (mView != null) {
            try {
                // Releasing the pad can raise OutOfMemoryError; it is reported to analytics
                // instead of being thrown out of onDestroy.
                mView.Destroy();
            } catch (OutOfMemoryError e) {
                MobclickAgent.reportError(mContext, e);
            }
		}
	}
	@OnClick(R.id.confirmPayBtn)
	public void confirmPay() {
		// The first tap saves the drawing and uploads it, and payment starts from the upload
		// callback. Once an upload has succeeded, later taps go straight to payment without
		// uploading again.
		// This runs on every tap. The button stays disabled until an upload failure, a memory
		// error or a missing location makes it clickable again.
		confirmPayBtn.setClickable(false);
		if (!isUpload) {
			try {
				// createFile returns the saved JPEG's path, or null after it has already shown a
				// failure toast.
				String imgPath = createFile(mView.getSignatureBitmap());
				AppLog.i(TAG,"图片地址："+imgPath);
				upLoadSign(imgPath);
			} catch (OutOfMemoryError e) {
				AppToast.showShortText(mContext, "内存不足,请清理");
                MobclickAgent.reportError(mContext, e);
				confirmPayBtn.setClickable(true);
			}
		} else {
			toPay();
		}
	}
	/**  清空画板*/
	@OnClick(R.id.clearSignBtn)
	public void clearSign() {
		// Clears only the strokes; isUpload is not reset, so once an upload has succeeded a
		// cleared or redrawn pad is not uploaded again.
		mView.clear();
	}
	/** 保存刷卡设备信息  */
	public void saveSNInfo(boolean isSuccess) {
		// 请求参数封装成Map
		Map<String, Object> parameter = new HashMap();
		// On success the swipe device's serial number, the MAC stored in PosPay1Activity and the
		// pos_type are sent; on failure the same keys are sent as empty strings, so the server
		// always gets the full set of fields.
		if (isSuccess) {
			parameter.put("sn", mBundle.getString("posSn"));
			parameter.put("mac", PosPay1Activity.macAddress);
			// Bundle.getInt returns 0 when pos_type is absent, so the field is then sent as "0".
			parameter.put("androidType", mBundle.getInt("pos_type") + "");
		} else {
			parameter.put("sn", "");
			parameter.put("mac", "");
			parameter.put("androidType", "");
		}
		parameter.put("type", "1");
		parameter.put("mobilephone", BuildConfig.CREATE_NAME);
		parameter.put("phoneType", "00");
		parameter.put("iosType", "");
		String jsonObj = MyGson.toJson(parameter);
		// 请求参数封装成Map
		Map<String, String> params = new HashMap<String, String>();
		// The whole JSON goes in one form field named requestData, the same shape requestPay uses.
		params.put("requestData", jsonObj);
		NetContent login = new NetContent(mHandler,params);
		// The argument is the action path, which handleNetworkProcess joins with POST_URL.
		login.execute("PmsPosInfoAction/queryPos.action");
	}
	/** 异步请求结果 */
	public class NetContent extends NetAsyncTask {
		private Map<String, String> mParams;
		private String result;
		public NetContent(Handler handler, Map<String, String> params) {
			super(handler);
			this.mParams = params;
			this.setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception { //处理网络请求
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);
			if (result != null) {
				// "0" means only that a body came back; the server's retCode is checked later in
				// handleResult.
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)) {
				BaseResponseDTO response = MyGson.fromJson(mContext, result,
						BaseResponseDTO.class);
				// Only a nonzero retCode is shown to the user. A success, an empty body or an
				// unparsable body gives no feedback.
				if (response != null && response.getRetCode() != 0){
					AppToast.showShortText(mContext, response.getRetMessage());
				}
			}
		}
	}
	/**
	 * 将Bitmap保存为文件
	 */
	private String createFile(Bitmap bitmap) {
		// The name comes from the current time in milliseconds, so every save writes a new file;
		// the upload sends it under the fixed name sign.jpg.
		String fileName = System.currentTimeMillis() + ".jpg";
		File imgFile = null;
		ByteArrayOutputStream bos = null;
		try {
			// The first attempt writes into the image cache directory from FileManager; an
			// IOException there switches to the in-phone directory below.
			File imgDir = FileManager.initCreatImageCacheDir(this);
			imgFile = new File(imgDir, fileName);
			bos = new ByteArrayOutputStream();
			// Quality 100 keeps the JPEG as close to the drawn strokes as the format allows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] img = bos.toByteArray();
			if (img != null) {
				FileOutputStream fos = new FileOutputStream(imgFile);
				try {
					fos.write(img);
				} finally {
					fos.close();
				}
			}
		} catch (IOException e) {
			//写入失败时，使用手机内部空间
			try {
				// The fallback repeats the same compress-and-write in the phone's internal
				// directory. Any failure here ends the save with a toast, an analytics report and
				// a null result.
				File imgDir = FileManager.initCreatImageCacheDirInPhone(this);
				imgFile = new File(imgDir, fileName);
				bos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				byte[] img = bos.toByteArray();
				if (img != null) {
					FileOutputStream fos = new FileOutputStream(imgFile);
					try {
						fos.write(img);
					} finally {
						fos.close();
					}
				}
			} catch (Exception e1) {
				MobclickAgent.reportError(mContext, e1);
				AppToast.showShortText(mContext,"上传失败，请检查下存储权限或清理下手机内存");
				return null;
			}
		} catch (Exception e) {
			// Failures other than IOException in the first attempt are not retried in internal
			// storage.
			AppToast.showShortText(mContext,"上传失败，请检查下存储权限或清理下手机内存");
			MobclickAgent.reportError(mContext, e);
			return null;
		} finally {
			// Only the in-memory stream is closed here; each FileOutputStream is closed in its own
			// finally right after writing.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		// imgFile is set in whichever attempt ran last, so the path points to the internal copy
		// when the fallback was used.
		return imgFile.getPath();
	}
	/** 上传签名到服务器  */
	private void upLoadSign(String imgPath) {
		String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "fileautograph");
		List<Map<String, String>> imgList = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("path", imgPath);
		map.put("name", "sign.jpg");
		imgList.add(map);
		// The upload runs asynchronously; payment continues only from HttpMutipart.handleResult.
		new HttpMutipart(mContext, imgList, url).execute();
	}
	/** 上传完签名，请求支付  */
	private void toPay() {
		String BusinessCode = mBundle.getString("business_code");
		// A005 is card payment, A006 phone top-up, A010 fuel and both A013 and A513 personal
		// payment. Any other code sends no request.
		if (BusinessCode.equals("A005")) {
			requestPay(PAY_OK_CODE);
		} else if (BusinessCode.equals("A006")) { //手机充值
			requestPay(CHARGE_PHONE_CODE);
		} else if (BusinessCode.equals("A010")) { //加油
			requestPay(GAS_CODE);
		} else if (BusinessCode.equals("A013")) {//个人支付
			requestPay(PERSON_CODE);
		} else if (BusinessCode.equals("A513")) {//个人支付
			requestPay(PERSON_CODE);
		}
	}
	/** 刷卡支付请求，上传参数  */
	private void requestPay(int flag) {
		String url = "";
		String param = "";
		if (flag == PAY_OK_CODE) {
			// The card, phone and fuel branches stop only when latitude is null, while the
			// personal branch also stops when longitude is null. showDialog re-enables the button
			// in every case.
			if (HomePayActivity.latitude == null) {
				showDialog();
				return;
			}
			PayCreditCardSlotCardRequestDTO requestDTO = new PayCreditCardSlotCardRequestDTO();
			requestDTO.setBdCityCode(HomePayActivity.cityCode);
			requestDTO.setBdLat(HomePayActivity.latitude);
			requestDTO.setBdLng(HomePayActivity.lontitude);
			requestDTO.setCreditCardNumber(mBundle.getString("card_num"));
			requestDTO.setDealType(mBundle.getString("deal_type"));
			requestDTO.setDealGrade(mBundle.getString("deal_grade"));
			// The amount sent is the money extra, not the real_pay value shown on screen.
			requestDTO.setPayAmount(mBundle.getString("money"));
			if (mBundle != null) {
				// Swipe data from the card reader is attached only when the pos_data extra is
				// present; otherwise the DTO is sent without it.
				BrushCalorieOfConsumptionRequestDTO posRequestDTO = (BrushCalorieOfConsumptionRequestDTO) mBundle.getSerializable("pos_data");
				if (posRequestDTO != null) {
					requestDTO.setDto(posRequestDTO);
				}
			}
			param = MyGson.toJson(requestDTO);
			url = "creditCardPaymentsAction/payCreditCardSlotCard.action";
		} else if (flag == CHARGE_PHONE_CODE) {
			if (HomePayActivity.latitude == null) {
				showDialog();
				return;
			}
			PayPhoneConsumptionRequestDTO requestDTO = new PayPhoneConsumptionRequestDTO();
			requestDTO.setBdCityCode(HomePayActivity.cityCode);
			requestDTO.setBdLat(HomePayActivity.latitude);
			requestDTO.setBdLng(HomePayActivity.lontitude);
			// The face value of the top-up and the amount charged to the card come from two
			// separate extras.
			requestDTO.setAmount(mBundle.getString("denomina"));//面额
			requestDTO.setPayamount(mBundle.getString("money"));//刷卡金额
			requestDTO.setMinutes(mBundle.getString("time"));
			requestDTO.setProdId(mBundle.getString("pro"));
			requestDTO.setPhoneNumberType(mBundle.getString("phone_type"));//号码类型
			requestDTO.setMobilePhone(mBundle.getString("phoneNum"));//手机号码
			requestDTO.setDealGrade(mBundle.getString("deal_grade"));//交易等级
			if (mBundle != null) {
				BrushCalorieOfConsumptionRequestDTO posRequestDTO = (BrushCalorieOfConsumptionRequestDTO) mBundle.getSerializable("pos_data");
				if (posRequestDTO != null) {
					requestDTO.setDto(posRequestDTO);
				}
			}
			param = MyGson.toJson(requestDTO);
			url = "prepaidphoneAction/payPhoneConsumption.action";
		} else if (flag == GAS_CODE) {
			if (HomePayActivity.latitude == null) {
				showDialog();
				return;
			}
			ComeOnPaymentCardConsumptionRequestDTO requestDTO = new ComeOnPaymentCardConsumptionRequestDTO();
			requestDTO.setBdCityCode(HomePayActivity.cityCode);
			requestDTO.setBdLat(HomePayActivity.latitude);
			requestDTO.setBdLng(HomePayActivity.lontitude);
			requestDTO.setPayAmount(mBundle.getString("money"));
			requestDTO.setComeOnKaka(mBundle.getString("card_num"));
			requestDTO.setPhoneNumber(mBundle.getString("phoneNum"));
			requestDTO.setDealGrade(mBundle.getString("deal_grade"));
			if (mBundle != null) {
				BrushCalorieOfConsumptionRequestDTO posRequestDTO = (BrushCalorieOfConsumptionRequestDTO) mBundle.getSerializable("pos_data");
				if (posRequestDTO != null) {
					requestDTO.setDto(posRequestDTO);
				}
			}
			param = MyGson.toJson(requestDTO);
			url = "refuelingCardPrepaidPhoneAction/comeOnPaymetCardConsumption.action";
		} else if (flag == PERSON_CODE) {
			PersonalPaymentConsumptionRequestDTO requestDTO = new PersonalPaymentConsumptionRequestDTO();
			if (HomePayActivity.latitude == null || HomePayActivity.lontitude == null) {
				showDialog();
				confirmPayBtn.setClickable(true);
				return;
			}
			requestDTO.setBdCityCode(HomePayActivity.cityCode);
			requestDTO.setBdLat(HomePayActivity.latitude);
			requestDTO.setBdLng(HomePayActivity.lontitude);
			requestDTO.setAmount(mBundle.getString("money"));//金额
			requestDTO.setMobilePhone(mBundle.getString("phoneNum"));//手机
			requestDTO.setReason(mBundle.getString("shopName"));//原因
			requestDTO.setPayee("");
			requestDTO.setOrderId(mBundle.getString("orderNum"));//订单号
			// Unlike the other branches, deal_grade is read here as an int and turned into text,
			// so a missing key becomes "0".
			requestDTO.setDealGrade(mBundle.getInt("deal_grade") + "");//交易等级
			requestDTO.setGroupNumber(mBundle.getString("rate"));//团体编号
			if (mBundle != null) {
				BrushCalorieOfConsumptionRequestDTO posRequestDTO = (BrushCalorieOfConsumptionRequestDTO) mBundle.getSerializable("pos_data");
				if (posRequestDTO != null) {
					requestDTO.setDto(posRequestDTO);
				}
			}
			param = MyGson.toJson(requestDTO);
			//amount是 交易金额,mobilePhone是 手机,reason是 原因,payee是 收款人,orderId是 订单号,groupNumber是团体编号,dealGrade是交易等级
			url = "personalPaymentAction/searchCardTopayUpdatemation.action";
		}
		AppLog.i("刷卡支付请求：", param);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", param);
		// The flag goes along as mType so the response is parsed with the DTO that matches the
		// request.
		NetCotnent login = new NetCotnent(mHandler, flag, params);
		login.execute(url);
	}
	/** 处理图片上传返回  */
	public class HttpMutipart extends HttpMultipartPost {
		public HttpMutipart(Context context, List<Map<String, String>> list, String url) {
			super(context, list, url);
		}
		@Override
		protected void handleResult(String json) {
			// An empty or null reply counts as a failed upload: the user is told and the button is
			// enabled for a retry.
			if ("".equals(json) || json == null) {
				AppToast.showLongText(mContext, getString(R.string.sign_photo_fail));
				confirmPayBtn.setClickable(true);
				return;
			}
			UploadFilesResponseDTO dto = MyGson.fromJson(mContext, json,
					UploadFilesResponseDTO.class);
			if (dto != null) {
				if (dto.getRetCode() == 0) {
					// Set before toPay so that if payment stops early, for example for a missing
					// location, the next tap skips the upload.
					isUpload = true;
					toPay();
				} else {
					AppLog.umeng(mContext, "签名图片上传失败"+dto.getRetMessage());
					isUpload = false;
					AppToast.showLongText(mContext, dto.getRetMessage());
					confirmPayBtn.setClickable(true);
				}
			} else{
				// A reply that cannot be parsed enables the button again without a message.
				confirmPayBtn.setClickable(true);
			}
		}
	}
	/** 异步请求结果 */
	public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		private int mType = 1;
		private String result;
		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			this.mParams = params;
			this.mType = type;
			this.setDialogId(1);
		}
		@Override
		protected void handlePreExecute() {

		}
		@Override
		protected String handleNetworkProcess(String... params) throws Exception { //处理网络请求
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}
		@Override
		protected void handleResult() {
			// Parsing is done only for a non-empty body; finish still runs for an empty one.
			if (result != null && !"".equals(result)) {
				AppLog.i("SignActivity", "刷卡支付请求返回："+result);
				PayCreditCardAccountResponseDTO response1;
				PayPhoneConsumptionResponseDTO response2;
				ComeOnPaymentCardConsumptionResponseDTO response4;
				PersonalPaymentConsumptionResponseDTO response5;
				Intent mIntent;
				switch (mType) {
					case PAY_OK_CODE:
						response1 = MyGson.fromJson(mContext, result, PayCreditCardAccountResponseDTO.class);
						if (response1 != null) {
							if (response1.getRetCode() == 0) {
								mIntent = new Intent(mContext, PaySuccessActivity.class);
								mIntent.putExtra("merchatName", response1.getMerchatName());
								mIntent.putExtra("payAmount", response1.getPayAmount());//支付金额
								mIntent.putExtra("orderNumber", response1.getOrderNumber());
								mIntent.putExtra("tradingHours", response1.getTradingHours());
								if (response1.getCardNo() != null) {
									mIntent.putExtra("cardNO", response1.getCardNo());
								}
								// putExtras copies the whole incoming bundle, and any key it
								// shares with the extras set above, such as payAmount, replaces
								// that value.
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else {
								AppToast.showLongText(mContext, response1.getRetMessage());
							}
						}
						break;
					case CHARGE_PHONE_CODE:
						response2 = MyGson.fromJson(mContext, result, PayPhoneConsumptionResponseDTO.class);
						if (response2 != null) {
							if (response2.getRetCode() == 0) {
								mIntent = new Intent(mContext, PaySuccessActivity.class);
								//response2.getMobilePhone()手机号码 response2.getAmount()支付金额
								mIntent.putExtra("merchatName", response2.getMobilePhone());
								mIntent.putExtra("payAmount", response2.getAmount());
								mIntent.putExtra("business_name", mBundle.getString("business_name"));//充值类型
								mIntent.putExtra("tradingHours", response2.getTradingHours());
								mIntent.putExtra("orderNumber", response2.getOrderNumber());
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else {
								AppToast.showLongText(mContext, response2.getRetMessage());
							}
						}
						break;
					case GAS_CODE:
						response4 = MyGson.fromJson(mContext, result, ComeOnPaymentCardConsumptionResponseDTO.class);
						if (response4 != null) {
							if (response4.getRetCode() == 0) {
								mIntent = new Intent(mContext, PaySuccessActivity.class);
								mIntent.putExtra("payAmount", response4.getPayAmount());
								mIntent.putExtra("orderNumber", response4.getOrderNumber());
								mIntent.putExtra("tradingHours", response4.getTradingHours());
								mIntent.putExtra("merchatName", response4.getMerchatName());
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else {
								AppToast.showLongText(mContext, response4.getRetMessage());
							}
						}
						break;
					case PERSON_CODE:
						response5 = MyGson.fromJson(mContext, result, PersonalPaymentConsumptionResponseDTO.class);
						if (response5 != null) {
							if (response5.getRetCode() == 0) {
								// The device information is sent before the success screen starts.
								// On a nonzero retCode it is sent with blank fields before the
								// error toast.
								saveSNInfo(true);
								mIntent = new Intent(mContext, PaySuccessActivity.class);
								mIntent.putExtra("payAmount", response5.getPayAmount());
								mIntent.putExtra("orderNumber", response5.getOrderNumber());
								mIntent.putExtra("tradingHours", response5.getTradingHours());
								mIntent.putExtra("merchatName", response5.getMerchatName());
								if (response5.getCardNo() != null) {
									mIntent.putExtra("cardNO", response5.getCardNo());
								}
								if (response5.getAmount() != null) {
									mIntent.putExtra("amount", response5.getAmount());
								}
								if (response5.getSalesSlipPath() != null) {
									mIntent.putExtra("salesslip", response5.getSalesSlipPath());
								}
								mIntent.putExtras(mBundle);
								startActivity(mIntent);
							} else {
								saveSNInfo(false);
								AppToast.showLongText(mContext, response5.getRetMessage());
							}
						}
						break;
				}
			}
			// The screen closes after every result, whether it succeeded, failed or was empty.
			// Only a missing location before sending keeps it open.
			finish();
		}
	}
	/** 没有获取到地址 */
	private void showDialog() {
		// Shown when no location is available for the request; the message includes
		// HomePayActivity.baiduErr as the error code.
		final CommentTipDialog dialog = new CommentTipDialog(mContext, R.style.mydialog);
		dialog.show();
		// Enabling the button here lets the user tap confirm again after fixing the location
		// permission.
		confirmPayBtn.setClickable(true);
		dialog.setTipInfo("获取位置失败", "获取位置权限被禁止，请在手机设置或应用授权管理中打开或重启应用程序或者系统\n（错误码：" + HomePayActivity.baiduErr + ")", "我知道了");
		// The single button only dismisses the dialog; no request is sent again.
		dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
			@Override
			public void doClickListener() {
				dialog.dismiss();
			}
		});
	}

}
