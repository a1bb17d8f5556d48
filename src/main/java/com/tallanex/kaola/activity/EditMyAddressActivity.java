/*
 * Shows a form for adding or editing one shipping address and sends add, update or delete requests
 * for it. onCreate reads the mode from the intent's "type" extra, shows or hides the delete button
 * and the default-flag row, and in edit mode fills the form from the serialized Address. The area
 * dialog receives this activity as its SelectAreaInterface, and those callbacks set the two area
 * labels that submitAdd later joins into the city value. NetContent posts the request; on a zero
 * return code it updates or clears the InitApplication tg* default contact, then sets result code
 * 100 and finishes.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.Address;
import com.tallanex.kaola.jsondto.AgentProfitDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.net.SelectAreaInterface;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.AreaDialog;
import com.tallanex.kaola.widget.FontTextView;

import java.util.HashMap;
import java.util.Map;

public class EditMyAddressActivity extends BaseActivity implements SelectAreaInterface {
    Button deleteBtn;
    private AreaDialog dialog;
    private Context mContext = this;
    private String type = "edit";
    private Address address;
    private boolean isDefault = false;
    RelativeLayout rl_default;
    TextView mArea_province;
    TextView mArea_city;
    TextView tv_all;
    private String provinceId,cityId,backCode;
    /**
     * These codes are passed to NetContent to pick the branch in handleResult; add and update
     * responses both go through the ADD branch.
     */
    public static final int ADD = 0x00000001;
    public static final int EDIT = 0x00000002;
    public static final int DELETE = 0x00000003;
    FontTextView tv_set_default;
    EditText tv_receiver_name, tv_receiver_phone, tv_area_detail;
    RelativeLayout relativeLayout;

    /**
     * Created on the activity's thread, it turns the R.id message codes into progress-dialog and
     * toast calls; for ui_show_text the toast text is msg.arg1, passed as an int.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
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
        setContentView(R.layout.activity_edit_my_address);
        // Binding must follow setContentView because the binder searches the window's decor view
        // for every required id; after this call the form fields used below are non-null.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(EditMyAddressActivity.this);

        // The extra replaces the "edit" default; the branches below match only "edit" and "add",
        // and any other value leaves the title and visibility as laid out.
        type = getIntent().getStringExtra("type");
        if (type.equals("edit")) {
            tv_all.setText("修改地址");
            deleteBtn.setVisibility(View.VISIBLE);
            rl_default.setVisibility(View.GONE);

            address = (Address) getIntent().getSerializableExtra("address");
            // The default row is hidden here, so an edited address keeps its own default flag.
            isDefault = "1".equals(address.getStatus());
            // initData also runs in onResume, so the form is filled here and again on each resume.
            initData();
        }else if (type.equals("add")) {
            tv_all.setText("新增地址");
            deleteBtn.setVisibility(View.GONE);
            rl_default.setVisibility(View.VISIBLE);
        }
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and gets this activity as its
                // SelectAreaInterface, whose four callbacks below store the picked values.
                dialog = new AreaDialog(EditMyAddressActivity.this, R.style.mydialog, EditMyAddressActivity.this);
                dialog.show();
            }
        });
        tv_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon to match; this row is visible only in add
                // mode, and submitAdd sends the flag as status "1" or "0".
                isDefault = !isDefault;
                if(isDefault){
                    tv_set_default.setBackgroundResource(R.drawable.icon_moren);
                }else{
                    tv_set_default.setBackgroundResource(R.drawable.icon_un_moren);
                }
            }
        });
    }

    /**
     * Click target for the save button, wired in the view binding; every save passes through the
     * validation in submitAdd.
     */
    public void saveAddress() {
        submitAdd();
    }

    public void finishThis() {
        EditMyAddressActivity.this.finish();
    }

    private void submitAdd() {
        String receiver_name = tv_receiver_name.getText().toString().trim();
        String receiver_phone = tv_receiver_phone.getText().toString().trim();
        String store_address = mArea_province.getText().toString().trim();
        String area = mArea_city.getText().toString().trim();
        String area_detail = tv_area_detail.getText().toString().trim();
        String url_type = "";

        // Fields are checked in the order name, phone, province label, detail; the first failure
        // shows a toast and nothing is sent.
        if (receiver_name.equals("")) {
            AppToast.showLongText(mContext, "发货人姓名不能为空");
            return;
        }

        if (!FormatTools.checkPhone(receiver_phone)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
            return;
        }


        if (store_address.equals("")) {
            AppToast.showLongText(mContext, "省市不能为空");
            return;
        }

        if (area_detail.equals("")) {
            AppToast.showLongText(mContext, "详细地址不能为空");
            return;
        }

        // Only edit mode adds the address id and picks the update action; both modes then send the
        // same fields.
        Map<String, String> params = new HashMap<String, String>();
        if (type.equals("edit")) {
            params.put("id", address.getId());
            url_type = "pmsMerchantAddressAction/updateAddress.action";
        } else if (type.equals("add")) {
            url_type = "pmsMerchantAddressAction/insertAddress.action";
        }
        params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        params.put("name", receiver_name);
        params.put("mobile", receiver_phone);
        // Province and city labels are joined with no separator, so labels "P" and "C" give city
        // "PC"; initData later puts this whole string back into the province label.
        params.put("city", store_address + area);
        params.put("address", area_detail);
        params.put("status", isDefault ? "1" : "0");
        // Put last so the JSON copy holds every field above but not itself; the request then
        // carries both the flat fields and this JSON string.
        params.put("requestData", MyGson.toJson(params));

        // ADD is passed for both insert and update, so either response is handled by the ADD
        // branch.
        NetContent netContent = new NetContent(mHandler, ADD, params);
        netContent.execute(url_type);
    }

    private void delete() {
        // Only an edit-mode screen has an address, so in add mode this does nothing; unlike
        // submitAdd, only the JSON-wrapped id is sent.
        if (address != null) {

            Map<String, String> parentParams = new HashMap<String, String>();
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", address.getId());
            parentParams.put("requestData", MyGson.toJson(params));
            NetContent netContent = new NetContent(mHandler, DELETE, parentParams);
            netContent.execute("pmsMerchantAddressAction/deleteAddress.action");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so in edit mode the fields are set back to the stored address
        // values each time the activity returns; in add mode address is null and nothing changes.
        initData();
    }
    private void initData(){
        if (address != null) {
            tv_receiver_name.setText(address.getName());
            tv_receiver_phone.setText(address.getMobile());
            // The stored city already holds province and city joined, so all of it goes into the
            // province label, and the city label is left unchanged.
            mArea_province.setText(address.getCity());
            tv_area_detail.setText(address.getAddress());
        }
    }
    @Override
    public void provinceValueListener(int provinceValue) {
        // The numeric ids are kept as decimal strings, so 11 becomes "11".
        provinceId = provinceValue+"";
    }

    @Override
    public void cityValueListener(int cityValue) {
        cityId = cityValue+"";
    }

    @Override
    public void provinceTextValueListener(String provinceString) {
        // These two labels are what submitAdd validates and joins into the city field.
        mArea_province.setText(provinceString);
    }

    @Override
    public void cityTextValueListener(String cityString) {
        mArea_city.setText(cityString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /******
     * 发送添加、更新和删除请求
     ****/
    private class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        /**
         * Picks the branch in handleResult; the constructor always overwrites this ADD default.
         */
        private int mType = ADD;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {

            super(handler);


            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            String method = params[0];
            // The raw response is kept in result for handleResult; the returned "0" or "1" only
            // tells whether any response came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, method,
                    mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty response skips every branch, so the screen stays open and no toast
            // is shown.
            if (result != null && !"".equals(result)) {
                AgentProfitDTO agentProfitDTO;
                switch (mType) {
                    case ADD:
                        agentProfitDTO = MyGson.fromJson(mContext, result,
                                AgentProfitDTO.class);

                        if (agentProfitDTO != null) {
                            // Return code 0 is the only success case; any other code just shows
                            // the server message and keeps the form open.
                            if (agentProfitDTO.getRetCode() == 0) {
                                String name = tv_receiver_name.getText().toString()
                                        .trim();// 发货人姓名，用于预回显
                                String telford = tv_receiver_phone.getText()
                                        .toString().trim();// 发货人手机号，用于预回显
                                String shopPostDTO = tv_area_detail.getText()
                                        .toString().trim();// 详细地址
                                String dest = mArea_province.getText().toString().trim()
                                        + mArea_city.getText().toString().trim();// 目的地
                                // Only a saved default updates the app-wide tg* values. Their
                                // address is the province and city labels plus the detail.
                                if(isDefault){
                                    InitApplication.tgName = name;
                                    InitApplication.tgMobile = telford;
                                    InitApplication.tgAddress = dest + shopPostDTO;
                                }
                                // Result code 100 is what the caller receives after a successful
                                // save.
                                setResult(100);
                                EditMyAddressActivity.this.finish();
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            } else {
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            }
                        }
                        break;

                    case EDIT:

                        break;
                    case DELETE:
                        agentProfitDTO = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                        if (agentProfitDTO != null){
                            if (agentProfitDTO.getRetCode() == 0){

                                // The local address string shadows the field, so the Address is
                                // reached through EditMyAddressActivity.this; city plus detail
                                // rebuilds the form used for tgAddress, so city "PC" and detail
                                // "D" give "PCD".
                                String address = EditMyAddressActivity.this.address.getCity()
                                        + EditMyAddressActivity.this.address.getAddress(); // 地址
                                String telford = EditMyAddressActivity.this.address.getMobile(); // 电话
                                String name = EditMyAddressActivity.this.address.getName(); // 姓名
                                // The stored default contact is cleared only when name, phone and
                                // address all match the deleted entry.
                                if(address.equals(InitApplication.tgAddress)
                                        && telford.equals(InitApplication.tgMobile)
                                        && name.equals(InitApplication.tgName)){
                                    InitApplication.tgAddress = null;
                                    InitApplication.tgName = null;
                                    InitApplication.tgMobile = null;
                                }
                                // The intent names MyAddressActivity but is only sent back as
                                // result data with code 100, the same code a save returns.
                                Intent intent = new Intent(EditMyAddressActivity.this, MyAddressActivity.class);
                                setResult(100,intent);
                                EditMyAddressActivity.this.finish();
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            }else {
                                AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                            }
                        }
                        break;
                }


            }


        }

        @Override
        protected void handlePreExecute() {
        }

    }
}
