/*
 * Shows the account-cancellation details screen and handles its two buttons. Depending on a global
 * authentication state, the send button either opens an identity verification screen or reports
 * the request as submitted and closes; the back button just closes.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tallanex.kaola.R;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.widget.TopBarView;

public class UnRegisterActivity extends BaseActivity {

	private Button sendBtn;
	private TopBarView topbar;
	private Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_unregister);
		topbar = (TopBarView) findViewById(R.id.topbar);
		sendBtn = (Button) findViewById(R.id.sendBtn);
		btn_back = (Button) findViewById(R.id.btn_back);
		topbar.setActivity(this);
		topbar.setTitle("注销详情");

		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the exact string "10" takes the verification route, and this screen stays
				// open beneath it.
				if(BuildConfig.AUTHENTICATION_STATE.equals("10")){
					startActivity(new Intent(UnRegisterActivity.this,AuthenticationVerificationNoRealNameZXActivity.class));
				}else{
					// Any other state reports success right away and closes this screen, with no
					// request made here.
					AppToast.showShortText(UnRegisterActivity.this,"申请成功，请耐心等待结果！");
					finish();
				}

			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

}
