/*
 * Shows machine reward totals for the logged-in agent, filtered by one of three tabs. Each tab
 * method stores the filter in type, restyles the three tab views through changeBg and calls
 * request. request posts the agent number, agent phone and tag as JSON through a new NetContent
 * task. NetContent keeps the raw reply in its result field, and handleResult parses it and either
 * writes the award amount and the two purchasing counts into the text views or toasts the server
 * message. onResume repeats the request with the last chosen type, so the figures reload whenever
 * the screen returns to the front.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.MachineRewardDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: //机具奖励
 */
public class MachineRewardActivity extends BaseActivity {
    /**
     * Held so the handler and the inner task have a Context for toasts, the progress dialog and
     * JSON parsing.
     */
    private Context mContext = this;
    /**
     * Tab views: bigPOS highlights tv_trade_day and ePOS highlights tv_trade_month, so those two
     * serve the big POS and ePOS filters. They are filled by ButterKnife.bind in onCreate.
     */
    TextView tv_trade_day;
    TextView tv_trade_month;
    TextView tv_all;

    /**
     * Result views, written only by handleResult after a reply with retCode 0.
     */
    TextView tv_reward_money;
    TextView tv_all_mac;
    TextView tv_all_num;

    /**
     * Sent as the request tag and kept across pauses, so onResume reloads the same filter the user
     * last picked.
     */
    private int type = 1;//全部数据1  大POS 2  e POS 3

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_reward);
        // Must follow setContentView so the tab and result views exist when the binding looks them
        // up. It also wires the tab clicks and the back click to the methods below.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so the first load uses type 1 without calling changeBg;
        // the starting tab look comes from the layout.
        request(type);
    }

    public void finishThis() {
        finish();
    }

    //显示全部数据
    public void showAllData() {
        type = 1;//全部数据
        changeBg(R.id.tv_all);
        request(type);
    }

    //大POS数据
    public void bigPOS() {
        type = 2;//大POS
        changeBg(R.id.tv_trade_day);
        request(type);
    }

    //eposs事件
    public void ePOS() {
        type = 3;
        changeBg(R.id.tv_trade_month);
        request(type);
    }


    //改变背景
    private void changeBg(int id) {
        // Exactly one tab gets the white drawable with app_title text, and the other two get the
        // blue drawable with white text. Each view keeps its own shape: right-rounded for tv_all,
        // center for tv_trade_day, left-rounded for tv_trade_month. An id other than these three
        // leaves every style unchanged.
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
     * The same handler is passed to every NetContent. Its message codes show or hide the progress
     * dialog, or toast the message held in msg.arg1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();

                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };

    private void request(int tag) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = new HashMap<String, String>();
        // Agent number and phone are read from saved preferences on every request rather than
        // cached in the activity.
        map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        map.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        map.put("tag", tag + "");//1.全部 2.大pos 3.ePOS
        // Example: on the big POS tab the map serialises to JSON with tag "2", and that whole JSON
        // string becomes the single form field requestData.
        String json = MyGson.toJson(map);
        params.put("requestData", json);
        // A new task is made for each request, so each one holds its own params and its own
        // result.
        NetContent asy = new NetContent(mHandler, params);
        asy.execute("partnerMerchantInfoAction/machineToolsAward.action");
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... pararms) throws Exception {
            // Posts to NEW_URL with the action path given to execute and keeps the body in result
            // for handleResult. Returns "0" when a body came back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, pararms[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {

            // A null or empty reply changes nothing on screen, and a reply that parses to null is
            // ignored without a message.
            if (null != result && !"".equals(result)) {
                MachineRewardDTO dto = MyGson.fromJson(mContext, result, MachineRewardDTO.class);

                if (null != dto) {
                    // retCode 0 means success. Any other code toasts the server's retMessage and
                    // leaves the figures from the previous load in place.
                    if (0 == dto.getRetCode()) {
                        tv_reward_money.setText(dto.getAwardAmount());
                        tv_all_mac.setText(dto.getPurchasingNumber());
                        tv_all_num.setText(dto.getTeamPurchasingNumber());
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }

            }
        }
    }

}
