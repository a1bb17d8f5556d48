/*
 * Collects a pickup address (name, phone and address text), checks it locally and posts it as JSON
 * to the addTgAddress action. addAddress builds the DpTakeGoodsAddress payload and starts
 * NetCotnent. On a zero retCode the task's handleResult returns RESULT_OK with an empty Intent and
 * finishes the activity; otherwise it toasts the server message. mHandler is given to the task and
 * shows or hides the progress dialog and toasts msg.arg1.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.DpTakeGoodsAddress;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加提货地址，成功后以 RESULT_OK 返回，ManageAddressActivity 据此刷新列表
 */
public class AddAddressActivity extends BaseActivity {
    private static final int ADD_ADDRESS_CODE = 1;
    private Context mContext = this;

    TopBarView mTopBar;
    EditText usernameEdit;
    EditText userPhoneEdit;
    EditText edt_address;
    Button saveBtn;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle("添加地址");
    }

    public void addAddress() {
        // All three fields are trimmed first, so input made only of spaces counts as empty.
        String name = usernameEdit.getText().toString().trim();
        String phone = userPhoneEdit.getText().toString().trim();
        String address = edt_address.getText().toString().trim();
        // Checks run in this order and stop at the first failure: name, empty phone, phone format
        // through FormatTools.checkPhone, then address. For example, a blank name together with a
        // malformed phone reports only the name.
        if ("".equals(name)) {
            AppToast.showLongText(mContext, getString(R.string.name));
        } else if ("".equals(phone)) {
            AppToast.showLongText(mContext, getString(R.string.empty_phone));
        } else if (!FormatTools.checkPhone(phone)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else if ("".equals(address)) {
            AppToast.showLongText(mContext, getString(R.string.empty_row));
        } else {
            DpTakeGoodsAddress dto = new DpTakeGoodsAddress();
            dto.setName(name);
            dto.setMobile(phone);
            dto.setAddress(address);
            // The whole DTO goes to the server serialized as one JSON string under the requestData
            // key.
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", MyGson.toJson(dto));
            new NetCotnent(mHandler, ADD_ADDRESS_CODE, params).execute("myShopAction/addTgAddress.action");
        }
    }

    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // result keeps the raw reply for handleResult; "0" or "1" only signals whether a
            // response came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Only replies for ADD_ADDRESS_CODE are parsed. A null or empty reply, or a body that
            // parses to null, leaves the screen open with no message from here.
            if (result != null && !"".equals(result) && mType == ADD_ADDRESS_CODE) {
                BaseResponseDTO dto = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
                if (dto != null) {
                    if (dto.getRetCode() == 0) {
                        AppToast.showLongText(mContext, getString(R.string.add_success));
                        // The caller gets RESULT_OK only on a zero retCode; this is the only
                        // setResult call here.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }
        }
    }
}
