/*
 * Shows the submitted name and ID card number taken from the intent extras, sets
 * BuildConfig.AUTHENTICATION_STATE to "60" and copies the name into the USER_NAME and SHORT_NAME
 * globals, then closes through CloseActivity when back is pressed.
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

public class AuthenticatingActivity extends BaseActivity {
    TopBarView mTopBar;
    TextView mtv_username;
    TextView mtv_useridcard;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authenticating);
        // Must run before mTopBar and the text views are used, because
        // AuthenticatingActivity_ViewBinding is what fills those fields.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));
        mtv_useridcard.setText(getIntent().getStringExtra("idcard"));
        mtv_username.setText(getIntent().getStringExtra("name"));
        BuildConfig.AUTHENTICATION_STATE = "60";
        BuildConfig.USER_NAME = getIntent().getStringExtra("name");
        BuildConfig.SHORT_NAME = getIntent().getStringExtra("name");
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Returning false after CloseActivity.close skips the default back handling of the
			// superclass.
			CloseActivity.close(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
