/*
 * Shows the member notes page with a fixed title and a help icon on the right of the top bar.
 * Tapping the icon opens the phone dialer, prefilled with the service number through telPhone.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class MemberNoteActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_note);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("会员须知");
        mTopBar.setRightVisible(true);
        mTopBar.mIvRight.setImageResource(R.drawable.homehelp);
        // setPadding takes pixels, so the 20 px right inset looks different on screens of
        // different density.
        mTopBar.mIvRight.setPadding(0, 0, 20, 0);
        mTopBar.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telPhone("4000123456");
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 电话号码
     */
    private void telPhone(final String phoneNumber) {
        // The DIAL action only opens the dialer with the number filled in; the user still starts
        // the call, so no call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
        startActivity(intent);

    }
}
