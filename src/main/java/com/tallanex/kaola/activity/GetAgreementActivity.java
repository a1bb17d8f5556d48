/*
 * Lists the policy agreements for the logged-in phone number. onCreate finds the views and calls
 * getXIEYI_agreed, which serialises the stored login phone into a "requestData" parameter and runs
 * a NetCotnent POST task. When that task finishes, handleResult parses the reply, stores the
 * policy list in the activity field and sets a new MyAdapter on the list view. The adapter reads
 * that shared field directly. Tapping a row's status text opens the helper screen with that
 * policy's title and URL.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.ArgeePolicyListBean;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UserInfoBean;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:获取协议
 */
public class GetAgreementActivity extends BaseActivity {
    /**
     * Used by the handler to build toasts and the progress dialog.
     */
    private Context mContext = this;
    private TopBarView topbar;
    private ListView policylist;
    /**
     * Filled by handleResult; the adapter reads it for the count, the items and each row.
     */
    private List<ArgeePolicyListBean.PmsVersionPolicyMerBean> pmsVersionPolicyMerBeanList;
    /**
     * Acts on the message's what-code: shows a toast whose string id comes in arg1, shows the
     * progress dialog, or dismisses it. This handler is passed to the network task.
     */
    private Handler mHandler = new Handler() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_agreement);
        policylist = (ListView) findViewById(R.id.policylist);
        topbar = (TopBarView) findViewById(R.id.topbar);

        topbar.setActivity(this);
        topbar.setTitle("协议");
        getXIEYI_agreed();

    }

    /*
    *获取协议信息
     */
    private void getXIEYI_agreed() {
        UserInfoBean userInfoBean = new UserInfoBean();
        // The phone number comes from shared preferences under "login_phone".
        userInfoBean.setMobile(BuildConfig.getSharedPreferences("login_phone"));
        String yData = MyGson.toJson(userInfoBean);
        Map<String, String> mParams = new HashMap<String, String>();

        mParams.put("requestData", yData);
        // Type 1 is the only type that handleResult acts on.
        NetCotnent auhCotnent = new NetCotnent(mHandler, 1, mParams);
        // Relative action path, handed to the task as its first argument and passed with the fixed
        // POST base to getRequestbyPOST.
        String url = "PrivacyPolicySignAction/queryPrivacyPolicySign.action";

        auhCotnent.execute(url);
    }

    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;
        /**
         * Selects how handleResult treats the reply; only 1 is handled.
         */
        private int mType = 1;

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
        protected String handleNetworkProcess(String... requestUrl) throws Exception {
            // The reply is kept in a field so handleResult can parse it; the returned "0" or "1"
            // only records whether any reply arrived.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, requestUrl[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply, or a type other than 1, leaves the list unchanged.
            if (result != null && !"".equals(result) && mType == 1) {
                ArgeePolicyListBean argeePolicyListBean = MyGson.fromJson(GetAgreementActivity.this, result, ArgeePolicyListBean.class);
                // A null parse result also changes nothing.
                if (argeePolicyListBean != null) {
                    pmsVersionPolicyMerBeanList = argeePolicyListBean.getPmsVersionPolicyMer();
                    // A new adapter is built on each successful reply, and it reads the list field
                    // each time it is called.
                    MyAdapter myAdapter = new MyAdapter(GetAgreementActivity.this);
                    policylist.setAdapter(myAdapter);
                }
            }
        }
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows the list stored by the latest reply.
            return pmsVersionPolicyMerBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return pmsVersionPolicyMerBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so the child views are not
            // looked up again.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.layout_policy_item, null);

                holder.policyTitle = (TextView) convertView.findViewById(R.id.policy_title);
                holder.policyStatus = (TextView) convertView.findViewById(R.id.policy_status);
                holder.policyUrl = (TextView) convertView.findViewById(R.id.policy_url);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.policyTitle.setText(pmsVersionPolicyMerBeanList.get(position).getPolicyName());
            holder.policyStatus.setText(pmsVersionPolicyMerBeanList.get(position).getStatus());
            holder.policyUrl.setText(pmsVersionPolicyMerBeanList.get(position).getPolicyUrl());

            // A new listener is attached on every bind, so a recycled row opens the policy at its
            // current position. It sends mode 29 with that policy's title and URL.
            holder.policyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), AssistActivity.class);
                    intent.putExtra("policyTitle", pmsVersionPolicyMerBeanList.get(position).getPolicyName());
                    intent.putExtra("display", 29);
                    intent.putExtra("policyUrl", pmsVersionPolicyMerBeanList.get(position).getPolicyUrl());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView policyTitle;
            private TextView policyStatus;
            private TextView policyUrl;
        }
    }
}
