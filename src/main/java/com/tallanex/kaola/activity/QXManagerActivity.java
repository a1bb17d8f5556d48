/*
 * Lists two permission rows, location and camera, and opens QXManager2Activity for the tapped one.
 * Each row passes a different extra key with a matching value, and QXManager2Activity uses that
 * key to choose its wording. The top bar is set up after the listeners, which do not depend on it.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tallanex.kaola.R;
import com.tallanex.kaola.widget.TopBarView;

public class QXManagerActivity extends BaseActivity {

    private LinearLayout quanxian_location;
    private LinearLayout quanxian_cammera;
    private TopBarView topbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanxian_mg);
        quanxian_location = (LinearLayout) findViewById(R.id.quanxian_location);
        quanxian_cammera = (LinearLayout) findViewById(R.id.quanxian_cammera);
        // The key must be "locationKey" with value "location", since QXManager2Activity tests
        // exactly that pair first.
        quanxian_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QXManagerActivity.this, QXManager2Activity.class);
                intent.putExtra("locationKey", "location");
                startActivity(intent);
            }
        });
        // Sends "cammeraKey" with value "cammera" under that exact spelling. Any other spelling
        // would leave QXManager2Activity showing its default text.
        quanxian_cammera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QXManagerActivity.this, QXManager2Activity.class);
                intent.putExtra("cammeraKey", "cammera");
                startActivity(intent);
            }
        });
        topbar = (TopBarView) findViewById(R.id.topbar);
        topbar.setActivity(this);
        topbar.setTitle("权限管理");


    }
}
