/*
 * Shows a team's trade total and a per-agent profit list, filtered by three tabs. Each tab handler
 * sets the POS filter, restyles the tabs through changeBg, then calls initData, which builds a
 * parameter map and runs a NetContent task against the team-achievement action. NetContent does
 * the POST off the main thread and keeps the raw response in a field. Its handleResult then parses
 * that response and fills the total, the date range and the list, or shows the server's message.
 * mHandler receives the task's progress and toast messages and shows them on this screen.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.TeamTradeAdapter;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.TeamTradeDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamTradeActivity extends BaseActivity {

    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_month)
    TextView tv_trade_month;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.profit_money)
    TextView profit_money;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    EditText partner_name;


    /**
     * Kept in a field so the handler, the task and the adapter all use this activity as their
     * context.
     */
    private Context context = this;
    /**
     * Replaced by each successful response rather than appended to, and initData always asks for
     * page 1 with 20 rows.
     */
    private List<TeamTradeDTO.AgentProfitBean> list;
    private TeamTradeAdapter adapter;

    /**
     * Sent as postype; it starts at 3, so the first load from onCreate covers every kind before
     * any tab is tapped.
     */
    private int type = 3;// 1大POS，2E动POS,3 代表全部
    /**
     * Sent as dateType; nothing in this class changes it, so every request carries 3.
     */
    private int topTimeType = 3;

    /**
     * Note the pairing in initData: dayDateStr3 is sent as startDate and dayDateStr2 as endDate.
     */
    private String dayDateStr3 = "";
    private String dayDateStr2 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_trade);
        // Must follow setContentView, because binding searches the window's decor view, which
        // holds no layout until one is set.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Map<String,String> map = new HashMap<String,String>();
        // The agent number is read from shared preferences under the key "agent_name".
        map.put("agent_no",BuildConfig.getSharedPreferences("agent_name"));
        map.put("name","");
        map.put("pageNum","1");
        map.put("pageSize","20");
        map.put("startDate",dayDateStr3);
        map.put("endDate",dayDateStr2);
        map.put("dateType",topTimeType+"");
        map.put("postype",type+"");
        // Serialises the eight entries above into one JSON string and adds it as a ninth entry, so
        // each value reaches the server both as a plain field and inside requestData. It must come
        // after every other put, or later keys would be missing from the JSON.
        map.put("requestData", MyGson.toJson(map));
        NetContent netContent = new NetContent(mHandler, map);
        // Each call starts a new task with its own map; the path is resolved against NEW_URL
        // inside NetContent.
        netContent.execute("pmsOrderMainAction/teamAchievement.action");
    }

    public void finishThis() {
        finish();
    }

    /**
     * 显示全部数据
     */
    public void showAllData(){
        type = 3;
        changeBg(R.id.tv_all);
        initData();
    }

    /**
     * Filter 1, tied to the tv_trade_day tab; type must be set before initData reads it.
     */
    public void bigPOS() {
        type = 1;
        changeBg(R.id.tv_trade_day);
        initData();
    }

    /**
     * Filter 2, tied to the tv_trade_month tab.
     */
    public void ePOS() {
        type = 2;
        changeBg(R.id.tv_trade_month);
        initData();
    }

    /**
     * The selected tab gets a white background with app_title text, and the other two get blue
     * backgrounds with white text. tv_all uses the right-rounded shape, tv_trade_day the centre
     * one and tv_trade_month the left-rounded one. Any other id leaves all three unchanged.
     */
    private void changeBg(int id) {
        switch (id) {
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
            case R.id.tv_all:
                tv_all.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_all.setTextColor(getResources().getColor(R.color.app_title));
                tv_trade_day.setBackground(getResources().getDrawable(R.drawable.rect_center_blue));
                tv_trade_day.setTextColor(getResources().getColor(R.color.white));
                tv_trade_month.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Receives NetAsyncTask's UI messages on the main thread: show or dismiss the progress dialog,
     * or toast the value carried in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null) {
                        HProgress.show(context, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The response is passed from the background step to handleResult through the result field, so
     * one instance serves exactly one request.
     */
    private class NetContent extends NetAsyncTask {

        private Map<String,String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String,String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        //子线程，执行网络访问
        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path given to execute; the body, or null, is stored for
            // handleResult.
            result = this.httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            // The returned code only tells the base class whether a body arrived: null gives "1",
            // anything else "0".
            return result == null ? "1" : "0";
        }

        @Override
        protected void handlePreExecute() {

        }

        //主线程－处理结果
        @Override
        protected void handleResult() {
            // A null or empty body, or one that fails to parse, leaves the screen as it was.
            if (result != null && !"".equals(result)) {
                TeamTradeDTO teamTradeDTO = MyGson.fromJson(context, result, TeamTradeDTO.class);
                if(teamTradeDTO != null){
                    if(teamTradeDTO.getRetCode() == 0){
                        // The total is shown with the yuan sign appended, e.g. count 1250 shows
                        // "1250元".
                        profit_money.setText(teamTradeDTO.getCount()+"元");
                        // The start date carries a trailing dash so that it reads as a range next
                        // to end_time, e.g. "S-" then "E"; with no start date, only the end date
                        // shows.
                        if(teamTradeDTO.getStartDate() == null||"".equals(teamTradeDTO.getStartDate())){
                            start_time.setText("");
                        }else{
                            start_time.setText(teamTradeDTO.getStartDate()+"-");
                        }
                        end_time.setText(teamTradeDTO.getEndDate());
                        list = teamTradeDTO.getAgentProfit();
                        if(list != null&&list.size()>0){ //数据不为空
                            rl_empty.setVisibility(View.GONE);
                            // 每次请求都返回新的列表，需用新列表重建适配器
                            adapter = new TeamTradeAdapter(context,list);
                            listView.setAdapter(adapter);
                            listView.setVisibility(View.VISIBLE);
                        }else { //数据为空
                            // An empty or absent list swaps the list view for the empty-state
                            // layout.
                            listView.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Any non-zero code shows the server's own message and leaves the previous
                        // data on screen.
                        AppToast.showLongText(context,teamTradeDTO.getRetMessage());
                    }
                }
            }
        }
    }
}
