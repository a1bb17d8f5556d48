/*
 * Runs a card payment or a balance inquiry through one of seven Bluetooth POS reader models,
 * chosen by the pos_type extra. isOpen makes sure Bluetooth is on. connectBlueTooth then either
 * connects straight to the address in the extras or opens a device-list activity. Both paths end
 * in operation or onActivityResult, which ask the reader helper for its serial or device info.
 * requestPosBind starts a server chain through NetContent: a bind check, then sign-in, then
 * getTMK, which splits the returned work keys and loads them into the reader. Card data reaches
 * toSignActivity and leads either to SignActivity or to a balance query; mPosType, sn, the key
 * fields and the static helpers are shared by all of these steps.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.posconnect.AtyDeviceList1;
import com.tallanex.kaola.anfpos.Anf01posDeviceList;
import com.tallanex.kaola.anfpos.Ans01Main;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.bbpos.BBPOSDeviceList;
import com.tallanex.kaola.bbpos.BBPosMainUtil;
import com.tallanex.kaola.centerm.ctmpos.STPosUtils;
import com.tallanex.kaola.dynamicode.DynamiP27DeviceList;
import com.tallanex.kaola.dynamicode.DynamiP27Main;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.CreditPaymentSignRequestDTO;
import com.tallanex.kaola.jsondto.CreditPaymentSignResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PaymentSignResponseRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionRequestDTO;
import com.tallanex.kaola.jsondto.PersonalPaymentConsumptionResponseDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoRequestDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.newland.M15DeviceList;
import com.tallanex.kaola.newland.ME15PosMain;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.DensityUtil;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.PinBlock;
import com.tallanex.kaola.utils.ScreenUtil;
import com.tallanex.kaola.widget.EditView;
import com.tallanex.kaola.widget.SKeyboardView;
import com.tallanex.kaola.widget.TopBarView;
import com.tallanex.kaola.xinguodu.XGDDeviceList;
import com.tallanex.kaola.xinguodu.XGDPosMain;
import com.tallanex.kaola.yinglianpos.YingLianDevce;
import com.tallanex.kaola.yinglianpos.YingLianUtil;
import com.tallanex.kaola.yinglianpos.YingLianV50SeUtil;
import com.tallanex.kaola.yinglianpos.YingLianV50Util;

import java.util.HashMap;
import java.util.Map;

public class DirectConnectionActivity extends BaseActivity implements PosMainInterface{
	/**
	 * Used as the context for toasts, progress dialogs and the reader helpers, and for
	 * runOnUiThread when a reader callback needs to update the screen.
	 */
	private Activity mContext = this;
	SKeyboardView keyboardView;
	LinearLayout ll_keyboard,mPinInputLinear,mLinearMoney;
	LinearLayout llGuan;
	InitApplication initApp;
	TextView mtv_money;
	EditView pinEdit;
	TopBarView mTopBar;
	RadioButton pinRadio, noPinRadio;
	TextView  pinRadioText, noPinRadioText ;
	RadioGroup pinGroup;
	private Bundle mBundle;
	/**
	 * Serial stored by requestPosBind and read again by requestSignIn, so sign-in only carries a
	 * real serial after a bind check in this same instance.
	 */
	private String sn = "";
	private String snNumber;
	/**
	 * Bluetooth address from the extras; only the ST, ANF and XGD branches of connectBlueTooth
	 * connect to it directly.
	 */
	private String snAddress;
	/**
	 * One card-data object handed to every reader helper; next reads its card number and
	 * toSignActivity validates its fields.
	 */
	private BrushCalorieOfConsumptionRequestDTO brushCalorie = new BrushCalorieOfConsumptionRequestDTO();
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Pixels by which the PIN field sits under the keyboard, set in onShow and reused by onHide to
	 * scroll back exactly the same distance.
	 */
	private int height = 0;
	/**
	 * Request type of the latest call, passed to NetContent as mType: 2 is sign-in, and
	 * handleResult treats 1 as bind check, 3 as key status and 4 as balance.
	 */
	private int netCode = 0;
	/**
	 * Reader model 0 to 6; it stays 0 (ST pos) when there are no extras, and getInt also returns 0
	 * when the key is missing.
	 */
	private int mPosType = 0;
	/**
	 * Amount string given to the ST reader's startSwipe; the default is kept only when the intent
	 * has no extras.
	 */
	private String amt = "000000000001";
	private String mMoney = "";
	private  static final String TAG = "PosPayActivity";
	
	/**
	 * These helpers are static, so they outlive the activity; closeBluetooth nulls some of them,
	 * and yingLianV50Util is reused while non-null.
	 */
	public static STPosUtils stPosUtil;
	public static BBPosMainUtil bbPosUtils;
	public static YingLianUtil yingLianV50Util;
	public static Ans01Main ans01Util;
	public static ME15PosMain me15Until;
	public static XGDPosMain xgdUntil;
	public static DynamiP27Main dynamiP27Util;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before mTopBar and pinEdit are used below; isOpen runs last so that
		// mPosType, mMoney and amt are already set when connecting starts.
		setContentView(R.layout.activity_direct_connection);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.pos_pay_title));
		CloseActivity.add(this);
		setSubView();
		initEvent();
		InitApplication.getInstance().addActivity(this);
		initApp = InitApplication.getInstance();
		mBundle = getIntent().getExtras();
		if (mBundle != null) {
			mMoney = mBundle.getString("real_pay");
			snNumber=getIntent().getStringExtra("posSn");
			snAddress=getIntent().getStringExtra("address");
			// Business code A018 is a balance inquiry: the amount row is hidden and the balance
			// title is shown; toSignActivity checks the same code to pick its branch.
			if ("A018".equals(mBundle.getString("business_code"))) {
				mLinearMoney.setVisibility(View.GONE);
				mTopBar.setTitle(getResources().getString(R.string.pos_balance_title));
			} else {
				if(!"".equals(mMoney) && mMoney !=null){
					mtv_money.setText(mMoney + "元");
					mtv_money.setText(FormatTools.getFormatAmt(mMoney) + "元");
				}
			}
			mPosType= mBundle.getInt("pos_type");
			// A null or empty real_pay becomes "0.00" before conversion, so amt always holds the
			// result of FormatTools.changeY2F.
			if (!"".equals(mMoney)){
				if(mMoney != null){
					amt = FormatTools.changeY2F(mMoney, true);
				}else {
					amt = FormatTools.changeY2F("0.00", true);
				}
			}else {
				amt = FormatTools.changeY2F("0.00", true);
			}
		}
		pinGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.pinRadio:
						pinEdit.setVisibility(View.VISIBLE);
						break;
					case R.id.noPinRadio:
						// Switching to no-PIN clears the text, so a PIN typed earlier is not
						// picked up later.
						pinEdit.setText("");
						pinEdit.setVisibility(View.GONE);
						break;
					default:
						break;
				}
			}
		});
		AppLog.getLog();
		isOpen();
	}
	

	 public void connectBlueTooth() {
			// Types 0, 4 and 6 connect to snAddress directly. Types 1, 2, 3 and 5 open a device
			// list and continue in onActivityResult with their request code. Every helper except
			// YingLian is created before the list opens, so the result handler can use it.
			switch (mPosType) {
			case 0://ST pos
				stPosUtil = new STPosUtils( DirectConnectionActivity.this, DirectConnectionActivity.this,brushCalorie);
				stPosUtil.connectBlueDevice(snAddress, new AtyDeviceList1.MyBluetoothListener() {
					@Override
					public void onStateChange(int statu) {
						// State 3 counts as connected and goes through operation as if the ST
						// device list had returned RESULT_OK.
						if(statu==3){
							operation(1002,RESULT_OK);
						}
					}
				});
				break;
			case 1://Dynami_P27
				dynamiP27Util=new DynamiP27Main(mContext, DirectConnectionActivity.this,brushCalorie);
				dynamiP27Util.init();
				DynamiDeviceList();
				break;
			case 2://BB_POS
				bbPosUtils = new BBPosMainUtil(mContext, DirectConnectionActivity.this,brushCalorie);
				bbPosDeviceList();
				break;
			case 3://银联 pos
				yingLianDeviceList();
				break;
			case 4://安凡pos
				ans01Util = new Ans01Main(mContext, DirectConnectionActivity.this,brushCalorie);
				ans01Util.init();
				ans01Util.setListener(new Ans01Main.AnfDeviceListener() {
					@Override
					public void DeviceState(int statu) {
						Log.e("hhy",statu+"msg");
						// State 1001 counts as connected and is routed like a successful ANF
						// device-list result.
						if(statu==1001){
							operation(REQUEST_DEVICEANF, RESULT_OK);
						}
					}

					@Override
					public void refreshDevices(String name, String address) {

					}
				});
				ans01Util.connectDevices(snAddress);
				break;
			case 5://新大陆me15
				me15Until = new ME15PosMain(mContext, DirectConnectionActivity.this, brushCalorie);
				me15DeviceList();
				break;
			case 6://信国都
				xgdUntil = new XGDPosMain(mContext, DirectConnectionActivity.this, brushCalorie);
				xgdUntil.scanBlueDevice(new XGDDeviceList.XGDBluetoothListener() {
					@Override
					public void onFindBlueDevice(String device, String mac) {
					}
					@Override
					public void onDidConnectBlueDevice(boolean onDidConnectBlueDevice) {
						if(onDidConnectBlueDevice){
							if (getIntent()!=null){
								operation(REQUEST_DEVICE_XGD, RESULT_OK);
							}
						}
					}
				});
				xgdUntil.connectBlueDevice(snAddress);
				break;
			default:
				// Any other type only shows a toast, and no reader is connected.
				AppToast.showShortText(mContext, "没获得pos型号");
				break;
			}
		}

	



	/**
	 * 检查蓝牙是否可用并已开启
	 */
	public void isOpen(){
		// A null adapter means the phone has no Bluetooth. The enable request uses request code 1,
		// and onActivityResult case 1 calls connectBlueTooth when the user agrees.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		 if(bluetoothAdapter == null) {
			 AppToast.showShortText(mContext, "蓝牙不可用");
		 } else {
			  if (bluetoothAdapter.isEnabled()) {
				  connectBlueTooth();
			  } else{
					Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					startActivityForResult(enableBtIntent, 1);
			  }
		  }
	}
	



	private void setSubView() {
		pinEdit.setEditView(ll_keyboard, keyboardView, false);
	}

	private void initEvent() {
		pinEdit.setOnKeyboardListener(new EditView.OnKeyboardListener() {

			@Override
			public void onShow() {
				// Posted so that the screen location and the keyboard height are read after
				// layout. Example: field bottom at 1600, screen 1920 and keyboard 600 give 1600 -
				// 1320 = 280, so the view scrolls 280 px plus 16 dp.
				llGuan.post(new Runnable() {
					@Override
					public void run() {
						int[] a = new int[2];
						pinEdit.getLocationOnScreen(a);
						height = (a[1] + pinEdit.getHeight()) - (ScreenUtil.getScreenHeight(mContext) - keyboardView.getHeight());
						if (height > 0) {
							llGuan.scrollBy(0, height + DensityUtil.dp2px(mContext, 16f));
						}
					}
				});
			}

			@Override
			public void onHide(boolean isDown) {
				// Undoes the scroll from onShow; if height is zero or less, no scroll was made and
				// none is undone.
				if (height > 0) {
					llGuan.scrollBy(0, -(height + DensityUtil.dp2px(mContext, 16f)));
				}
				if (isDown)
					Log.i("", "你点击了完成按钮");
			}

			@Override
			public void onPress(int key) {
				Log.d(TAG, "onPress: test");
			}
		});
	}

	/**
	 * 新大陆me15
	 */
	private void me15DeviceList() {
		Intent intent = new Intent(this, M15DeviceList.class);
		startActivityForResult(intent, REQUEST_DEVICE_NEWLAND);
	}

	/**
	 * Dynami_P27
	 */
	private void DynamiDeviceList() {
		Intent intent = new Intent(this, DynamiP27DeviceList.class);
		startActivityForResult(intent, REQUEST_DEVICE_DYNAMI);
	}

	/**
	 * BB_POS
	 */
	private void bbPosDeviceList() {
		Intent intent = new Intent(this, BBPOSDeviceList.class);
		startActivityForResult(intent, REQUEST_DEVICE_BBPOS);
	}

	private void yingLianDeviceList() {
		Intent intent = new Intent(this, YingLianDevce.class);
		startActivityForResult(intent, REQUEST_DEVICE_YINGLIAN);
	}
	
		/**
		 * 打开设备列表
		 */
	private void gotoDeviceList(Class<?> cla,int requestcode){
		// Generic launcher for a device list; the result arrives in onActivityResult under
		// requestcode.
		Intent intent = new Intent(this, cla);
		startActivityForResult(intent, requestcode);
	}
	private void gotoANFDeviceList() {
		Intent intent = new Intent(this, Anf01posDeviceList.class);
		startActivityForResult(intent, REQUEST_DEVICEANF);
	}

	/**
	 * Code 1 is the enable request from isOpen and code 3 reruns isOpen. The others are shared by
	 * onActivityResult and operation, so their values must stay distinct from each other and from
	 * 1 and 3.
	 */
	public final static int REQUEST_ENABLE_BT = 3;
	public final static int REQUEST_DEVICE_LIST = 1002;// ST pos
	public final static int REQUEST_DEVICE_BBPOS = 1003;// BB_POS
	public final static int REQUEST_DEVICE_YINGLIAN = 1004;// 银联
	public final static int REQUEST_DEVICE_NEWLAND = 1001;// me15
	public final static int REQUEST_DEVICEANF = 1008;// 安凡
	public final static int REQUEST_DEVICE_XGD = 1005;// 信国都
	public final static int REQUEST_DEVICE_DYNAMI= 1007;// Dynami_P27
	
	/**
	 * 设备连接结果处理
	 */
	public void operation(int requestCode,int resultCode){
		// Handles readers that report a connection through a listener instead of a device list. On
		// RESULT_OK it asks the helper for its serial (ME15, Dynami, ANF) or device info (BB_POS),
		// while ST only shows the prompt. Any other result finishes the activity, and codes with
		// no case do nothing.
		switch (requestCode) {
		case REQUEST_DEVICE_NEWLAND:
			if(resultCode==RESULT_OK){
			    // runOnUiThread lets the progress prompt be shown even when this is called from a
			    // reader callback.
			    mContext.runOnUiThread(new Runnable() {
			    	
					@Override
					public void run() {
						AppLog.i(TAG,"加载中。。。");
						HProgress.prompt(mContext, "请在POS上继续操作");
					}
				});
				me15Until.getSn();
			}else finish();
			break;
		case REQUEST_DEVICE_LIST:
			if(resultCode==RESULT_OK){
            mContext.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        AppLog.i(TAG,"加载中。。。");
                        HProgress.prompt(mContext, "请在POS上继续操作");
                    }
                });
			}else finish();
			break;
			case REQUEST_DEVICE_BBPOS:
				if(resultCode==RESULT_OK){
					mContext.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AppLog.i(TAG, "加载中。。。");
							HProgress.prompt(mContext, "请在POS上继续操作");
						}
					});
					bbPosUtils.getDeviceInfo();
				}else finish();
				break;
		case REQUEST_DEVICE_DYNAMI:
			if(resultCode==RESULT_OK){
				dynamiP27Util.getSn();
			}else finish();
			break;
		case REQUEST_DEVICEANF:
			if(resultCode==RESULT_OK){
				Log.e("hhy","1111111");
				ans01Util.getSn();
			}else finish();
			break;
		default:
			break;
		}
	}

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Case 1 answers the enable request from isOpen. The device-list cases repeat the steps
		 // in operation, and a non-OK result from any list finishes the activity.
		 switch (requestCode) {	
		 case 1:// 打开蓝牙
			 if (resultCode == Activity.RESULT_OK) {
					AppToast.showShortText(mContext, "蓝牙打开成功");
					connectBlueTooth();
			    } else{
			        AppToast.showShortText(mContext, "蓝牙打开失败");
			    }
			    break;
		 case REQUEST_ENABLE_BT:
			 if (resultCode == Activity.RESULT_OK) {
					isOpen();
			    } else{
			        AppToast.showShortText(mContext, "请打开蓝牙开启权限");
			    }
			    break;
		case REQUEST_DEVICE_NEWLAND:
			if(resultCode==RESULT_OK){
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AppLog.i(TAG,"加载中。。。");
						HProgress.prompt(mContext, "请在POS上继续操作");
					}
				});
				me15Until.getSn();
			}else finish();
			break;
		case REQUEST_DEVICE_LIST:
			if(resultCode==RESULT_OK){
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AppLog.i(TAG,"加载中。。。");
						HProgress.prompt(mContext, "请在POS上继续操作");
					}
				});
			}else finish();
			break;
		case REQUEST_DEVICE_BBPOS:
			if(resultCode==RESULT_OK){
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AppLog.i(TAG,"加载中。。。");
						HProgress.prompt(mContext, "请在POS上继续操作");
					}
				});
				bbPosUtils.getDeviceInfo();
			}else finish();
			break;
		case REQUEST_DEVICE_DYNAMI:
			if(resultCode==RESULT_OK){
				dynamiP27Util.getSn();
			}else finish();
			break;
		case REQUEST_DEVICE_YINGLIAN:
			if(resultCode==RESULT_OK){
				mContext.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AppLog.i(TAG,"加载中。。。");
						HProgress.prompt(mContext, "请在POS上继续操作");
					}
				});
				// The TYPE extra picks the helper class: a "C70" or "c70" prefix gets
				// YingLianV50SeUtil, anything else gets YingLianV50Util. Because the field is
				// static, a helper left from an earlier instance is kept even if its class
				// differs.
				String pos_type = data.getStringExtra("TYPE");
				AppLog.i(TAG,"c70 pos机类型"+pos_type);
				if (pos_type.startsWith("C70") || pos_type.startsWith("c70")) {
					if (yingLianV50Util==null) {
						yingLianV50Util= new YingLianV50SeUtil(mContext, DirectConnectionActivity.this,brushCalorie);
					}
	            }else{
	            	if (yingLianV50Util==null) {
	            		yingLianV50Util = new YingLianV50Util(mContext, DirectConnectionActivity.this,brushCalorie);
					}
	            }
				yingLianV50Util.init();
			}else finish();
			break;
		case REQUEST_DEVICEANF:
			if(resultCode==RESULT_OK){
				Log.e("hhy","222222");
				ans01Util.getSn();
			}else finish();
			break;
		default:
			break;
		}
    }

	public void pinClick() {
		// Does nothing if PIN entry is already selected; otherwise it selects it and shows the
		// field.
		if(pinRadio.isChecked())
			return;
		else{
			pinRadio.setChecked(true);
			pinEdit.setVisibility(View.VISIBLE);
		}	
	}

	public void noPinClick() {
		// Does nothing if no-PIN is already selected; otherwise it selects it and clears and hides
		// the PIN.
		if(noPinRadio.isChecked())
			return;
		else{
			noPinRadio.setChecked(true);
			pinEdit.setText("");
			pinEdit.setVisibility(View.GONE);
		}		
	}

	public void next() {
		// With PIN entry chosen, an empty PIN or one under 6 characters stops with a toast. Types
		// 1 and 4 also need FormatTools.isValidInt and get the plain PIN, and type 5 hands it to
		// the ME15 helper. Other types build a block with PinBlock.X98GetPinBlock, but only when a
		// card number is known. The no-PIN path goes straight to encryptPinBlock(null).
		byte[] pinBlock = null;
		if (pinRadio.isChecked()) {
			String pin = "";
			try {
				pin = pinEdit.getText().toString().trim();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if ("".equals(pin)) {
				pinEdit.setText("");
				AppToast.showLongText(mContext, "请输入密码");
				return;
			} else if (pin.length() < 6) {
				AppToast.showLongText(mContext, "密码格式错误");
				return;
			} else {
				// The progress dialog opened here is dismissed on a validation failure; otherwise
				// it stays up until a later callback such as toSignActivity dismisses it.
				HProgress.show(mContext, null);
				if(mPosType==1){
					try{
						if(FormatTools.isValidInt(pin)){
							dynamiP27Util.setPin(pin);
						}else{
							AppToast.showLongText(mContext, "密码格式错误，请输入正确的银行卡密码");
							HProgress.dismiss();
						}
					}catch(Exception e){
						finish();
					}
				}else if (mPosType==4) {
					try{
						if(FormatTools.isValidInt(pin)){
							ans01Util.setPin(pin);
						}else{
							AppToast.showLongText(mContext, "密码格式错误，请输入正确的银行卡密码");
							HProgress.dismiss();
						}
					}catch(Exception e){
						finish();
					}
				} else if (mPosType==5) {
					me15Until.me15doPinInput(pin);
				} else {
					if(brushCalorie.getCardNo()!=null){
						pinBlock=PinBlock.X98GetPinBlock(pin, brushCalorie.getCardNo());
					}
					encryptPinBlock(pinBlock);
				}
			}
		} else {
			encryptPinBlock(null);
		}
	}

	/**
	 * 网络访问
	 * 
	 */
	public class NetContent extends NetAsyncTask {
		/**
		 * mType picks the branch in handleResult; every call site puts its JSON under the single
		 * "requestData" parameter.
		 */
		private int mType = 1;
		private String result;
		private Map<String, String> mParams;

		public NetContent(Handler handler, int type,
				Map<String, String> params) {
			super(handler);
			this.mParams = params;
			this.mType = type;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... args) throws Exception {
			// args[0] is the action path given to execute. It returns "0" when the POST produced
			// any response and "1" when it returned null.
			String url = args[0];
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, url, mParams);
			return result != null ? "0" : "1";
		}

		@Override
		protected void handleResult() {
			// A null or empty response skips all handling, including dismissing the progress
			// dialog.
			if (result != null && !"".equals(result)) {
				SnPmsPosInfoResponseDTO infoResponse;
				CreditPaymentSignResponseDTO signResponse;
				PersonalPaymentConsumptionResponseDTO mPosItemResult;
				HProgress.dismiss();
				switch (mType) {
				case 1://检测返回
					AppLog.i("PosPayActivity", "pos绑定检测返回：" + result);
					infoResponse = MyGson.fromJson(mContext, result,SnPmsPosInfoResponseDTO.class);
					if (null != infoResponse) {
						if (0 == infoResponse.getRetCode()) {
							// When usestatus is 1, every type goes to sign-in. Otherwise the ST
							// reader starts swiping with amt right away, and the other types still
							// sign in.
							if(infoResponse.getUsestatus()==1){
								requestSignIn(2);
							}else{
								switch (mPosType) {
								case 0:
									stPosUtil.startSwipe(amt);
									break;
								case 1:
									requestSignIn(2);
									break;
								case 2:
									requestSignIn(2);
									break;
								case 3:
									requestSignIn(2);
									break;
								case 4:
									requestSignIn(2);
									break;
								case 5:
									requestSignIn(2);
									break;
								case 6:
									requestSignIn(2);
									break;
								default:
									break;
								}
							}
						} else 	AppToast.showLongText(mContext, infoResponse.getRetMessage());
					}
					break;
					case 2://签到返回
						AppLog.i("PosPayActivity", "签到返回");
						signResponse = MyGson.fromJson(mContext, result,CreditPaymentSignResponseDTO.class);
						if (null != signResponse) {
							if (0 == signResponse.getRetCode()) {
								String pinCheck = signResponse.getChkVal();
								String pikChkVal = signResponse.getPikChkVal();
								String macCheck = signResponse.getMacChkVal();
								String theSecretKey = signResponse.getTheSecretKey();
								String reservedPrivate = signResponse.getReservedPrivate();
								String keyData = signResponse.getWorkKeyFormat();
								// getTMK's second parameter receives workKeyFormat, which is the
								// string it splits; the ChkVal value goes into its third slot.
								int type = signResponse.getType();
								switch (mPosType) {
								case 0:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 1:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 2:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 3:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 4:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 5:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								case 6:
									getTMK(theSecretKey,keyData,pinCheck,pikChkVal,type);
									break;
								default:
									break;
								}
							} else AppToast.showLongText(mContext, signResponse.getRetMessage());
						}
						break;
					// Answer to workKeySuccess; it is only logged.
					case 3://密钥状态修改
						AppLog.i("PosPayActivity", "密钥状态修改成功：" + result);
						break;
					case 4:// 查询余额返回
						mPosItemResult = MyGson.fromJson(mContext, result,PersonalPaymentConsumptionResponseDTO.class);
						if (null != mPosItemResult) {
							int resultCode = mPosItemResult.getRetCode();
							// On success the original extras are forwarded to PaySuccessActivity
							// and this activity stays open; on failure it shows the message and
							// finishes.
							if (resultCode == 0) {
								// 跳到余额查询成功界面
								Intent intent = new Intent(mContext,PaySuccessActivity.class);
								intent.putExtra("business_code", "A018");
								intent.putExtra("orderNumber", mPosItemResult.getOrderNumber());
								intent.putExtra("tradingHours", mPosItemResult.getTradingHours());
								intent.putExtra("merchatName", mPosItemResult.getMerchatName());
								intent.putExtra("balanceAmount", mPosItemResult.getBalanceAmount());
								if(mPosItemResult.getCardNo() != null){
									intent.putExtra("cardNO", mPosItemResult.getCardNo());
								}
								intent.putExtras(mBundle);
								startActivity(intent);
							} else {
								AppToast.showLongText(mContext, mPosItemResult.getRetMessage());
								finish();
							}
						}
						break;
					}
			}
		}
	}

		private void encryptPinBlock(byte[] pinBlock) {
			// Goes on to the card check only when no block was built, that is on the no-PIN path
			// or when the card number was missing.
			if (pinBlock == null) {
				toSignActivity(brushCalorie);
			}
		}
		
		/**
		 * pos绑定检测
		 */
		@Override
		public void requestPosBind(int resultcode,String sn) {
			// The caller's resultcode becomes the NetContent type, so handleResult reads the
			// answer as a bind check only when it is 1. The serial is kept for requestSignIn.
			this.netCode = resultcode;
			this.sn = sn;
			SnPmsPosInfoRequestDTO posReqDTO = new SnPmsPosInfoRequestDTO();
			posReqDTO.setSn(sn);
			String requestContent = MyGson.toJson(posReqDTO);
			AppLog.i("检测POS请求：", requestContent);
            Map<String, String> map = new HashMap<>();
            map.put("requestData", requestContent);
			new NetContent(mHandler, netCode, map).execute("PmsPosInfoAction/querySnTBusinessPos.action");
		}

		/**
		 * 签到
		 */
		private void requestSignIn(int resultcode) {
			// Sends the serial saved by requestPosBind, and its answer is handled as type 2.
			this.netCode = resultcode;
			CreditPaymentSignRequestDTO creditPaymentReqDTO = new CreditPaymentSignRequestDTO();
			creditPaymentReqDTO.setSn(sn);
			String requestContent = MyGson.toJson(creditPaymentReqDTO);
			AppLog.i("签到请求：", requestContent);
            Map<String, String> map = new HashMap<String, String>();
            map.put("requestData", requestContent);
			new NetContent(mHandler, netCode, map).execute("commonAction/signInAction.action");
		}
		
		/**
		 * 拆分签到返回的工作密钥并装载到POS
		 */
		private void getTMK(String theSecretKey,String pinCheck,String chkVal,String pikChkVal,int type) {
			// A null secret key or key string shows the sign-in failed toast, and an empty key
			// string returns silently. An 80-character string splits as 32 PIN key, 16 check, 16
			// MAC key and 16 check; any other length is read as 16, 8, 16 and 8. Anything shorter
			// than 48 characters throws from substring.
			if(null!=theSecretKey&&null!=pinCheck){
				if("".equals(pinCheck)){
					return;
				}
					if(pinCheck.length()==80){
						pink = pinCheck.substring(0, 32);
						pinkChk = pinCheck.substring(32, 48);
						mack = pinCheck.substring(48,64);
						mackChk = pinCheck.substring(64,80);
					}else {
						pink = pinCheck.substring(0, 16);
						pinkChk = pinCheck.substring(16, 24);
						mack = pinCheck.substring(24,40);
						mackChk = pinCheck.substring(40,48);
					}
					// Only the first 8 characters of each check value are sent to ME15 and XGD; in
					// the 48-character layout that is the whole check.
					String pinkChkPrefix=pinkChk.substring(0, 8);
					String mackChkPrefix=mackChk.substring(0, 8);
					switch (mPosType) {
					case 0://ST pos
						HProgress.prompt(mContext, "请在POS上继续操作");
						stPosUtil.disperseTMK(pinCheck,amt);
						break;
					case 1://Dynami_P27
						// In the 80-character layout, 0 to 40 is the 32-character PIN key plus 8
						// check characters, and 48 to 72 is the 16-character MAC key plus 8 check
						// characters.
						dynamiP27Util.importWorkingKey(pinCheck.substring(0, 40), pinCheck.substring(48, 72), mMoney);
						break;
					case 2://BB_POS
						// The 16-character MAC key is padded with sixteen F characters to 32
						// before its check value is appended; the field itself is changed, but
						// each getTMK call recomputes it from substring.
						mack=mack+"FFFFFFFFFFFFFFFF";
						bbPosUtils.confirmAmount(mack+mackChk,pink+pinkChk, mMoney);
						break;
					case 3://银联 pos
						yingLianV50Util.swipOrInsertCard(mMoney,pink+pinkChk,mack+mackChk);
						break;
					case 4://安凡pos
						ans01Util.importWorkingKey(pinCheck.substring(0, 40), pinCheck.substring(48, 72), mMoney);
						break;
					case 5://新大陆me15
						HProgress.prompt(mContext, "正在装载密钥。。。");
						me15Until.setMainKey(pink,mack,pinkChkPrefix,mackChkPrefix,mMoney);
						break;
					case 6://信国都
						HProgress.prompt(mContext, "正在装载密钥。。。");
						xgdUntil.updateKey(pink,mack,pinkChkPrefix,mackChkPrefix,mMoney);
						break;
					default:
						break;
					}
			} else AppToast.showLongText(mContext, "签到失败");
		}

		/**
		 * Key parts filled by getTMK; they stay empty until a sign-in answer with a key string
		 * arrives.
		 */
		String pink="";
		String pinkChk="";
		String mack="";
		String mackChk="";
		
		/**
		 * 判断信息都有得话去自己交易界面
		 */
		@Override
		public void toSignActivity(BrushCalorieOfConsumptionRequestDTO o) {
			// Any missing serial, card number, expiry or track-two field, or a card number that
			// fails FormatTools.checkBankCard, ends the activity with a re-swipe toast.
			HProgress.dismiss();
			if ("".equals(o.getSn()) || o.getSn() == null) {
				AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
				finish();
			} else if ("".equals(o.getCardNo()) || o.getCardNo() == null) {
				AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
				finish();
			} else if (!FormatTools.checkBankCard(o.getCardNo())) {
				AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
				finish();
			} else if ("".equals(o.getCardValid()) || o.getCardValid() == null) {
				AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
				finish();
			} else if ("".equals(o.getTwoTrack()) || o.getTwoTrack() == null) {
				AppToast.showLongText(mContext, "卡信息读取失败，请重新刷卡");
				finish();
			} else {
					// With no password, every '1' in a non-empty service code becomes '2'; for
					// example "101" becomes "202".
					if (("".equals(o.getPassword()) || o.getPassword() == null) && !TextUtils.isEmpty(o.getServiceCode())) {
						o.setServiceCode(o.getServiceCode().replace("1", "2"));
					}
					// 余额查询
					if (mBundle.getString("business_code") != null
							&& "A018".equals(mBundle.getString("business_code"))) {
						toCheckBalance(o);
						closeBluetooth();
					} else {
						// The pay amount comes from the "money" extra, not from real_pay, which is
						// the value shown on screen.
						o.setPayAmount(mBundle.getString("money"));
						Intent intent = new Intent(mContext, SignActivity.class);
						mBundle.putSerializable("pos_data", o);
						intent.putExtras(mBundle);
						startActivity(intent);
						// 关闭蓝牙
						closeBluetooth();
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
						finish();
					}
				
			}
		}
		private void toCheckBalance(BrushCalorieOfConsumptionRequestDTO o) {
			PersonalPaymentConsumptionRequestDTO requestDto = new PersonalPaymentConsumptionRequestDTO();
			// Needs the location stored in HomePayActivity's static fields. When latitude is null
			// it returns after the toast, and the caller still closes Bluetooth. The answer comes
			// back as type 4.
			if (HomePayActivity.latitude == null) {
				AppToast.showLongText(mContext, "获取位置失败，获取位置权限被禁止，请在手机设置或应用授权管理中打开");
				return;
			}
			requestDto.setBdCityCode(HomePayActivity.cityCode);
			requestDto.setBdLat(HomePayActivity.latitude);
			requestDto.setBdLng(HomePayActivity.lontitude);
			requestDto.setAmount("");
			requestDto.setMobilePhone(mBundle.getString("phoneNum"));
			requestDto.setReason("");
			requestDto.setPayee("");
			requestDto.setOrderId("");
			requestDto.setDealGrade("");
			requestDto.setDto(o);
			String requestDtoDto = MyGson.toJson(requestDto);
            Map<String, String> map = new HashMap<String, String>();
            map.put("requestData", requestDtoDto);
			new NetContent(mHandler, 4, map).execute("balanceInquiryAction/searchBalance.action");
		}

	@Override
	public void showPinView(boolean show) {
		// Shows or hides the whole PIN input block.
		if (show){
			mPinInputLinear.setVisibility(View.VISIBLE);
		}else {
			mPinInputLinear.setVisibility(View.GONE);
		}
	}

	@Override
	public void workKeySuccess(int resultcode,String status) {
		// The caller's resultcode becomes the NetContent type; handleResult only logs the answer
		// when it is 3.
		PaymentSignResponseRequestDTO posReqDTO = new PaymentSignResponseRequestDTO();
		posReqDTO.setStatus(status);
		String requestContent = MyGson.toJson(posReqDTO);
		AppLog.i("pos灌密钥：", requestContent);
        Map<String, String> map = new HashMap<String, String>();
        map.put("requestData", requestContent);
		new NetContent(mHandler, resultcode, map).execute("commonAction/conditionAction.action");
	}

	/**
	 * Given to every NetContent through its base constructor. The show-dialog message opens
	 * progress, the dismiss message is ignored, the show-text message toasts arg1 and closes
	 * progress, and message 11 shows a disconnect toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_dialog:
				if (null != mContext) {
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_dismiss_dialog:
				break;
			case R.id.ui_show_text:
				if (null != mContext) {
					AppToast.showLongText(mContext, msg.arg1);
				}
				HProgress.dismiss();
				break;
			case 11:
				AppToast.showLongText(mContext, "连接断开");
			break;
			default:
				break;
			}
		}
	};

    @Override
    protected void onDestroy() {
        super.onDestroy();
		// The YingLian helper is shut down here rather than in closeBluetooth, whose case 3 is
		// empty. Clearing the static field makes the next result create a fresh helper.
		switch (mPosType) {
			case 0:
				closeBluetooth();
				break;
			case 1:
				closeBluetooth();
				break;
			case 2:
				closeBluetooth();
				break;
			case 3:
				if (yingLianV50Util!=null){
					yingLianV50Util.exitV50();
				}
				yingLianV50Util=null;
				break;
			case 4:
				closeBluetooth();
				break;
			case 5:
				closeBluetooth();
				break;
			case 6:
				closeBluetooth();
				break;
			default:
				break;
		}
        // Closes any progress dialog still open, such as one shown by next or a result prompt.
        HProgress.dismiss();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
	/**
	 * 关闭蓝牙
	 */
	public void closeBluetooth() {
		AppLog.getLog();
		// Runs from toSignActivity and again from onDestroy. Types 1, 4, 5 and 6 clear their
		// helper, so the second call skips the disconnect. Types 0 and 2 keep theirs, so stop is
		// called again on them.
		switch (mPosType) {
			case 0:
				if (stPosUtil != null){
					stPosUtil.stopConnection();

				}

				break;
			case 1:
				if (dynamiP27Util != null) {
					dynamiP27Util.disconnectDevice();
				}
				dynamiP27Util = null;
				break;
			case 2:
				if (bbPosUtils != null) {
					bbPosUtils.stopConnection();
				}
				break;
			case 3:

				break;
			case 4:
				if (ans01Util != null) {
					ans01Util.disconnectDevice();
				}
				ans01Util = null;
				break;
			case 5:
				if (me15Until != null) {
					me15Until.disconnect();
				}
				me15Until = null;
				break;
			case 6:
				if (xgdUntil != null) {
					xgdUntil.disConnect();
				}
				xgdUntil = null;
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key handling is left entirely to the base class.
		return super.onKeyDown(keyCode, event);
	}
}
