/*
 * Shows a grid of business entries loaded from the server, plus four fixed buttons that only show
 * a "not open" toast. onCreate binds the views, builds the adapter over an empty list and starts a
 * NetCotnent request for the business configuration. When the request finishes, handleResult
 * parses an AppBusinessConfigActionDTO. On return code 0 it swaps the server list into miniSNSList
 * and resets the adapter. Tapping a grid entry opens AssistActivity only when that entry's
 * extends1 is exactly "0". mHandler receives the show-dialog, dismiss-dialog and toast messages
 * posted to it.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.FunctionAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AppBusinessConfigActionDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppBusinessConfig;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.HomeGridView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManageMoneyActivity extends BaseActivity {

    private static final String TAG = ManageMoneyActivity.class.getSimpleName();
    /**
     * The activity itself, used as the Context for toasts, the progress dialog and Gson parsing
     * inside the inner task and the handler.
     */
    private Context mContext = this;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.paipai_new)
    ImageView mIvPaiPai;
    @BindView(R.id.gv_miniSNS)
    HomeGridView mMiniSNSView;

    private static final int OPENCODE = 1;
    private boolean isFrist = true;
    private FunctionAdapter miniSNSAdapter;
    private List<PmsAppBusinessConfig> miniSNSList = new ArrayList<PmsAppBusinessConfig>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_managemoney);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        getIntent();
        mTopBar.setTitle(getResources().getString(R.string.managemoney));

        // Fires the configuration request; handleResult later uses miniSNSAdapter and
        // mMiniSNSView, which are assigned just below.
        requestOpen(OPENCODE);
        miniSNSAdapter = new FunctionAdapter(mContext);
        // The grid starts on the empty list, so nothing shows until a successful response replaces
        // it.
        miniSNSAdapter.setDatas(miniSNSList);
        mMiniSNSView.setAdapter(miniSNSAdapter);
        mMiniSNSView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The listener reads the miniSNSList field on every click rather than a captured
                // list, so after handleResult swaps in the server list, position indexes into that
                // new list. Any extends1 other than the exact string "0", including null, gives
                // the pause toast.
                if ("0".equals(miniSNSList.get(position).getExtends1())) {//0 可用,1不可用
                    toSelectItem(miniSNSList.get(position).getBusinesscode(), miniSNSList.get(position).getBusinessname(), miniSNSList.get(position).getExtends3());
                } else {
                    AppToast.showLongText(mContext, getString(R.string.server_pause));
                }
            }
        });
    }


    /**
     * Sends the entry's extends3 value as "payurl" and its business name as "titleStr", along with
     * the fixed "display" extra that AssistActivity reads.
     */
    private void toSelectItem(String id, String title, String url) {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 26);
        intent.putExtra("payurl", url);
        intent.putExtra("titleStr", title);
        startActivity(intent);
    }

    public class NetCotnent extends NetAsyncTask {
        private String result = null;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        /**
         * Keeps the raw body in result for handleResult and returns "0" when any text came back,
         * or "1" when the POST returned null.
         */
        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strings[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body is ignored without any message.
            if (result != null && !"".equals(result)) {
                if (mType == OPENCODE) {
                    AppBusinessConfigActionDTO appBusinessConfigActionDTO = MyGson.fromJson(mContext, result, AppBusinessConfigActionDTO.class);
                    if (appBusinessConfigActionDTO != null) {
                        if (appBusinessConfigActionDTO.getRetCode() == 0) {
                            // Replaces the field, not just the adapter data, so later clicks index
                            // the same list the grid shows. A null DTO, such as a failed parse, is
                            // skipped silently.
                            miniSNSList = appBusinessConfigActionDTO.getList();
                            miniSNSAdapter.setDatas(miniSNSList);
                            mMiniSNSView.setAdapter(miniSNSAdapter);
                        } else {
                            AppToast.showLongText(mContext, appBusinessConfigActionDTO.getRetMessage());
                        }

                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }

    private void requestOpen(int type) {
        NetCotnent netCotnent;
        if (type == OPENCODE) {
            // Only OPENCODE sends a request, and no parameter map is passed for this action.
            netCotnent = new NetCotnent(mHandler, type, null);
            netCotnent.execute("pmsAppBusinessConfigAction/appBusiness.action");
        }
    }

    /**
     * Dispatches on R.id constants used as message codes; for a toast, arg1 carries the value
     * handed to AppToast.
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
                default:
                    break;
            }
        }

    };


    /**
     * Each of these four click handlers only shows the same "not open" toast.
     */
    @OnClick(R.id.manage_paipai)
    public void manage_paipai() {
        AppToast.showLongText(mContext, getString(R.string.no_open));
    }

    @OnClick(R.id.iv_lazycat)
    public void iv_lazycat() {
        AppToast.showLongText(mContext, getString(R.string.no_open));
    }

    @OnClick(R.id.hengfengbank)
    public void hengfengbank() {
        AppToast.showLongText(mContext, getString(R.string.no_open));
    }

    @OnClick(R.id.more)
    public void more() {
        AppToast.showLongText(mContext, getString(R.string.no_open));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public interface ManageIsNewInterface {
        public void manageIsNewInterface(boolean isNew);
    }

    /**
     * Static, so one listener is shared by every instance of this activity; each
     * setManageIsNewListener call replaces the previous one.
     */
    public static ManageIsNewInterface isNewInterface;

    public static void setManageIsNewListener(ManageIsNewInterface isNews) {
        isNewInterface = isNews;
    }
}
