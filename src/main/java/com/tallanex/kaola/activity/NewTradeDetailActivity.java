/*
 * Shows a list of transaction details with a total amount, fetched from the server for the filter
 * chosen by three tabs. onCreate binds the views and calls initData, which packs the current
 * filter fields into a parameter map and starts a NetContent task. The task sends the request in
 * handleNetworkProcess and, in handleResult, fills the total, the list or the empty-state view.
 * The tab methods bigPOS, ePOS and showAllData each set type, restyle the tabs through changeBg
 * and call initData again, so every tab tap issues a fresh request. mHandler receives the task's
 * progress-dialog and toast messages.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.NewTradeDetailAdapter;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.TradeDetailDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易明细界面
 */
public class NewTradeDetailActivity extends BaseActivity {

    /**
     * Package-private so the binding class in the same package can assign these views; they stay
     * null until ButterKnife.bind runs.
     */
    TextView sum;
    ListView listView;
    TextView tv_trade_day;
    TextView tv_trade_month;
    TextView tv_all;
    RelativeLayout rl_empty;

    private NewTradeDetailAdapter adapter;
    /**
     * Rows of the last successful response; each result replaces the whole list rather than
     * appending to it.
     */
    private List<TradeDetailDTO.DetailListBean> list;
    /**
     * Set when the activity is constructed and used by the task and the handler for toasts,
     * dialogs and the adapter.
     */
    private Context context = this;

    /**
     * type is the showType filter sent to the server (1, 2 or 3 per the comment in initData) and
     * starts at 3, so the first load shows all; topTimeType is sent as transDate and is not
     * changed anywhere in this class.
     */
    private int type = 3,topTimeType= 3;

    //参数
    private String dayDateStr3="",
            dayDateStr2="",
            tradeTypeString="",
            snNumberString="",
            userNameString="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_trade_detail);
        // Must follow setContentView, because the binding finds the views inside the decor view of
        // the layout just set.
        ButterKnife.bind(this);

        // The first request runs with type 3 and all text filters empty.
        initData();

    }

    private void initData() {

        // Every value is a string; the two int fields are turned into text by concatenating them
        // with "".
        Map<String , String> params = new HashMap<>();
        params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        params.put("transType",tradeTypeString); // 传入的交易类型
        // Only the first page of 20 rows is requested; no later page is ever fetched.
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        params.put("startDate", dayDateStr3); //传入的交易开始日期,若无为""
        params.put("endDate", dayDateStr2); //传入的交易结束日期，若无为""
        params.put("transDate", ""+topTimeType);
        params.put("showType", ""+type); // 1：大POS；2：ePOS；3：全部
        params.put("sn", snNumberString); //传入的sn编号
        params.put("shortName", userNameString); //传入的用户简称
        // The map is serialized before this key is added, so requestData carries JSON of the ten
        // entries above alongside those same entries as separate parameters.
        params.put("requestData", MyGson.toJson(params));
        // mHandler is passed in so the task can report dialog and toast events back to the
        // activity.
        NetContent nc = new NetContent(mHandler, params);
        // The action path given here arrives as str[0] in handleNetworkProcess.
        nc.execute(new String[] { "PmsMyMerchantInfoActionV2/serarchMerchantTransDetail.action" });
    }

    /**
     * Request task for one load; each initData call creates a new instance, and result carries the
     * response from the network step to handleResult.
     */
    private class NetContent extends NetAsyncTask {

        private Map<String,String> mParams;
        private String result;

        public NetContent(Handler UIHandler , Map<String,String> params) {
            super(UIHandler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... str) throws Exception {

            // result stays null when the request returns nothing, and handleResult then exits
            // without touching the views.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, str[0],mParams);
            if(result!=null){
                // Returns "0" when a response body came back and "1" when it did not; handleResult
                // reads result directly instead of this code.
                return "0";
            }

            return "1";
        }

        @Override
        protected void handleResult() {

            // An empty or missing response leaves the previous list and total on screen.
            if(result == null || "".equals(result)){
                return;
            }

            // A body that does not parse yields null and is ignored in the same way.
            TradeDetailDTO bean = MyGson.fromJson(context,result,TradeDetailDTO.class);
            if(bean==null){
                return;
            }

            // Any non-zero retCode is treated as a server error: its message is shown as a long
            // toast and the screen is left unchanged.
            if(bean.getRetCode()!= 0){
                AppToast.showLongText(context,bean.getRetMessage());
                return;
            }

            sum.setText(bean.getTransAmount());
            list = bean.getDetailList();

            // An empty or absent list swaps the list view for rl_empty; the total set above still
            // shows.
            if (list == null || list.size() <=0) {
                listView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                return;
            }

            rl_empty.setVisibility(View.GONE);
            // A new adapter is built for each result, so the list reflects only the latest filter.
            adapter = new NewTradeDetailAdapter(context, list);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes messages by what, which uses resource ids as message codes; any other code is
     * ignored.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (context != null) {
                        // arg1 is passed straight to the toast as its content.
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) {
                        // Shows the progress indicator with a null second argument while the task
                        // runs; ui_dismiss_dialog below hides it.
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;

            }
        };
    };

    public void finishThis(){
        finish();
    }

    /**
     * Each tab sets the showType value, restyles the tabs and reloads page 1; the three handlers
     * differ only in the type and the tab id.
     */
    public void showAllData(){
        type = 3;
        changeBg(R.id.tv_all);
        initData();
    }

    /**
     * Maps the tv_trade_day tab to type 1.
     */
    public void bigPOS(){
        type = 1;
        changeBg(R.id.tv_trade_day);
        initData();
    }

    /**
     * Maps the tv_trade_month tab to type 2.
     */
    public void ePOS(){
        type = 2;
        changeBg(R.id.tv_trade_month);
        initData();
    }

    /**
     * Gives the chosen tab a white background with app_title text and the other two tabs blue
     * backgrounds with white text. tv_trade_month uses the left-rounded shape, tv_trade_day the
     * center shape and tv_all the right-rounded shape. Any other id leaves the tabs unchanged.
     */
    private void changeBg(int id) {
        switch (id){
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_trade_day:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }
}
