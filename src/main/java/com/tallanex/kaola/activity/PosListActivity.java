/*
 * Shows the merchant's POS list, an apply form or a status message, depending on one server query
 * made from onResume. The inner NetCotnent task posts to the POS info action with no parameters.
 * handleResult first checks whether the returned list is empty, then branches on getPosBinding. A
 * value of "0" opens the apply form prefilled from BuildConfig, and "2" sends the user to
 * WeChatPayRepaymentsActivity and finishes. "3" shows a toast, and any other value fills the list.
 * isFrist stops the query from repeating once a reply with retCode 0 has arrived.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.PosListAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantsTheBindingPosResponseDTO;
import com.tallanex.kaola.jsondto.MerchantsThePmsPosInfoResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.List;
import java.util.Map;

public class PosListActivity extends BaseActivity {

    @BindView(R.id.topbar) TopBarView mTopBar;
    @BindView(R.id.pos_list) ListView mpos_list;
    /**
     * Image shown in place of the list when the list is empty or missing, or when a text message
     * reaches the handler.
     */
    @BindView(R.id.iv) ImageView miv;
    @BindView(R.id.userName) EditText mUserName;
    @BindView(R.id.userPhone) EditText mUserPhone;
    @BindView(R.id.userAddress) EditText mAddress;
    @BindView(R.id.apply_pos) LinearLayout mApplyPos;

	private PosListAdapter adapter;

	private List<MerchantsThePmsPosInfoResponseDTO> list;

	private final static String TAG = PosListActivity.class.getSimpleName();
	private Context mContext = this;
	private final static int POS_CODE = 0;
	/**
	 * Stays true until a reply with retCode 0 arrives, so every resume before that repeats the
	 * query.
	 */
	private boolean isFrist = true;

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
				// A text message also swaps the list for the image, as well as showing the toast.
				case R.id.ui_show_text:
					if (mContext != null) {
						miv.setVisibility(View.VISIBLE);
					}
					mpos_list.setVisibility(View.GONE);
					AppToast.showLongText(mContext, msg.arg1);
					break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pos_list);
        ButterKnife.bind(this);
		mTopBar.setActivity(this);		
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.my_pos));
		adapter = new PosListAdapter(this);
		// The list is disabled, so it does not react to touches.
		mpos_list.setEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isFrist){
			request(POS_CODE);
		}
	}

    @OnClick(R.id.apply_pos)
	void applyPos(){
		Intent intent = new Intent(mContext, WeChatPayRepaymentsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("money", "100");
		bundle.putString("phoneNum", mUserPhone.getText().toString());
		bundle.putString("address", mAddress.getText().toString());
		bundle.putString("merchantName", mUserName.getText().toString());
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
	/**
	 * retCode only selects how the reply is handled; the request itself is always the same POS
	 * info action with null params.
	 */
	private void request(int retCode) {
		Map<String, String> params = null;
		String actionStr = "";
		actionStr = "pmsMerchantPosAction/searchMerchantPosInfo.action";
		NetCotnent cc = new NetCotnent(mHandler, retCode, params);
		cc.execute(actionStr);
	}

	public class NetCotnent extends NetAsyncTask {
		private Map<String, String> mParams;
		private String result;
		private int mType = 1;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mParams = params;
			mType = type;
			setDialogId(1);
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// result stays null when the post returns nothing, and handleResult then returns
			// without any change.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			if (result == null || "".equals(result)) {
				return;
			}
			switch (mType) {
			case POS_CODE:
				MerchantsTheBindingPosResponseDTO responseDTO = MyGson
						.fromJson(mContext, result, MerchantsTheBindingPosResponseDTO.class);
				if (responseDTO != null) {
					// An empty or missing list shows the image first; the retCode and posBinding
					// branches below may then override that visibility.
					if(responseDTO.getPmsPosInfo() != null){
						if(responseDTO.getPmsPosInfo().size() == 0 ){
							miv.setVisibility(View.VISIBLE);
							mpos_list.setVisibility(View.GONE);
						}
					}else {
						miv.setVisibility(View.VISIBLE);
						mpos_list.setVisibility(View.GONE);
					}
					if (responseDTO.getRetCode() == 0) {
						isFrist =false;
						if("0".equals(responseDTO.getPosBinding())){
							AppToast.showLongText(mContext, responseDTO.getRetMessage());
							miv.setVisibility(View.GONE);
							mApplyPos.setVisibility(View.VISIBLE);
							mUserName.setText(BuildConfig.SHORT_NAME);
							mUserPhone.setText(BuildConfig.CREATE_NAME);
						}else if("2".equals(responseDTO.getPosBinding())){
							AppToast.showLongText(mContext, "未付款，请重新付款");
							Intent intent = new Intent(mContext, WeChatPayRepaymentsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("money", "100");
							bundle.putString("phoneNum", BuildConfig.CREATE_NAME);
							intent.putExtras(bundle);
							startActivity(intent);
							miv.setVisibility(View.GONE);
							mpos_list.setVisibility(View.GONE);
							finish();
						}else if("3".equals(responseDTO.getPosBinding())){
							AppToast.showLongText(mContext, "已支付成功，请等待发货");
							miv.setVisibility(View.GONE);
							mpos_list.setVisibility(View.GONE);
						}else{
							list = responseDTO.getPmsPosInfo();
							adapter.setDatas(list);
							mpos_list.setAdapter(adapter);
						}
					} else {
						AppToast.showLongText(mContext, responseDTO.getRetMessage());
					}
				}
				break;
			}
		}

	};
}
