/*
 * Entry screen for paying a person by phone number. On every resume the merchant status is fetched
 * first. Status 10, 30 or 40 jumps to an authentication screen and closes this one, and only
 * status 60 shows the payment panel and loads history. Typing or picking a contact number that
 * passes checkPhone starts a payee lookup; a successful reply fills the name and sets isEnter.
 * Then search() or a tap on a history row saves the number and opens ShopActivity. History is a
 * LinkedHashMap from phone to "phone  name", stored with Java serialization as Base64 under
 * "historyMap".
 */
package com.tallanex.kaola.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.HistoryAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchPayeeInformationRequestDTO;
import com.tallanex.kaola.jsondto.SearchPayeeInformationResponseDTO;
import com.tallanex.kaola.jsondto.StatusDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.CommentTipDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonPayActivity extends BaseActivity {

	/**
	 * INFO_CODE and STATUS_CODE pick both the request built in requestInfo and the parsing branch
	 * in NetCotnent.handleResult.
	 */
	private static final int INFO_CODE = 1;
	String username, usernumber;
	private static final int STATUS_CODE = 4;
	private static final String TAG = "PersonPayActivity";
	TopBarView mTopBar;
	EditText mphoneNum;
	ImageView maddressBtn;
	ImageView msearch;
	ImageView delete;
	TextView mtv_name;
	ListView mseach_hestory_list;
	LinearLayout ll_PersonPay;
	private HistoryAdapter mAdapter;
	private List<String> data;
	private Bundle bundle;
	private String nameStr;
	private int retcode;
	private String error_message;
	private Context mContext = this;
	/**
	 * Reset to false on every edit and set true only by a lookup with retcode 0. search()
	 * therefore acts only after a successful lookup since the last change.
	 */
	private Boolean isEnter = false;
	/**
	 * mapHistory is the map last read or saved. mapHistoryList holds its values in insertion order
	 * and is the adapter's data, so list positions index into it.
	 */
	private Map<String, String> mapHistory;
	private List<String> mapHistoryList;
	private CommentDialog dialog;

	/**
	 * Takes the dialog and toast requests the network task posts, with R.id values as message
	 * codes. The text case passes msg.arg1 to the toast.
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
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		super.setContentView(R.layout.person_pay);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		CloseActivity.add(this);
		bundle = getIntent().getExtras();
		// The extras bundle is kept and later reused as the outgoing extras in intentTo(String),
		// so business_name and the other keys are forwarded along with phoneNum.
		mTopBar.setTitle(bundle.getString("business_name"));
		setreceiverName();
		mseach_hestory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saved values start with the phone number. For example, "13000000001  A" gives
				// substring(0, 11) = "13000000001", which is passed to intentTo.
				String key = mapHistoryList.get(position);
				if (key != null && !"".equals(key)) {
					String phone = key.substring(0, 11);
					intentTo(phone);
				}
			}
		});		
	}

	private void setreceiverName() {
		usernumber = mphoneNum.getText().toString();
		mphoneNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				isEnter = false;
				usernumber = mphoneNum.getText().toString();	
				if(FormatTools.checkPhone(usernumber)){				
					if(!"".equals(usernumber)){
						requestInfo(INFO_CODE);
					}
				}else {
					mtv_name.setText("");	
				}
			}
		});
	}
	@Override
	protected void onResume() {
		// The panel stays hidden until the status reply decides it. This also runs after returning
		// from the contact picker or ShopActivity.
		super.onResume();
		ll_PersonPay.setVisibility(View.GONE);
		requestInfo(STATUS_CODE);		
	}

	private void requestInfo(int type){
		// The payee lookup sends the JSON request under the key "requestData". The status request
		// sends no parameters. Both go as POSTs to the action paths given here.
		if(type == INFO_CODE){
			SearchPayeeInformationRequestDTO log = new SearchPayeeInformationRequestDTO();
			log.setMobilePhone(usernumber);
			String json = MyGson.toJson(log);
			Map<String, String> params = new HashMap<>();
			params.put("requestData", json);
			NetCotnent gc = new NetCotnent(mHandler,type,params);
			gc.execute("personalPaymentAction/searchPayeeInformation.action");
		}else if(type == STATUS_CODE){			
			NetCotnent gc = new NetCotnent(mHandler,type,null);
			gc.execute("pmsAppNoticeAction/merchantInfoStatus.action");
		}
	}
	
	public void getAddress() {
		// Opens the system contact picker with request code 0. The result comes back in
		// onActivityResult, which does not check the request code.
		Intent localIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(localIntent, 0);
	}

	public void delete() {
		if(mapHistoryList != null){
			mapHistoryList.clear();
			mAdapter.notifyDataSetChanged();
			SharedPreferences sp = getSharedPreferences("historyMap", 0);
			SharedPreferences.Editor editor = sp.edit();
			// Putting null for the key removes it, so readHistory finds nothing. saveHistory also
			// stops merging the in-memory mapHistory, so old entries are not written back.
			editor.putString("historyMap", null);
			editor.commit();
		}
	}

	public void search() {
		if(isEnter){
			// Needs a successful lookup for the current text, a non-empty number and a passing
			// checkPhone. Otherwise it does nothing or shows the correct_phone toast.
			if(!"".equals(usernumber)){
				if(!FormatTools.checkPhone(usernumber)){
					AppToast.showLongText(mContext,getString(R.string.correct_phone));
				}else {
					intentTo(usernumber);
				}
			}
		}
	}
	
	public void intentTo(String phone){
		// History is saved before leaving, so the value captures the name currently shown in
		// mtv_name. The bundle from onCreate is changed in place.
		saveHistory(phone);
		Intent intent = new Intent(this, ShopActivity.class);
		bundle.putString("phoneNum", phone);				
		intent.putExtras(bundle);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first query reads the picked contact's name and _ID. The second reads every phone of
		// that contact. Each number goes through phontSubStr into the field, so the last number
		// wins and each setText fires a lookup. Any exception shows the contacts-permission tip.
		if (resultCode == RESULT_OK) { 			
			try{
				ContentResolver cr = getContentResolver();
				Cursor cursor = cr.query(data.getData(), null, null, null, null);
				String contactId;
				try {
					cursor.moveToFirst();
					// 联系人姓名
					username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				} finally {
					cursor.close();
				}
				Cursor cs = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
				try {
					while (cs.moveToNext()) {
						String currentNumber = cs.getString(cs.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						String noTrianPhones = StringTools.phontSubStr(currentNumber);
						mphoneNum.setText(noTrianPhones);
					}
				} finally {
					cs.close();
				}
			}catch (Exception e){
				final CommentTipDialog dialog = new CommentTipDialog(mContext,R.style.mydialog);
				dialog.show();
				dialog.setTipInfo("权限提示","获取联系人权限被禁止，请在手机设置或应用授权管理中打开","我知道了");
				dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
					@Override
					public void doClickListener() {
						dialog.dismiss();
					}
				});
			}
		}
	}
	
	/**
	 * Runs one POST to ActionOfUrl.JsonAction.POST_URL with the action path as its first argument
	 * and keeps the raw body in result. handleResult then parses it by mType. The "0"/"1" return
	 * only tells the base class whether a body came back.
	 */
	public class NetCotnent extends NetAsyncTask {	

		private String result;
		private Map<String, String> mParams;
		private int mType = 1;
	
		public NetCotnent(Handler handler,int type,Map<String, String> params) {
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
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}
		@Override
		protected void handleResult() {
			// A null or empty body is dropped with no message.
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case INFO_CODE:
					SearchPayeeInformationResponseDTO response = MyGson.fromJson(
							mContext, result,SearchPayeeInformationResponseDTO.class);
					if (response != null) {
						
						retcode = response.getRetCode();
						// retcode 0 marks the payee as valid and shows its short name. 100 only
						// shows a toast and leaves the name text as it was. Any other code puts
						// the server message in the name field.
						if(retcode == 0){
							isEnter = true;
							mtv_name.setText(response.getShortName());
							nameStr = response.getMerchantName();
						}else if (retcode == 100) {			
							AppToast.showLongText(mContext,response.getRetMessage());
						} else {
							error_message = response.getRetMessage();
							mtv_name.setText(error_message);	
						}
					}		
					break;
				case STATUS_CODE:
					StatusDTO mresponse = MyGson.fromJson(mContext, result, StatusDTO.class);
					if (mresponse != null) {
						// For status replies the code is compared as the string "0". Other codes
						// show the server message as a toast.
						if ("0".equals(mresponse.getRetCode())) {
							// 根据商户状态决定跳转
							String mercSts = mresponse.getMercSts();
							// A status outside 10, 30, 40 and 60 leaves the panel hidden and does
							// nothing more.
							if(mercSts.equals("10")){
								ll_PersonPay.setVisibility(View.GONE);
								intentTo(AuthenticationBeforeActivity.class, null, null, null);
								// The authentication screen is started before this activity
								// closes.
								CloseActivity.close(mContext);
							}else if(mercSts.equals("30") || mercSts.equals("40")){
								ll_PersonPay.setVisibility(View.GONE);
								intentTo(AuthenticationAfterActivity.class, null, null, null);
								CloseActivity.close(mContext);
							}else if(mercSts.equals("60")){
								ll_PersonPay.setVisibility(View.VISIBLE);
								readHistory();
							}
								
						} else {
							AppToast.makeToast(mContext, mresponse.getRetMessage());
						}
					}
					break;

				default:
					break;
				}
			}			
			
		}		
	}
	
	public void readHistory(){
		SharedPreferences sp = getSharedPreferences("historyMap", 0);
		ObjectInputStream ois = null;
		// A missing or empty stored string leaves the list and adapter as they were, or unset if
		// history was never loaded.
		if(!(sp.getString("historyMap", null) == null || "".equals(sp.getString("historyMap", null)))){
			byte[] mobileBytes = Base64.decode(sp.getString("historyMap", null), Base64.DEFAULT);
	        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
	        try {
	        	ois = new ObjectInputStream(bais);
            } catch (StreamCorruptedException e) {
	            e.printStackTrace();
            } catch (IOException e) {
	            e.printStackTrace();
            }
	        try {
		        // The map was written by saveHistory, so its values come back in insertion order.
		        // A failed decode or read is only printed, and the list stays as before.
		        mapHistory = (Map<String, String>) ois.readObject();
		        mapHistoryList = new ArrayList<>(mapHistory.values());
		        mAdapter =new HistoryAdapter(mContext);
		        mAdapter.setDatas(mapHistoryList);
		        mseach_hestory_list.setAdapter(mAdapter);
	        } catch (OptionalDataException e) {
		        e.printStackTrace();
	        } catch (ClassNotFoundException e) {
		        e.printStackTrace();
	        } catch (IOException e) {
		        e.printStackTrace();
	        }
		  
		}	
	}
	/**
	 * 把收款人记入历史（键为手机号，值以手机号开头），下次进入时 readHistory 读出
	 */
	private void saveHistory(String phone) {
		SharedPreferences sp = getSharedPreferences("historyMap", 0);
		Map<String, String> history = new LinkedHashMap<>();
		// Earlier entries are merged only while the stored key exists, so after delete() or on
		// first use the history starts with just this number.
		if (sp.getString("historyMap", null) != null && mapHistory != null) {
			history.putAll(mapHistory);
		}
		// A number already in history keeps its old name text. Only new numbers are added.
		if (!history.containsKey(phone)) {
			history.put(phone, phone + "  " + mtv_name.getText().toString());
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(history);
			oos.close();
			sp.edit().putString("historyMap", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)).commit();
			// mapHistory changes only after the write commits. mapHistoryList is not refreshed, so
			// the list shows the new row after the next readHistory.
			mapHistory = history;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void intentTo(Class<?> clz,String phone,String businessName ,String businessCode) {
		// Replaces the activity's bundle field, so intentTo(String) no longer forwards the extras
		// from onCreate. The callers here pass null for every value.
		bundle = new Bundle();
		Intent intent = new Intent(mContext, clz);
		bundle.putString("phoneNum", phone);
		bundle.putString("business_name", businessName);
		bundle.putString("business_code", businessCode);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
}
