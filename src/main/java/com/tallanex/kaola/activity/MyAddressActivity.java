/*
 * Shows the agent's saved delivery addresses in a list and lets the user add, edit, delete or
 * toggle the default flag of an entry, or tap an entry to copy its details into static fields of
 * InitApplication and close. Each server call goes through the inner NetContent task, which posts
 * an action path plus parameters and then, in handleResult, switches on its type code to update
 * mDates and the adapter. deleteRequest and setDefaultAddress save state in fields (delPosition,
 * name, phone, userAddress) that handleResult reads only when the response arrives. A successful
 * default change, or the deletion of a default entry when others remain, leads to a fresh list
 * request.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.Address;
import com.tallanex.kaola.jsondto.AddressDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the row click listener so that tapping a row picks that address, while the default,
 * edit and delete buttons inside each row have their own listeners set in the adapter.
 */
public class MyAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.common_listview_show)
    ListView commonListViewShow;
    /**
     * Context used by the toasts and the progress dialog shown from NetContent and mHandler.
     */
    private Context mContext = this;
    private CommonAdapter<Address> adapter;
    /**
     * Backing list for the adapter; a list response replaces it with a new, reordered list, and
     * row positions index into whichever list is current.
     */
    ArrayList<Address> mDates = new ArrayList<>();
    /**
     * Limits the automatic load to the first onResume; later reloads come from onActivityResult or
     * from a successful update.
     */
    private Boolean isFirst = true;
    /**
     * Type codes select the request in requestInfo and deleteRequest and are stored as
     * NetContent.mType to pick the branch in handleResult; ADD_LIST equals the literal 1 passed to
     * requestInfo.
     */
    public static final int ADD_LIST = 1;
    public static final int SET_DEFAULT = 2;
    public static final int ADD_DELETE = 3;
    /**
     * Index of the entry being deleted, saved by deleteRequest and read by the ADD_DELETE branch
     * once the server answers; a second delete sent before the first answer overwrites it.
     */
    private int delPosition = 0;


    /**
     * Details from the last setDefaultAddress call, held until the server confirms and then copied
     * into InitApplication.
     */
    private String name;
    private String phone;
    private String userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_address);
        // Binding must come first, because commonListViewShow stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this);
        commonListViewShow.setOnItemClickListener(this);
        InitApplication.getInstance().addActivity(this);
        // Only builds the adapter; it is attached to the list after the first non-empty list
        // response.
        initData();
    }

    @OnClick(R.id.add_address)
    public void toAddAddress() {
        Intent intent = new Intent(MyAddressActivity.this, EditMyAddressActivity.class);
        intent.putExtra("type", "add");
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.top_back_tv)
    public void finishThis() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            requestInfo(1);
        }

        isFirst = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a result code of 100 from either the add (100) or
        // the edit (1000) screen triggers a reload.
        if (resultCode == 100) {
            requestInfo(1);
        }

    }

    /**
     * Only ADD_LIST builds a request; any other type leaves the parameters empty and the action
     * path an empty string.
     */
    private void requestInfo(int type) {
        Map<String, String> params = new HashMap<String, String>();
        String mRequestCode = "";

        switch (type) {
            case ADD_LIST:
                Map<String, String> merchantAddress = new HashMap<>();
                // The agent number comes from shared preferences and is sent as JSON under the
                // single key "requestData".
                merchantAddress.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
                params.put("requestData", MyGson.toJson(merchantAddress));
                mRequestCode = "pmsMerchantAddressAction/selectAddress.action";
                break;
        }

        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(mRequestCode);
    }


    private void deleteRequest(int type, int delPosition) {
        // Saved in the field because the removal happens later, in handleResult, after the server
        // confirms.
        this.delPosition = delPosition;
        Map<String, String> params = new HashMap<String, String>();
        String mRequestCode = "";
        switch (type) {
            case ADD_DELETE:
                Map<String, String> deletetAddress = new HashMap<>();
                // The position must be valid in the current mDates, since the entry's id is read
                // by index.
                deletetAddress.put("id", mDates.get(delPosition).getId());
                params.put("requestData", MyGson.toJson(deletetAddress));
                mRequestCode = "pmsMerchantAddressAction/deleteAddress.action";
                break;
        }

        NetContent netContent = new NetContent(mHandler, type, params);
        netContent.execute(mRequestCode);

    }

    private void initData() {


        // Each row shows the name, phone and city plus address; status "0" shows the not-default
        // icon and any other status the default icon.
        adapter = new CommonAdapter<Address>(MyAddressActivity.this, mDates, R.layout.adapter_my_address) {
            @Override
            public void convert(ViewHolder holder, final Address item, final int position) {
                holder.setText(R.id.tvew_personal_show, "收货人：" + item.getName());
                holder.setText(R.id.tvew_phone_show, item.getMobile());
                holder.setText(R.id.tvew_address_show, "收货地址：" + item.getCity() + item.getAddress());
                if (item.getStatus().equals("0")) {

                    holder.getView(R.id.tv_moren).setBackgroundResource(R.drawable.icon_un_moren);
                } else {
                    holder.getView(R.id.tv_moren).setBackgroundResource(R.drawable.icon_moren);

                }

                holder.getView(R.id.tv_moren).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefaultAddress(item);
                    }
                });
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑
                        Intent intent = new Intent(MyAddressActivity.this, EditMyAddressActivity.class);
                        intent.putExtra("type", "edit");
                        Bundle bundle = new Bundle();
                        // Passes the entry, looked up by position in mDates rather than from item.
                        bundle.putSerializable("address", mDates.get(position));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1000);
                    }
                });
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the OK button sends the delete request; both buttons close the
                        // dialog.
                        final CustomDialog dialog = new CustomDialog(MyAddressActivity.this, R.style.customDialog, R.layout.dialog);
                        dialog.show();
                        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
                        TextView okView = (TextView) dialog.findViewById(R.id.ok);
                        okView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteRequest(ADD_DELETE, position);//删除地址
                                dialog.dismiss();
                            }
                        });
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });


            }
        };
    }

    //设置默认地址
    private void setDefaultAddress(Address address) {
        // Cached so the confirmed values can be published in handleResult after the update
        // succeeds.
        phone = address.getMobile();
        name = address.getName();
        userAddress = address.getCity() + address.getAddress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", address.getId());
        params.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        params.put("name", address.getName());
        params.put("type", "0");
        params.put("mobile", address.getMobile());
        params.put("city", address.getCity());
        params.put("address", address.getAddress());
        // Toggles the flag: status "0" sends "1", any other value sends "0", so tapping the
        // current default clears it on the server.
        params.put("status", address.getStatus().equals("0") ? "1" : "0");
        // The JSON is built before "requestData" is added, so it holds the eight fields above, and
        // the map is sent with those fields both flat and as JSON.
        params.put("requestData", MyGson.toJson(params));
        NetContent netContent = new NetContent(mHandler, SET_DEFAULT, params);
        netContent.execute("pmsMerchantAddressAction/updateAddress.action");
    }

    //选中后点击赋值
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Publishes the tapped entry for other screens through static fields, then closes.
        InitApplication.tgAddress = mDates.get(position).getCity() + mDates.get(position).getAddress();
        InitApplication.tgMobile = mDates.get(position).getMobile();
        InitApplication.tgName = mDates.get(position).getName();
        finish();
    }


    /**
     * Moves every status "1" entry to the front by inserting it at index 0, so several defaults
     * end up in reverse order; for example [A(0), B(1), C(1)] becomes [C, B, A].
     */
    private ArrayList<Address> getList(ArrayList<Address> mDates) {
        ArrayList<Address> lists = new ArrayList<>();
        if (mDates != null && mDates.size() > 0) {
            for (Address mDate : mDates) {
                if (mDate.getStatus().equals("1")) {
                    lists.add(0, mDate);
                    continue;
                }
                lists.add(mDate);
            }
        } else {
            // A null or empty input clears the selected address kept in InitApplication and
            // returns an empty list.
            InitApplication.tgMobile = null;
            InitApplication.tgName = null;
            InitApplication.tgAddress = null;
        }
        return lists;
    }

    private class NetContent extends NetAsyncTask {
        private int mType = ADD_LIST;
        private Map<String, String> mParams;

        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            // params[0] is the action path passed to execute; "0" is returned when any response
            // came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            return (result != null) ? "0" : "1";
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected void handleResult() {
            // A null or empty response leaves the list and statics unchanged.
            if (result != null && !"".equals(result)) {
                switch (mType) {

                    case ADD_LIST:
                        //获取地址列表
                        AddressDTO dto = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto != null) {
                            if (dto.getRetCode() == 0) {
                                if (dto.getMerchantAddress() != null && dto.getMerchantAddress().size() > 0) {
                                    mDates = dto.getMerchantAddress();
                                    // The server order is replaced by the default-first order that
                                    // getList builds.
                                    mDates = getList(mDates);
                                    adapter.setDates(mDates);
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    // An empty result clears the published selection and the list,
                                    // and shows a no-data toast.
                                    InitApplication.tgAddress = null;
                                    InitApplication.tgName = null;
                                    InitApplication.tgMobile = null;
                                    mDates.clear();
                                    adapter.setDates(mDates);
                                    commonListViewShow.setVisibility(View.VISIBLE);
                                    AppToast.makeToast(mContext, "暂无数据");
                                }

                            } else {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }
                        }
                        break;
                    case SET_DEFAULT:
                        AddressDTO dto1 = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto1 != null) {
                            if (dto1.getRetCode() == 0) {
                                InitApplication.tgName = name;
                                InitApplication.tgMobile = phone;
                                InitApplication.tgAddress = userAddress;
                                // Reloads so the list shows the new default first.
                                requestInfo(1);
                            } else {
                                AppToast.showLongText(mContext, dto1.getRetMessage());
                            }
                        }
                        break;
                    case ADD_DELETE:
                        AddressDTO dto2 = MyGson.fromJson(mContext, result, AddressDTO.class);
                        if (dto2 != null) {
                            if (dto2.getRetCode() == 0) {
                                // The status is read before removal, because afterwards
                                // delPosition points to a different entry or beyond the end.
                                boolean isdefult = mDates.get(delPosition).getStatus().equals("1");
                                mDates.remove(delPosition);
                                if (isdefult && mDates.size() > 0) {
                                    // Since defaults were sorted first, index 0 is now the next
                                    // entry; for [D, A, B] with D deleted, A is sent as the new
                                    // default, and its success reloads the list.
                                    setDefaultAddress(mDates.get(0));
                                }else {
                                    // Otherwise the list is reordered locally and no reload is
                                    // sent.
                                    mDates = getList(mDates);
                                    adapter.setDates(mDates);
                                }

                            } else {
                                AppToast.showLongText(mContext, dto2.getRetMessage());
                            }
                        }
                        break;

                }
            }
        }
    }

    /**
     * Handles the progress-dialog show and dismiss codes and the show-text code, which passes
     * msg.arg1 to a long toast; it is given to every NetContent.
     */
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

            }
        }
    };
}
