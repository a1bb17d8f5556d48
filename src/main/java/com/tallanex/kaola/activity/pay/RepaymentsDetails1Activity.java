/*
 * Shows repayment details for the business type passed in the launching intent, and routes the
 * user on to POS card payment, account payment or card-free payment. onCreate reads the bundle,
 * formats the amount and decides which views are visible. Checking radio_left starts a lookup
 * through request, which builds JSON parameters and runs a NetCotnent task. Each task posts to one
 * shared endpoint, and its handleResult parses the reply by request code and may start another
 * activity or another request. mBundle is changed in place and forwarded as extras to every screen
 * started here, and the POS type in type comes from setPosType or from the PosTypeActivity result.
 */
package com.tallanex.kaola.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BaseActivity;
import com.tallanex.kaola.activity.NoCardPayActivity;
import com.tallanex.kaola.activity.PayByAccountActivity;
import com.tallanex.kaola.activity.PosTypeActivity;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AccessPersonalInformationRequestDTO;
import com.tallanex.kaola.jsondto.AccessPersonalInformationResponseDTO;
import com.tallanex.kaola.jsondto.LegalPersonInformationResponseDTO;
import com.tallanex.kaola.jsondto.MerchantsTheBindingPosResponseDTO;
import com.tallanex.kaola.jsondto.MerchantsThePmsPosInfoResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SnPmsPosInfoRequestDTO;
import com.tallanex.kaola.jsondto.SnPmsPosInfoResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentsDetails1Activity extends BaseActivity {

	/**
	 * View fields are filled by the ButterKnife binding in onCreate and are null before it.
	 */
	TopBarView mTopBar;
	RadioGroup mrepayments_rg;
	TextView mtv_business_name;
	LinearLayout mConsumeMoney;
	TextView mtv_money;
	TextView pos_name;
	RadioButton mradio_left;
	Button mconfirmBt;
	LinearLayout melect_pos;
	RelativeLayout edit_input;
	EditText activation_code;
	private CommentDialog dialog;

	private static final String TAG = "RepaymentsDetailsActivity";
	/**
	 * These request codes choose both the endpoint in request and the response branch in
	 * handleResult.
	 */
	public static final int POS_TYPE_CODE = 5;
	private static final int INFO_CODE = 1;
	private static final int NO_CARD_INFO_CODE = 2;
	private static final int IS_POS_BIND_CODE = 3;
	private static final int BIND_POS_CODE = 4;
	/**
	 * Same object as the activity; the handler checks it for null before showing any UI.
	 */
	private Context mContext = this;
	/**
	 * The launching intent's extras; later steps add money, pos_type, posSn and identity values to
	 * this same object and forward it.
	 */
	private Bundle mBundle;
	private String money;
	private String realMoney;
	private String mType;
	private String mGrade;
	/**
	 * POS type code sent on as pos_type; it is 0 by default and changed by setPosType and
	 * onActivityResult.
	 */
	private int type;
	private String sn;
	private String posModel;
	private List<MerchantsThePmsPosInfoResponseDTO> info;
	private String posSn;
	private List<String> data;
	private String activationCode;

	/**
	 * Bound to the looper of the thread that creates the activity; it shows or hides the progress
	 * dialog, or shows a toast whose text resource comes from arg1.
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
		setContentView(R.layout.repayments_details);
		// Binding must follow setContentView so the required views exist; every view access below
		// depends on it.
		ButterKnife.bind(this);
		mBundle = getIntent().getExtras();

		mTopBar.setActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.repayments_detials));

		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		// A missing or empty money leaves the amount view as the layout set it; otherwise the
		// formatted amount is shown with the yuan suffix.
		money = mBundle.getString("money");
		if (money != null && !"".equals(money)) {
			mtv_money.setText(FormatTools.getFormatAmt(money) + "元");
		}

		// A013 and A513 hide POS selection and the activation code input; A018 styles the radio as
		// a balance option, hides the amount row and changes the title; any other code hides the
		// radio as well.
		if (mBundle.getString("business_code").equals("A013") || mBundle.getString("business_code").equals("A513")) {
			melect_pos.setVisibility(View.GONE);
			edit_input.setVisibility(View.GONE);

		} else if (mBundle.getString("business_code").equals("A018")) {
			mradio_left.setBackgroundResource(R.drawable.balance_press);
			mConsumeMoney.setVisibility(View.GONE);
			mTopBar.setTitle(getResources().getString(R.string.pos_balance_title));
		} else {
			mradio_left.setVisibility(View.GONE);
			melect_pos.setVisibility(View.GONE);
			edit_input.setVisibility(View.GONE);
		}

		posSn = getIntent().getExtras().getString("posSn");
		posModel = getIntent().getStringExtra("posModel");
		// The model string picks the POS type; an unmatched model leaves type unchanged and hides
		// select_pos.
		setPosType(posModel);
		// These two lines run after the branch above, so select_pos and radio_left end up hidden
		// whichever business code arrived.
		melect_pos.setVisibility(View.GONE);
		mradio_left.setVisibility(View.GONE);
		setRadioListener();
	}

	private void setRadioListener() {
		mtv_business_name.setText(mBundle.getString("business_name"));
		Log.d("==============", mBundle.getString("business_code"));
		// Only radio_left is handled; checking it hides both input rows and asks the server which
		// POS the merchant has bound.
		mrepayments_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_left:
					edit_input.setVisibility(View.GONE);
					melect_pos.setVisibility(View.GONE);
					request(IS_POS_BIND_CODE);
					break;

				}
			}
		});

	}

	/**
	 * Builds the parameters for the given code and starts one NetCotnent task; the reply is
	 * handled later in handleResult, not here.
	 */
	private void request(int code) {
		Map<String, String> params = null;
		String details = null;
		if (code == INFO_CODE) {
			AccessPersonalInformationRequestDTO dto = new AccessPersonalInformationRequestDTO();
			// The phone number comes from private preferences; an absent key sends an empty phone
			// number.
			SharedPreferences sharedPreferences = getSharedPreferences("ouda.preferences", Context.MODE_PRIVATE);
			String phone = sharedPreferences.getString("login_phone", "");
			dto.setMobilePhone(phone);
			details = MyGson.toJson(dto);
			params = new HashMap<String, String>();
			params.put("requestData", details);
			new NetCotnent(mHandler, code, params).execute("ViewKyMerchantinfoAction/merchantQuery.action");
		} else if (code == IS_POS_BIND_CODE) {
			// No parameters are built for this lookup, so the task receives a null map.
			new NetCotnent(mHandler, code, params).execute("pmsMerchantPosAction/searchMerchantPosInfo.action");
		} else if (code == BIND_POS_CODE) {
			SnPmsPosInfoRequestDTO dto = new SnPmsPosInfoRequestDTO();
			// The SN sent to the server is the activationCode field.
			dto.setSn(activationCode);
			details = MyGson.toJson(dto);
			AppLog.i("检测POS请求：", details);
			params = new HashMap<String, String>();
			params.put("requestData", details);
			new NetCotnent(mHandler, code, params).execute("PmsPosInfoAction/querySnTBusinessPos.action");
		} else {
			// Every other code, NO_CARD_INFO_CODE included, goes to the legal person information
			// action with a null map.
			new NetCotnent(mHandler, code, params).execute("commonAction/legalPersonInformationAction.action");

		}

	}

	/**
	 * Network task tied to one request code; it stores the raw reply in result so handleResult can
	 * parse it according to mType.
	 */
	public class NetCotnent extends NetAsyncTask {
		/**
		 * Shadows the activity's mType field; inside this class mType means the request code.
		 */
		private int mType = INFO_CODE;
		private Map<String, String> mParams;
		private String result;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			this.mType = type;
			this.mParams = params;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// Every request POSTs to the same base URL, with the action path passed as the first
			// execute argument.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			// Only null counts as a failure here; an empty reply still returns 0 but is then
			// skipped in handleResult.
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected void handleResult() {
			// In each branch below, a reply that does not parse gives a null DTO and is ignored.
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case INFO_CODE:
					AccessPersonalInformationResponseDTO dto = MyGson.fromJson(mContext, result, AccessPersonalInformationResponseDTO.class);
					if (dto != null) {
						if (dto.getRetCode() == 0) {
							// Payment goes ahead only when the formatted amount does not exceed
							// the returned balance: 100.00 against a balance of 80.00 shows the
							// insufficient funds toast, while against 150.00 the account payment
							// screen opens.
							String balace = FormatTools.getFormatAmt(money);
							if (Float.parseFloat(balace) <= Float.parseFloat(dto.getBalance())) {
								Intent intent = new Intent(mContext, PayByAccountActivity.class);

								mBundle.putString("money", money);
								intent.putExtras(mBundle);
								startActivity(intent);
							} else {
								AppToast.showLongText(mContext, getString(R.string.no_remain_money));
							}
						}
					}
					break;
				case NO_CARD_INFO_CODE:
					LegalPersonInformationResponseDTO dto1 = MyGson.fromJson(mContext, result, LegalPersonInformationResponseDTO.class);
					if (dto1 != null) {
						if (dto1.getRetCode() == 0) {
							Intent intent = new Intent(mContext, NoCardPayActivity.class);
							// The identity number and real name from the reply are added to the
							// shared bundle for the card-free payment screen.
							mBundle.putString("money", money);
							mBundle.putString("userId", dto1.getCrpIdNo());
							mBundle.putString("real_name", dto1.getCrpNm());
							intent.putExtras(mBundle);
							startActivity(intent);
						} else {
							AppToast.showLongText(mContext, dto1.getRetMessage());
						}
					}
					break;
				case IS_POS_BIND_CODE:
					MerchantsTheBindingPosResponseDTO dto2 = MyGson.fromJson(mContext, result, MerchantsTheBindingPosResponseDTO.class);
					if (dto2 != null) {
						if (dto2.getRetCode() == 0) {
							info = dto2.getPmsPosInfo();

							if (!"".equals( info ) && info != null) {
								edit_input.setVisibility(View.GONE);
								try {

									// Takes sn from the first POS entry; an empty list makes
									// get(0) throw, the catch absorbs it, and sn and type keep
									// their old values.
									sn = info.get( 0 ).getStartusedate();

									// The type is refreshed from sn only while radio_left is
									// checked.
									if (mradio_left.isChecked()){
										setPosType(sn);
									}
								}catch (Exception e){

								}

							} else {
								// A null list means no POS is bound, so the activation code input
								// is shown.
								edit_input.setVisibility(View.VISIBLE);
							}

						} else {
							AppToast.showLongText(mContext, dto2.getRetMessage());
						}
					}
					break;

				case BIND_POS_CODE:
					SnPmsPosInfoResponseDTO dto4 = MyGson.fromJson(mContext, result, SnPmsPosInfoResponseDTO.class);
					if (dto4 != null) {
						// Only return code 51 moves on to the legal person lookup; any other code
						// shows the server's message.
						if(dto4.getRetCode() == 51) {
							request(NO_CARD_INFO_CODE);
						}else{
							AppToast.showLongText(mContext, dto4.getRetMessage());
						}
					}
					break;
				}
			}
		}

	}

	/**
	 * Maps a model string to a POS type code: 100005 sets type 6, while 100002 and ZD6100 both set
	 * 0. The argument must not be null, and an unmatched string only hides select_pos.
	 */
	public void setPosType(String type) {

		if (type.equals("100002") || type.equals("ZD6100")) {

			this.type = 0;

		} else if (type.equals("100005")) {

			this.type = 6;

		} else if (type.equals("100008")) {

			this.type = 4;

		} else {

			melect_pos.setVisibility(View.GONE);
		}

	}

	/**
	 * Click handler for confirmBtn, attached by the view binding.
	 */
	public void confirm() {
		intentTo();

	}

	private void intentTo() {
		// putExtras copies the bundle's current entries, including the pos_type and posSn added
		// below, into the intent for PosPay1Activity.
		Intent intent = new Intent(mContext, PosPay1Activity.class);

		int degrade = mBundle.getInt("deal_grade");

		mBundle.putInt("pos_type", type);
		mBundle.putString("posSn", posSn);
		intent.putExtras(mBundle);
		startActivity(intent);
		// Applies a slide-in-from-right transition to the screen change.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void selectPos() {
		Intent intent = new Intent(this, PosTypeActivity.class);
		// Request code 1 is the one onActivityResult matches.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results are ignored, so type keeps its earlier value.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1: {
				type = data.getIntExtra("type", 0);
				pos_name.setText(data.getStringExtra("posName"));
				// A picked type of 5 is sent on as 4, the same code setPosType gives for 100008.
				if (type == 5) {
					type = 4;
				}
			}
			}
		}
	}
}
