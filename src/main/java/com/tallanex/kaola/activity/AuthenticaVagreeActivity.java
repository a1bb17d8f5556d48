/*
 * Runs the agreement step of real-name authentication. On creation it sends two POST requests to
 * the same policy-version action: one with numberId "02" through NetCotnent and one with "03"
 * through NetCotnent2. Each task's handleResult stores what its reply gives in this activity's
 * fields. The first reply also fills the content text and saves the policy name and URL to shared
 * preferences. The two agreement links open AssistActivity with whichever URL has arrived, the OK
 * button moves on to AuthenticationBeforeActivity only once the checkbox is ticked, and both tasks
 * report progress and text through mHandler.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.RenzhengBean;
import com.tallanex.kaola.jsondto.XieyiBean;
import com.tallanex.kaola.jsondto.XieyiResualtBean;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证同意协议
 */
public class AuthenticaVagreeActivity extends BaseActivity {
	
	private TextView tv_arguement1,tv_arguement3;
	private CheckBox checkBox1;
	private Button okBtn;
	private TextView tv_content;
	private Context mContext = this;
	private TopBarView topbar;
	/**
	 * The unsuffixed policy fields come from NetCotnent's reply and the "2" fields below come from
	 * NetCotnent2's; all of them stay null until the matching reply is parsed.
	 */
	private String policycontentStr,URLStr,policyVersion,policyNameStr;
	private String policyVersion2;
	private String policyNameStr2;
	private String URLStr2;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentica_vagree);
        topbar=(TopBarView)findViewById(R.id.topbar);
		topbar.setActivity(this);
		topbar.setTitle("实名认证");
		// Both requests are sent before init() looks up the views; tv_content is written only in
		// NetCotnent's handleResult, once its reply comes back.
		getXIEYI();
		getXIEYI2();
        init();
    }

	public void init(){
		tv_arguement3=(TextView)findViewById(R.id.tv_arguement3);
		okBtn=(Button)findViewById(R.id.okBtn);
		tv_content=(TextView)findViewById(R.id.tv_content);
		checkBox1=(CheckBox)findViewById(R.id.checkBox1);
		tv_arguement1=(TextView)findViewById(R.id.tv_arguement1);
		
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the box unticked, the R.string.reader text is shown and the screen stays;
				// with it ticked, the next screen opens and finish() removes this one, so back
				// does not return here.
				if (!checkBox1.isChecked()) {
					AppToast.showLongText(AuthenticaVagreeActivity.this, getString(R.string.reader));
				} else {
					Intent intent = new Intent(mContext, AuthenticationBeforeActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("test", "test");
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
					// Applied right after startActivity and finish so the next screen slides in
					// from the right.
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				}
			}
		});

		tv_arguement1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening either agreement ticks the checkbox, which is all the OK button checks
				// before moving on.
				checkBox1.setChecked(true);
    				Intent intent =new Intent(getApplicationContext(), AssistActivity.class);
    				intent.putExtra("display", 28);
    				intent.putExtra("policyTitle", "考拉云商业务合作协议");
    				// URLStr is still null if NetCotnent's reply has not been parsed yet.
    				intent.putExtra("policyUrl", URLStr);
    				startActivity(intent);
			}
		});
		tv_arguement3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkBox1.setChecked(true);
				Intent intent =new Intent(getApplicationContext(), AssistActivity.class);
					intent.putExtra("display", 28);
				intent.putExtra("policyTitle", "考拉云商收单业务隐私政策");
				// Same flow as the first link, using the numberId "03" policy URL filled by
				// NetCotnent2.
				intent.putExtra("policyUrl", URLStr2);
				startActivity(intent);
			}
		});
	}
	/**
	 * Acts on msg.what: it shows a toast with arg1, or shows or dismisses the progress dialog; any
	 * other code is ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case R.id.ui_show_text:
				if(mContext != null)
				{
					AppToast.showLongText(mContext, msg.arg1);
				}
				break;
			case R.id.ui_show_dialog:
				if(mContext != null)
				{
					HProgress.show(mContext, null);
				}
				break;
			case R.id.ui_dismiss_dialog:
				HProgress.dismiss();
				break;
			}
		}
	};
	private void getXIEYI() {

		XieyiBean cb = new XieyiBean();
		cb.setAppOsType("1");
		cb.setNumberId("02");
		String content = MyGson.toJson(cb);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", content);
		// Type 2 selects the RenzhengBean branch in handleResult; the action path is handed to
		// httptask together with POST_URL.
		new NetCotnent(mHandler, 2,params).execute("privacyPolicyAction/queryPrivacyPolicyVersion.action");
		
	}
	private void getXIEYI2() {

		XieyiBean cb = new XieyiBean();
		cb.setAppOsType("1");
		cb.setNumberId("03");
		String content = MyGson.toJson(cb);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", content);
		new NetCotnent2(mHandler, 2,params).execute("privacyPolicyAction/queryPrivacyPolicyVersion.action");
		
	}
	/**
	 * Same request as NetCotnent, but its type-2 branch keeps only the version, URL and name of
	 * the second policy and touches no view or preference.
	 */
	public class NetCotnent2 extends NetAsyncTask {
		private int mType = 1;
		private Map<String, String> mParams;
		private String result;

		public NetCotnent2(Handler hand, int type, Map<String, String> params) {
			super(hand);
			this.mParams = params;
			this.mType = type;
			this.setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... s) throws Exception {
			// A null body makes the task report "1" to the base class; any non-null body, even an
			// empty one, reports "0".
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, s[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			// Null or empty replies are ignored, leaving the fields as they were.
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case 1:
					XieyiResualtBean requestData = MyGson.fromJson(AuthenticaVagreeActivity.this, result, XieyiResualtBean.class);
					break;
				case 2:
					RenzhengBean requestData1 = MyGson.fromJson(AuthenticaVagreeActivity.this, result, RenzhengBean.class);
					// A null parse result stores nothing.
					if (requestData1 != null) {
						policyVersion2 = requestData1.getPolicyVersion();
						URLStr2 = requestData1.getURL();
						policyNameStr2=requestData1.getPolicyName();
					}
					break;
				default:
					break;
				}
			}
		}

		@Override
		protected void handlePreExecute() {
		}

	}
	public class NetCotnent extends NetAsyncTask {
		private int mType = 1;
		private Map<String, String> mParams;
		private String result;

		public NetCotnent(Handler hand, int type, Map<String, String> params) {
			super(hand);
			this.mParams = params;
			this.mType = type;
			this.setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... s) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, s[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			if (result != null && !"".equals(result)) {
				switch (mType) {
				case 1:
					XieyiResualtBean requestData = MyGson.fromJson(AuthenticaVagreeActivity.this, result, XieyiResualtBean.class);
					break;
				case 2:
					RenzhengBean requestData1 = MyGson.fromJson(AuthenticaVagreeActivity.this, result, RenzhengBean.class);
					if (requestData1 != null) {
						// Besides filling the fields, this reply sets the agreement text and saves
						// the policy name and URL under "policyNameStr" and "policyUrl".
						policycontentStr = requestData1.getPolicycontent();
						URLStr = requestData1.getURL();
						policyVersion = requestData1.getPolicyVersion();
						tv_content.setText(policycontentStr);
						policyNameStr=requestData1.getPolicyName();
						BuildConfig.setSharedPreferences("policyNameStr", policyNameStr);
						BuildConfig.setSharedPreferences("policyUrl", URLStr);
					}
					break;
				default:
					break;
				}
			}
		}

		@Override
		protected void handlePreExecute() {
		}

	}

}
