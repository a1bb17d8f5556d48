/*
 * Lets the user enter or pick a phone number, looks up details for that number, loads the matching
 * recharge products into a grid and hands the chosen product on to RepaymentsDetailsActivity.
 * Typing a valid number starts a two-step chain run by the inner NetCotnent task. First a
 * PHONE_CODE lookup fills provincenameStr and isptypeStr. Then an INFO_CODE query sends those two
 * values back and fills data and the grid. A grid click copies the product's fields into the
 * activity's String fields, and charge() reads them, so charge only proceeds once a product has
 * been picked after the last number change. Picking a contact writes its number into the same
 * EditText, which re-enters the chain through the text watcher.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.RechargeGridViewAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsPhoneProducts;
import com.tallanex.kaola.jsondto.PrepaidPhoneProductQueryRequestDTO;
import com.tallanex.kaola.jsondto.PrepaidPhoneProductQueryResponseDTO;
import com.tallanex.kaola.jsondto.PrepaidPhoneThemRoughlyQueryRequestDTO;
import com.tallanex.kaola.jsondto.PrepaidPhoneThemRoughlyQueryResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneRechargeActivity extends BaseActivity {

	private Context mContext = this;

	private static final String TAG = PhoneRechargeActivity.class
			.getSimpleName();
    TopBarView mTopBar;
    TextView mtv_name;
    TextView phoneType;
    TextView mprice_money;
    EditText mphoneNum;
    Button mchargeBtn;
    Button maddressBtn;
    GridView mGrid_select_money;
	/**
	 * Request kinds passed to requestMoney and stored in NetCotnent.mType; handleResult switches
	 * on the same values to choose which response DTO to parse.
	 */
	private static final int PHONE_CODE = 2;
	private static final int INFO_CODE = 1;

	/**
	 * Products from the last INFO_CODE reply; grid positions index into this list, and the text
	 * watcher clears it whenever a new valid number is entered.
	 */
	private List<PmsPhoneProducts> data;

	private String money_denomina;
	private Bundle bundle;
	/**
	 * Fields of the selected product plus the two lookup results; priceMoneyStr stays null until a
	 * grid item is clicked, and that is what charge() checks.
	 */
	private String priceMoneyStr, timeStr, provincenameStr, proStr, isptypeStr, costPrice;

	private RechargeGridViewAdapter mRechargeAdapter;

	String username, usernumber;

	private int retcode = 1;

	/**
	 * Runs on the main thread and reacts to three message ids: show HProgress, dismiss it, or show
	 * a long toast built from msg.arg1.
	 */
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
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_recharge);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.phone_recharge));
        CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		bundle = this.getIntent().getExtras();
		setPhoneNumListener();
		mRechargeAdapter = new RechargeGridViewAdapter(getApplication());
		// A click marks the position in the adapter and copies that product's price, delay time,
		// content, id and cost price into the fields charge() sends on; a product priced 49.8, for
		// example, shows 实付金额:49.8元.
		mGrid_select_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					mRechargeAdapter.selectPosition(position);
					priceMoneyStr = data.get(position).getProdprice();
					timeStr = data.get(position).getProddelaytimes();
					money_denomina = data.get(position).getProdcontent();
					proStr = data.get(position).getProdid();
					costPrice = data.get(position).getCostprice();
					mprice_money.setText("实付金额:" + priceMoneyStr + "元");
				}
			});
	}

	/**
	 * Bound to the address button; opens the system contact picker, and the picked contact comes
	 * back through onActivityResult.
	 */
	public void getAddress() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, 0);
	}

	private void setPhoneNumListener() {
		mphoneNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// checkPhone gates the lookup, so partial or invalid input only clears the name
				// and phoneType labels and sends no request.
				String phone = mphoneNum.getText().toString();
				boolean isOk = FormatTools.checkPhone(phone);
				if (isOk) {
					if (!"".equals(phone)) {
						mprice_money.setText("");
						// Clearing the price and product list before the new request means
						// charge() refuses until a product is picked again for the new number.
						priceMoneyStr = null;
						if (data != null) {
							data.clear();
						}
						requestMoney(PHONE_CODE);
					}
				} else {
					mtv_name.setText("");
					phoneType.setText("");
				}
			}
		});
	}

	/**
	 * Handles the contact picker's return; only RESULT_OK is processed, so a cancelled pick leaves
	 * every field untouched, and requestCode is not checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 联系人返回
		if (Activity.RESULT_OK == resultCode) {
			Cursor cursor = null;
			Cursor phone = null;
			try {
				ContentResolver reContentResolverol = getContentResolver();
				// 联系人的Uri
				Uri ontactData = data.getData();
				cursor = reContentResolverol.query(ontactData, null,
						null, null, null);
				cursor.moveToFirst();
				// 获取联系人姓名
				username = cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				// 获取联系人ID
				String contactId = cursor.getString(cursor
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
				// 查询指定联系人的电话（一个姓名可以对应多个电话）
				phone = reContentResolverol
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = " + contactId, null, null);

				// Every phone row of the contact is written in turn, so the field ends with the
				// last row's number, and each setText fires the text watcher and its lookup chain.
				while (phone.moveToNext()) {
					// 联系人电话
					usernumber = phone
							.getString(phone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					mtv_name.setText(username);
					String phontStr = StringTools.phontSubStr(usernumber);
					mphoneNum.setText(phontStr);
				}
			} catch (Exception e) {
				// Any exception thrown during the queries ends in this same permission tip dialog,
				// which closes only through its button.
				final CommentTipDialog dialog = new CommentTipDialog(mContext,
						R.style.mydialog);
				dialog.show();
				dialog.setTipInfo("权限提示", "获取联系人权限被禁止，请在手机设置或应用授权管理中打开",
						"我知道了");
				dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
					@Override
					public void doClickListener() {
						dialog.dismiss();
					}
				});
			} finally {
				// Both cursors are closed here whether the queries succeeded or threw.
				if (cursor != null) {
					cursor.close();
				}
				if (phone != null) {
					phone.close();
				}
			}
		}
	}

	/**
	 * Builds the JSON requestData parameter for the given kind and runs a new NetCotnent against
	 * the matching action path; any value other than INFO_CODE is treated as the phone lookup.
	 */
	private void requestMoney(int retCode) {
		Map<String, String> params = null;
		String actionStr = "";
		if (retCode == INFO_CODE) {
			PrepaidPhoneProductQueryRequestDTO request = new PrepaidPhoneProductQueryRequestDTO();
			request.setProdisptype(isptypeStr);
			request.setProdprovince(provincenameStr);
			String requestStr = MyGson.toJson(request);
			params = new HashMap<String, String>();
			params.put("requestData", requestStr);
			actionStr = "prepaidphoneAction/phoneMoneyQuery.action";
		} else {
			PrepaidPhoneThemRoughlyQueryRequestDTO p_request = new PrepaidPhoneThemRoughlyQueryRequestDTO();
			p_request.setMobilePhone(mphoneNum.getText().toString());
			String p_requestStr = MyGson.toJson(p_request);
			params = new HashMap<String, String>();
			params.put("requestData", p_requestStr);
			actionStr = "prepaidphoneAction/themRoughlyQuery.action";
		}
		NetCotnent cc = new NetCotnent(mHandler, retCode, params);
		cc.execute(actionStr);
	}

	/**
	 * One task is created per request; mType records which reply to expect, and result carries the
	 * body from the background step to handleResult.
	 */
	public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		private String result;
		private int mType = 1;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// Posts mParams to the action path passed to execute; the returned code is "0" when
			// any body arrived and "1" when none did.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}
		@Override
		protected void handleResult() {
			// A missing or empty body ends here without any message or UI change.
			if (result == null || "".equals(result)) {
				return;
			}
			PrepaidPhoneProductQueryResponseDTO responseDTO;
			PrepaidPhoneThemRoughlyQueryResponseDTO p_responseDTO;
			switch (mType) {
			case INFO_CODE:
				responseDTO = MyGson.fromJson(mContext, result,
						PrepaidPhoneProductQueryResponseDTO.class);
				if (responseDTO != null) {
					retcode = responseDTO.getRetCode();
					if (retcode == 0) {
						// A successful product query with a non-empty list shows the grid and
						// replaces the adapter data; an empty list leaves the grid as it was.
						data = responseDTO.getList();
						if (data != null && data.size() > 0) {
							mGrid_select_money.setVisibility(View.VISIBLE);
							mRechargeAdapter.setDatas(data);
							mGrid_select_money.setAdapter(mRechargeAdapter);
						}
					} else {
						AppToast.showLongText(mContext,
								responseDTO.getRetMessage());
					}
				}
				break;
			case PHONE_CODE:
				p_responseDTO = MyGson.fromJson(mContext, result,
						PrepaidPhoneThemRoughlyQueryResponseDTO.class);
				if (p_responseDTO != null) {
					if (p_responseDTO.getRetCode() == 0) {
						// Shows the province and isptype values together, then starts the product
						// query with those same two values, so the second request always depends
						// on this reply.
						provincenameStr = p_responseDTO.getProvincename();
						isptypeStr = p_responseDTO.getIsptype();
						phoneType.setText(provincenameStr + isptypeStr);
						requestMoney(INFO_CODE);
					} else {
						AppToast.showLongText(mContext,
								p_responseDTO.getRetMessage());
					}
				}
				break;
			}
		}
	};

	/**
	 * Bound to the charge button; checks in order for an empty number, an invalid number and no
	 * selected product, toasting the first failure. Otherwise it adds the number, product fields
	 * and phoneType text to the launch bundle and starts RepaymentsDetailsActivity.
	 */
	public void charge() {
		if (mphoneNum.getText().toString().equals("")) {// 手机号为空
			AppToast.showLongText(mContext, getString(R.string.empty_phone));
		} else if (!FormatTools.checkPhone(mphoneNum.getText().toString())) {
			AppToast.showLongText(mContext, getString(R.string.error_phone));
		} else if (TextUtils.isEmpty(priceMoneyStr)) {
			AppToast.showLongText(mContext, getString(R.string.select_monry));
		} else {

			Intent intent = new Intent(PhoneRechargeActivity.this,
					RepaymentsDetailsActivity.class);
			bundle.putString("phoneNum", mphoneNum.getText().toString());
			bundle.putString("money", priceMoneyStr);
			bundle.putString("denomina", money_denomina);
			bundle.putString("time", timeStr);
			bundle.putString("phone_type", phoneType.getText().toString());
			bundle.putString("pro", proStr);
			bundle.putString("cost_price", costPrice);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
