// Stand-in for the camera QR scanner com.zxing.activity.CaptureActivity: the "scanned" code is the intent extra
// "result" or else the system property zxing.capture.result; it is returned at once as extra "result" with RESULT_OK.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setBackgroundColor(Color.BLACK);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);

        String code = getIntent().getStringExtra("result");
        if (TextUtils.isEmpty(code)) {
            code = System.getProperty("zxing.capture.result");
        }
        if (!TextUtils.isEmpty(code)) {
            Intent data = new Intent();
            data.putExtra("result", code);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
