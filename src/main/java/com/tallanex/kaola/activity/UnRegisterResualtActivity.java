/*
 * Shows the outcome of a cancellation request, choosing a success or an error panel from an intent
 * extra. It offers three exits: close, retry from the details screen, or go to login.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class UnRegisterResualtActivity extends BaseActivity {

	private Button sendBtn;
	private TopBarView topbar;
	private Button btn_back;
	private LinearLayout ll_error;
	private LinearLayout ll_success;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_unregister_resualt);
		ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_success = (LinearLayout) findViewById(R.id.ll_success);
		// Only the exact string "0" counts as success. A missing extra gives null, which
		// "0".equals treats as not equal, so the error panel shows.
		if("0".equals(getIntent().getStringExtra("resualt_code"))){
			ll_error.setVisibility(View.GONE);
			ll_success.setVisibility(View.VISIBLE);
		}else{
			ll_error.setVisibility(View.VISIBLE);
			ll_success.setVisibility(View.GONE);
		}
		topbar = (TopBarView) findViewById(R.id.topbar);
		sendBtn = (Button) findViewById(R.id.sendBtn);
		btn_back = (Button) findViewById(R.id.btn_back);
		topbar.setActivity(this);
		topbar.setTitle("注销结果");
		
		// Closes only this screen, returning to whatever launched it.
		findViewById(R.id.exitBtn1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Retry path: reopens the details screen and finishes this one so back does not return to
		// the failed result.
		findViewById(R.id.exitBtn2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(UnRegisterResualtActivity.this,UnRegisterActivity.class));
				finish();
			}
		});

		// Opens login and finishes this screen; no intent flags are set, so other activities on
		// the stack stay.
		findViewById(R.id.exitBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(UnRegisterResualtActivity.this,LoginActivity.class));
				finish();
			}
		});

	}

}
