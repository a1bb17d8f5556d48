/*
 * Shows the same cancellation-details layout and title as UnRegisterActivity, but its send button
 * always opens AuthenticationBeforeActivity.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class UnRegisterReaustActivity extends BaseActivity {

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
				// This screen is not finished, so leaving the verification screen returns here.
				startActivity(new Intent(UnRegisterReaustActivity.this,AuthenticationBeforeActivity.class));
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back simply closes this screen.
				finish();
				
			}
		});

	}

}
