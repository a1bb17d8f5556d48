/*
 * Shows the result of real-name authentication. The status line comes from the "authstatus"
 * preference, initData prefills the fields from BuildConfig globals, and requestInfo posts the
 * login phone to the search action on NEW_URL. When the reply has retCode 0, NetContent overwrites
 * the name, ID type, masked ID number, email and masked card number, and hides the email row when
 * it is empty. Any other code shows the server message as a toast, and the task's progress and
 * text messages go through mHandler.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchRealNameAuthenticationInformationRequestDTO;
import com.tallanex.kaola.jsondto.SearchRealNameAuthenticationInformationResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证结果查询
 */
public class AuthenticationAfter2Activity extends BaseActivity {

    /**
     * The only request type this screen sends; handleResult acts on this case alone.
     */
    private static final int INFO_CODE =1;
    TopBarView mTopBar;
    TextView mtv_username;
    ImageView miv_state;
    TextView mState;
    TextView mtv_idCardType;
    TextView mtv_userIdCard;
    TextView mtv_cardNum;
    TextView mtv_userMail;
    LinearLayout mll_emil;

    private Context mContext = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_after2);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));

        // A missing preference counts as false, so the pending text and clock icon show until
        // "authstatus" is stored as true.
        if(BuildConfig.isBooleanPreferences("authstatus",false)){
            mState.setText("认证成功");
            miv_state.setImageResource(R.drawable.complete_small);
        }else{
            mState.setText("正在审核中...");
            miv_state.setImageResource(R.drawable.clock1);
        }

        initData();
        // Runs after initData so that a successful reply replaces the prefilled values.
        requestInfo(INFO_CODE);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Filled from BuildConfig globals; requestInfo then overwrites these with server data.
        mtv_username.setText(BuildConfig.SHORT_NAME);
        // Masked by FormatTools.getHideStr with 6 and 4, the same arguments used later for the
        // server values.
        mtv_userIdCard.setText(FormatTools.getHideStr(BuildConfig.RCR_ID, 6, 4));
        mtv_cardNum.setText(FormatTools.getHideStr(BuildConfig.BANK_NAME, 6, 4));

    }

    /**
     * 请求实名认证信息的方法
     */
    private void requestInfo(int type)
    {
        SearchRealNameAuthenticationInformationRequestDTO mSearchTransactions= new SearchRealNameAuthenticationInformationRequestDTO();
        // The phone the partner logged in with, or "" if it is absent.
        SharedPreferences dlbz = getSharedPreferences("ouda.preferences", 0);
        String   MERCHACNUM = dlbz.getString("login_agentnum", "");
        mSearchTransactions.setMobilePhone(MERCHACNUM);
        String content = MyGson.toJson(mSearchTransactions);
        Map<String,String> params = new HashMap<String, String>();
        params.put("requestData", content);
        // The type argument, INFO_CODE here, becomes mType and selects the branch in handleResult.
        new NetContent(mHandler,type,params).execute("pmsMerchantInfoAction/searchRealNameAuthenticationInformation.action");
    }

    /**
     * Acts on msg.what: it shows a toast with arg1, or shows or dismisses the progress dialog; any
     * other code is ignored.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if(mContext != null)
                    {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if(mContext != null)
                    {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };


    /**
     * 获取实名认证信息接口的内部类
     */
    public class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler hand,int type, Map<String, String> params){
            super(hand);
            this.mType = type;
            this.mParams=params;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... s) throws Exception {
            // Posts to NEW_URL; a null body makes the task report "1", and any other body reports
            // "0".
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, s[0], mParams);
            if(result != null){
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty replies change nothing, so the prefilled values stay on screen.
            if(result != null && !"".equals(result)){
                // The reply is parsed once before the switch; a null parse result is skipped
                // below.
                SearchRealNameAuthenticationInformationResponseDTO requestData = MyGson.fromJson(mContext,result , SearchRealNameAuthenticationInformationResponseDTO.class);
                switch (mType) {
                    case INFO_CODE:
                        if(requestData != null){
                            // Only retCode 0 updates the fields; any other code shows
                            // getRetMessage as a toast and leaves the screen as it was.
                            if(requestData.getRetCode() == 0){
                                mtv_username.setText(requestData.getShortName());
                                mtv_idCardType.setText(requestData.getCrpIdTyp());
                                mtv_userIdCard.setText(FormatTools.getHideStr(requestData.getCrpIdNo(), 6, 4));
                                mtv_userMail.setText(requestData.getEmail());
                                mtv_cardNum.setText(FormatTools.getHideStr(requestData.getBankCardNumber(), 6, 4));
                                // TextView turns a null email into empty text, so a null email and
                                // an empty one both hide the row.
                                if(mtv_userMail.getText().toString().equals("")){
                                    mll_emil.setVisibility(View.GONE);
                                }else{
                                    mll_emil.setVisibility(View.VISIBLE);
                                }
                            }else{
                                AppToast.showLongText(mContext, requestData.getRetMessage());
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
