package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.XieyiBean;
import com.tallanex.kaola.jsondto.XieyiResualtBean;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("用户协议");
        getXIEYI();
    }

    /**
     * 查询用户协议（numberId 01，与注册页相同）
     */
    private void getXIEYI() {
        XieyiBean cb = new XieyiBean();
        cb.setAppOsType("1");
        cb.setNumberId("01");
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(cb));
        new NetCotnent(mHandler, params).execute("privacyPolicyAction/queryPrivacyPolicyVersion.action");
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

    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler hand, Map<String, String> params) {
            super(hand);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... s) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, s[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                XieyiResualtBean bean = MyGson.fromJson(mContext, result, XieyiResualtBean.class);
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getPolicyName())) {
                        mTopBar.setTitle(bean.getPolicyName());
                    }
                    content.setText(bean.getPolicycontent());
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }
}
