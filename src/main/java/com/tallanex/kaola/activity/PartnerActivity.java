/*
 * Shows a team summary screen. initData posts the stored agent name to the partner action through
 * NetCotnent, and handleResult fills the counts, totals and referee text from the PartnerDTO
 * reply. The view fields and the click methods myReferee, partnerDetail and partnerScore are bound
 * through PartnerActivity_ViewBinding. myReferee dials the referee phone stored by the last
 * successful reply, or shows a toast when none has arrived.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PartnerDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

public class PartnerActivity extends BaseActivity {
    private Activity mContext = this;
    TopBarView mTopBar;
    /**
     * Also used as the task type, so it must stay 1 for handleResult to act on the reply.
     */
    private final static int PARTER = 0x01;
    TextView tv_new_partner_num;
    TextView tv_partner_direct;
    TextView tv_partner_indirect;
    TextView tv_referee_name;
    TextView tv_referee_phone;
    TextView tv_all_active_num;

    private String refphone;
    LinearLayout llReferee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        // Binding fills the view fields, so it must come before mTopBar and llReferee are used.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("我的团队");
        initData();
        // The referee row is hidden when AGENT_TYPE is "1" or "0"; any other value leaves it
        // visible.
        if("1".equals(BuildConfig.AGENT_TYPE)){
            llReferee.setVisibility(View.GONE);
        }else if("0".equals(BuildConfig.AGENT_TYPE)){
            llReferee.setVisibility(View.GONE);
        }
    }

    void myReferee(){
        // A null refphone fails the first test and is caught by the second, so before any reply
        // arrives this branch shows the toast.
        if (!"".equals(refphone) && refphone != null){
            // The DIAL action opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + refphone));
            startActivity(intent);

        }else {
            Toast.makeText(this,"未获取到手机号",Toast.LENGTH_SHORT).show();
        }
    }
    void partnerDetail(){
        Intent intent = new Intent(this,PartnerDetailActivity.class);
        startActivity(intent);
    }
    void partnerScore(){
        Intent intent = new Intent(this,TeamTradeActivity.class);
        intent.putExtra("from","partner");
        startActivity(intent);
    }

    private void initData(){
        // 请求参数
        Map<String, String> map = new HashMap<String, String>();
        // The stored agent_name value is sent as agent_no.
        map.put("agent_no",BuildConfig.getSharedPreferences("agent_name"));
        String requestData = MyGson.toJson(map);
        // requestData is the JSON of a map holding only agent_no; it is then added to the same
        // map, so the POST carries both agent_no and requestData.
        map.put("requestData", requestData);
        new NetCotnent(mHandler, PARTER, map).execute("pmsOrderMainAction/agentPartner.action");
    }
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 显示进度框
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                // 隐藏进度框
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                // 错误提示
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }

    };
    /**
     * Only delegates to the superclass; the data loads once, in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
    private class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler h, int type, Map<String, String> params) {
            super(h);
            mType = type;
            mParams = params;
            setDialogId(PARTER);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Uses NEW_URL as the base, with the action path from execute as params[0].
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {

            if (null != result && !"".equals(result)) {
                // 请求类型
                if (mType == 1) {
                    // 使用gson
                    PartnerDTO dto = MyGson.fromJson(mContext, result,
                            PartnerDTO.class);
                    if (dto != null) {
                        if (0 == dto.getRetCode()) {
                            tv_new_partner_num.setText(dto.getTeamSummary());
                            tv_partner_direct.setText(dto.getDirectPartner());
                            tv_partner_indirect.setText(dto.getPushPartner());
                            // The total is wrapped in fixed text before and after; for example a
                            // value of 12 shows as the prefix, 12, then the suffix.
                            tv_all_active_num.setText("总激活量"+ dto.getTeamperformance() + "台");
                            tv_referee_name.setText(dto.getName());
                            refphone = dto.getPhone();
                            // The display text goes through FormatTools.getHideStr with 3 and 4,
                            // while refphone keeps the full value for dialing.
                            tv_referee_phone.setText(FormatTools.getHideStr(refphone, 3,4));

                        } else {
                            // A non-zero return code shows the server message and leaves the
                            // fields unchanged.
                            AppToast.showLongText(mContext, dto.getRetMessage());

                        }
                    }
                }
            }
        }
    }
}
