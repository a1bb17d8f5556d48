/*
 * Lets the user scan or type a device SN and returns it to the caller. onCreate opens the scanner
 * at once, and a successful scan fills the SN field through onActivityResult, where it can still
 * be edited. confirm trims the field and rejects an empty value with a toast. Otherwise it
 * finishes with RESULT_OK and the SN under "SNNumber".
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.widget.TopBarView;
import com.zxing.activity.CaptureActivity;

/**
 * 扫描机具 SN 码，确认后以 RESULT_OK 把 "SNNumber" 返回给 BoundingActivity
 */
public class NewBoundingActivity extends BaseActivity {
    /**
     * Request code for the scanner, matched in onActivityResult.
     */
    private static final int SCAN_CODE = 1;

    TopBarView mTopBar;
    EditText met_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bounding);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        met_sn = (EditText) findViewById(R.id.et_sn);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("扫描SN码");
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The scanner opens immediately on entry; the scan button only reopens it.
        scan();
    }

    private void scan() {
        startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_CODE);
    }

    private void confirm() {
        String sn = met_sn.getText().toString().trim();
        // Only leading and trailing spaces are removed, so an entry of nothing but spaces counts
        // as empty.
        if ("".equals(sn)) {
            AppToast.showShortText(this, "请输入正确的SN号");
        } else {
            Intent intent = new Intent();
            intent.putExtra("SNNumber", sn);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other request code leaves the field as it was, so a typed or
        // earlier scanned SN survives.
        if (resultCode == RESULT_OK && requestCode == SCAN_CODE && data != null) {
            met_sn.setText(data.getStringExtra("result"));
        }
    }
}
