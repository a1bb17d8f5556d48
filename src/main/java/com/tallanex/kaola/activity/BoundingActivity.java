/*
 * Binds a terminal serial number (SN) to the signed-in merchant. The user types the SN or gets it
 * from NewBoundingActivity via getSNNumber, and onActivityResult fills the field. submit posts the
 * SN as JSON to PmsPosInfoAction/mercModel.action through NetContent. On a zero return code the
 * returned merc model is stored in InitApplication.mercModel and the activity closes, while
 * mHandler shows the task's toasts and progress dialog.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SNReturnCodeDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class BoundingActivity extends BaseActivity {
    TopBarView mTopBar;
    TextView tv_merchant_phone;
    TextView tv_merchant_name;
    EditText tv_merchant_sn;
    private Context mContext = this;
    private String SNNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounding);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        // Registered with both CloseActivity and InitApplication.
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle("终端绑定");
        tv_merchant_phone.setText(BuildConfig.CREATE_NAME);
        tv_merchant_name.setText(BuildConfig.USER_NAME);

    }


    /**
     * Bound to the scan_code click. Request code 1 is what onActivityResult matches to fill the SN
     * field.
     */
    public void getSNNumber(){
        Intent intent = new Intent(this, NewBoundingActivity.class);
        startActivityForResult(intent, 1);
    }

    public void submit(){
        String SN = tv_merchant_sn.getText().toString().trim();
        // The input is trimmed first, so whitespace-only input also counts as empty and sends no
        // request.
        if ("".equals(SN)){
            AppToast.showShortText(this, "请输入正确的SN号");
        }else {
            Map<String,String> map = new HashMap<>();
            map.put("sn", SN);
            Map<String,String> params = new HashMap<>();
            // Sent as a JSON object holding the key "sn", placed under "requestData".
            params.put("requestData",MyGson.toJson(map));
            new NetContent(mHandler, params).execute("PmsPosInfoAction/mercModel.action");
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode) == RESULT_OK && (requestCode==1)) {
            // Expects data to be non-null with RESULT_OK. If the "SNNumber" extra is missing, the
            // concatenation writes the text "null" into the field.
            SNNumber = data.getStringExtra("SNNumber");
            tv_merchant_sn.setText(""+SNNumber);
        }
    }


    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "1" marks a null response body and "0" any body; the body stays in result.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // Any non-null body, even an empty one, is passed to the parser.
            if (result != null) {
                SNReturnCodeDTO dto = MyGson.fromJson(mContext, result, SNReturnCodeDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        AppToast.showLongText(mContext, "绑定成功");
                        // The merc model is stored application-wide before the activity finishes.
                        InitApplication.mercModel = dto.getMercModel();
                        BoundingActivity.this.finish();
                    }else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }

                }
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

}
