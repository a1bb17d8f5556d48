/*
 * Shows the result of a card application: the user name from BuildConfig.USER_NAME and the open
 * and debit card numbers passed as extras. The back key is routed to CloseActivity.close instead
 * of the default handling.
 */
package com.tallanex.kaola.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.widget.TopBarView;

public class ApplyResultActivity extends BaseActivity {

	TopBarView mTopBar;
	TextView mcardNum;
	TextView mdebitNum;
	TextView tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_result);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setFinishAll(true);
		mTopBar.setTitle(getResources().getString(R.string.apply_result));
		// Extras must hold open_card_num and debit_card_num; a null getExtras would throw at the
		// first getString.
		Bundle bundle = this.getIntent().getExtras();
		tv_name.setText(BuildConfig.USER_NAME);
		mcardNum.setText(bundle.getString("open_card_num"));
		mdebitNum.setText(bundle.getString("debit_card_num"));
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so the default back handling is skipped for this
		// key and CloseActivity.close does the closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseActivity.close(ApplyResultActivity.this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
