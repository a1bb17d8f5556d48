/*
 * Shows an agent's earnings total and up to two tables of earning rows, filtered by four tabs.
 * onCreate binds the views and calls initData, which builds request parameters from the current
 * type and runs them through a new NetContent task. Each tab click sets type, restyles the tabs
 * with changeBg and requests again. NetContent keeps the response body, and handleResult parses it
 * into a NewProfitDetailDTO to fill the date range, the total, two title grids and two row lists,
 * hiding any section with no data. mHandler is given to each task and shows or hides the progress
 * dialog, or a toast, depending on the message id.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.NewProfitDetailContentAdapter;
import com.tallanex.kaola.adapter.NewProfitDetailTitleAdapter;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.NewProfitDetailDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新代理商收益界面
 */

public class NewProfitDetailActivity extends BaseActivity {

    /**
     * Activity context used for the dialog, toasts, JSON parsing and the adapters.
     */
    private Context context = this;
    @BindView(R.id.tv_all) TextView tv_all;
    @BindView(R.id.tv_trade_day) TextView tv_trade_day;
    @BindView(R.id.tv_trade_month) TextView tv_trade_month;
    @BindView(R.id.tv_other) TextView tv_other;
    @BindView(R.id.current_time) TextView current_time;
    @BindView(R.id.profit_money) TextView profit_money;
    @BindView(R.id.gridView) GridView gridView;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.gridView2) GridView gridView2;
    @BindView(R.id.listView2) ListView listView2;

    /**
     * Replaced on each successful response; the fields ending in 2 hold the second table's titles
     * and rows.
     */
    private List<String> stringList;
    private List<String> stringList2;
    private List<NewProfitDetailDTO.EarningsListBean> listBeans;
    private List<NewProfitDetailDTO.EarningsListBean> listBeans2;
    NewProfitDetailTitleAdapter detailTitleAdapter;
    NewProfitDetailTitleAdapter detailTitleAdapter2;
    NewProfitDetailContentAdapter contentAdapter;
    NewProfitDetailContentAdapter contentAdapter2;

    /**
     * Sent as startDate and endDate; this class only assigns them here.
     */
    private String dayDateStr3 = "";
    private String dayDateStr2 = "";

    private int type = 3;//显示的类型  1大POS   2分POS  3全部  4其他

    /**
     * Sent as transDate; nothing in this class changes it, so every request carries "3".
     */
    private int topTimeType = 3;
    /**
     * Uses resource ids as message codes: one dismisses the progress dialog, one shows it, and one
     * toasts using msg.arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profit_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Rebuilt on every call so the map reflects the current type; for example, after bigPOS() it
     * sends showType "1" and transDate "3".
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        params.put("transDate", topTimeType + "");
        params.put("startDate", dayDateStr3);
        params.put("endDate", dayDateStr2);
        params.put("showType", type + "");
        // Serialized before requestData is added, so the JSON holds only the five entries above;
        // the map passed on carries them both as separate entries and inside requestData.
        params.put("requestData", MyGson.toJson(params));

        // A new task is built for each request and given the shared mHandler and this map.
        NetContent netContent = new NetContent(mHandler, params);
        netContent.execute("PmsAgentEarningsAction/agentEarningsV3.action");
    }

    @OnClick(R.id.topbar_left_btn)
    public void finishThis() //退出界面
    {
        finish();
    }


    @OnClick(R.id.tv_all)
    public void showAllData() { //全部显示
        // Each tab handler follows the same order: set type, restyle the tabs, then request, so
        // the request always carries the newly chosen type.
        type = 3;
        changeBg(R.id.tv_all);
        initData();
    }

    @OnClick(R.id.tv_trade_day)
    public void bigPOS() { //大POS
        type = 1;
        changeBg(R.id.tv_trade_day);
        initData();
    }

    @OnClick(R.id.tv_trade_month)
    public void ePOS() { //分POS
        type = 2;
        changeBg(R.id.tv_trade_month);
        initData();
    }

    @OnClick(R.id.tv_other)
    public void other() { //其他
        type = 4;
        changeBg(R.id.tv_other);
        initData();
    }

    /**
     * Draws exactly one tab as selected, with a white background and app_title text, and gives the
     * other three blue backgrounds and white text. tv_all keeps right-rounded shapes and tv_other
     * left-rounded ones in both states. An id not listed leaves every style unchanged.
     */
    private void changeBg(int btnId) {
        switch (btnId) {
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_other.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_other.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_other:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_other.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_other.setTextColor(getResources().getColor(R.color.app_title));
                break;
            case R.id.tv_trade_day:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_trade_day.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                tv_other.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_other.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_trade_month:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_all.setTextColor(getResources().getColor(R.color.white));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_center_white));
                tv_trade_month.setTextColor(getResources().getColor(R.color.app_title));
                tv_other.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_other.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    //获取数据 NewProfitDetailDTO
    private class NetContent extends NetAsyncTask {

        /**
         * Set in handleNetworkProcess and read later in handleResult, which checks this field
         * rather than the returned status string.
         */
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path passed to execute(), sent with NEW_URL and mParams. The
            // method returns "0" when a body came back and "1" for null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body is ignored with no message, leaving the previous data on
            // screen.
            if (result != null && (!"".equals(result))) {
                NewProfitDetailDTO dto = MyGson.fromJson(context, result, NewProfitDetailDTO.class);
                // A null dto is also skipped silently, so the screen keeps its previous content.
                if (dto != null) {
                    // Only retCode 0 refreshes the screen; any other code shows retMessage in a
                    // toast and leaves the old data in place.
                    if (dto.getRetCode() == 0) {
                        current_time.setText(dto.getDateRange());
                        if (dto.getNowEarnings() != null) {
                            // A null total is shown as 0.00 instead of the string "null".
                            profit_money.setText(dto.getNowEarnings() + "元");
                        } else {
                            profit_money.setText("0.00元");
                        }

                        stringList = dto.getShowList();
                        if (stringList != null && stringList.size() > 0) {
                            gridView.setVisibility(View.VISIBLE);
                            // One column per title keeps all titles on a single row: four titles
                            // give four columns.
                            gridView.setNumColumns(stringList.size());
                            detailTitleAdapter = new NewProfitDetailTitleAdapter(context, stringList);
                            gridView.setAdapter(detailTitleAdapter);
                        } else {
                            gridView.setVisibility(View.GONE);
                        }

                        listBeans = dto.getEarningsList();
                        if (listBeans != null && listBeans.size() > 0) {
                            // A new adapter is built for each response rather than updating the
                            // old one, so the list starts again from the top after every tab
                            // change.
                            contentAdapter = new NewProfitDetailContentAdapter(context, listBeans);
                            listView.setAdapter(contentAdapter);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.GONE);
                        }
                        // The second grid and list follow the same show-or-hide rule as the first
                        // pair, decided separately from it.
                        stringList2 = dto.getShowList2();
                        if (stringList2 != null && stringList2.size() > 0) {
                            gridView2.setVisibility(View.VISIBLE);
                            gridView2.setNumColumns(stringList2.size());
                            detailTitleAdapter2 = new NewProfitDetailTitleAdapter(context, stringList2);
                            gridView2.setAdapter(detailTitleAdapter2);
                        } else {
                            gridView2.setVisibility(View.GONE);
                        }

                        listBeans2 = dto.getEarningsList2();
                        if (listBeans2 != null && listBeans2.size() > 0) {
                            contentAdapter2 = new NewProfitDetailContentAdapter(context, listBeans2);
                            listView2.setAdapter(contentAdapter2);
                            listView2.setVisibility(View.VISIBLE);
                        } else {
                            listView2.setVisibility(View.GONE);
                        }
                    } else {
                        AppToast.showLongText(context, dto.getRetMessage());
                    }
                }
            }
        }
    }
}
