/*
 * Explains one runtime permission and offers a button to the system settings. The title and body
 * text depend on which intent extra the launcher set. The button delegates to PermissionPageUtils
 * created for this activity.
 */
package com.tallanex.kaola.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.utils.PermissionPageUtils;
import com.tallanex.kaola.widget.TopBarView;

public class QXManager2Activity extends BaseActivity {

    private TopBarView topbar;
    private TextView tite_quanxian;
    private TextView content_quanxian;
    private TextView id_go_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanxian_mg2);
        tite_quanxian = (TextView) findViewById(R.id.tite_quanxian);
        content_quanxian = (TextView) findViewById(R.id.content_quanxian);
        topbar = (TopBarView) findViewById(R.id.topbar);
        id_go_setting = (TextView) findViewById(R.id.id_go_setting);
        topbar.setActivity(this);
        topbar.setTitle("权限管理");



        // The location key is checked first, and the camera key only when it is absent. With
        // neither extra present, both text views keep whatever the layout defines.
        String locationKey = getIntent().getStringExtra("locationKey");
        if ("location".equals(locationKey)) {
            tite_quanxian.setText("允许考拉云商访问位置信息权限");
            content_quanxian.setText("考拉云商访问您的位置信息是为了保证交易安全，如果定位异常，有可能会影响您的正常交易");
        } else if ("cammera".equals(getIntent().getStringExtra("cammeraKey"))) {
            tite_quanxian.setText("允许考拉云商访问相机权限");
            content_quanxian.setText("考拉云商访问您的相机是为了保证交易安全，如果相机异常，有可能会影响您的正常交易");
        }
        // Each tap builds a new PermissionPageUtils bound to this activity before jumping to the
        // permission page.
        id_go_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionPageUtils pUtils = new PermissionPageUtils(QXManager2Activity.this);
                pUtils.jumpPermissionPage();
            }
        });
    }

}
