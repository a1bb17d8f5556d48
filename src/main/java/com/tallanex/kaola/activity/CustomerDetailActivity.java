/*
 * Shows merchant details for the logged-in agent: on creation, and on each tap of one of three
 * filter tabs, it builds a parameter map, posts it through a NetContent task, and fills a count
 * label and a list from the parsed reply. The type field carries the chosen tab into the next
 * request, and changeBg restyles the tabs to match. mHandler is handed to each task; it shows or
 * hides a progress dialog, or shows a toast, for the message ids ui_show_dialog, ui_dismiss_dialog
 * and ui_show_text.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CustomerDetailAdapter;
import com.tallanex.kaola.jsondto.CustomerDetailDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailActivity extends BaseActivity {

    @BindView(R.id.sum)
    TextView sum;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;

    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    /**
     * Rows from the latest successful reply; each load replaces them, not appends to them, and a
     * new adapter is built around them.
     */
    private List<CustomerDetailDTO.DetailListBean> list;
    private CustomerDetailAdapter adapter;

    /**
     * Value sent as showType: 3 for tv_all, 1 for tv_trade_day and 2 for tv_trade_month. It starts
     * at 3, so the first load matches the all tab.
     */
    private int type = 3;

    /**
     * Field initializers run in the constructor, so this holds the activity itself; the handler
     * and the task use it for toasts, dialogs and parsing.
     */
    private Context context = this;

    /**
     * Sent as startDate and endDate; nothing in this class assigns them after construction, so
     * each request carries them as empty strings.
     */
    private String dayDateStr3 = "";
    private String dayDateStr2 = "";

    /**
     * Sent as activeStatus, sn and shortName; like the dates, they keep their starting values
     * here.
     */
    private String activeTypeString = "";
    private String snNumberString = "";
    private String userNameString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // Binding must come before initData, because the reply handler writes into sum, listView
        // and rl_empty.
        ButterKnife.bind(this);

        initData();

    }

    /**
     * Builds a request for the first page of 20 rows with the current filter and starts a new
     * task; nothing here cancels a task started earlier.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The agent number is read from shared preferences under the key agent_name through
        // BuildConfig.getSharedPreferences.
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map.put("activeStatus", activeTypeString);
        map.put("pageNum", 1 + "");
        map.put("pageSize", 20 + "");
        map.put("startDate", dayDateStr3);
        map.put("endDate", dayDateStr2);
        map.put("showType", type + "");
        map.put("sn", snNumberString);
        map.put("shortName", userNameString);

        // Serializing before this put means the JSON covers only the nine entries above, not
        // requestData itself; the map then carries each field both on its own and inside
        // requestData.
        map.put("requestData", MyGson.toJson(map));

        // The action path passed to execute becomes strings[0] in handleNetworkProcess.
        new NetContent(mHandler, map).execute("PmsMyMerchantInfoActionV2/selectMerchantdetailed.action");
    }

    /**
     * Posts the parameter map in the background and renders the reply; handleNetworkProcess writes
     * result and handleResult reads it later.
     */
    private class NetContent extends NetAsyncTask{
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {
            // Posts mParams to the action path at ActionOfUrl.JsonAction.NEW_URL; the raw reply is
            // kept in result for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, strings[0], mParams);
            // Returns "0" for any non-null reply and "1" for null; an empty reply still counts as
            // "0" here, but handleResult ignores it.
            if(result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A null or empty reply, or one MyGson cannot turn into a DTO, leaves the screen as it
            // was and shows no message.
            if (null != result && !"".equals(result)) {
                CustomerDetailDTO dto = MyGson.fromJson(context, result, CustomerDetailDTO.class);
                if (dto == null) {
                    return;
                }

                int code = dto.getRetCode();

                // A retCode of 0 fills the count and the list. Any other code shows the server's
                // retMessage as a toast and leaves the old list in place.
                if(code == 0) {

                    sum.setText(dto.getMerchantCount());

                    list = dto.getDetailList();

                    // Exactly one of listView and rl_empty is visible after this; a null or empty
                    // list, for example zero merchants on the chosen tab, shows the empty layout.
                    if(list != null && list.size() > 0) {
                        rl_empty.setVisibility(View.GONE);
                        adapter = new CustomerDetailAdapter(context, list);
                        listView.setAdapter(adapter);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    String msg = dto.getRetMessage();

                    AppToast.showLongText(context, msg);
                }

            }
        }
    }

    @OnClick(R.id.top_back_tv)
    public void finishThis() {
        finish();
    }

    @OnClick(R.id.tv_all)
    public void showAllData() {
        // Each tab sets type, restyles the tabs, then reloads; type must be set first, because
        // initData reads it into showType.
        type = 3;

        changeBg(R.id.tv_all);

        initData();
    }

    @OnClick(R.id.tv_trade_day)
    public void bigPOS() {
        type = 1;

        changeBg(R.id.tv_trade_day);

        initData();
    }

    @OnClick(R.id.tv_trade_month)
    public void ePOS() {
        type = 2;

        changeBg(R.id.tv_trade_month);

        initData();
    }

    /**
     * Styles the three tabs as one segmented control. The chosen tab gets a white background and
     * app_title text, and the other two get blue backgrounds and white text. tv_all always uses
     * the right-rounded shape, tv_trade_day the centre shape and tv_trade_month the left-rounded
     * one. An id outside these three changes nothing.
     */
    private void changeBg(int id) {
        switch (id) {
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

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so these cases run on the UI thread. The context check guards the dialog and
     * toast cases; dismiss calls HProgress.dismiss directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (null != context)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_show_text:
                    if (null != context)
                        AppToast.showLongText(context, msg.arg1);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };

}
