/*
 * Shows the home screen's earnings and activation figures and a row of feature shortcuts.
 * onCreateView inflates the layout, binds the views and fills the shortcut grid from
 * BuildConfig.homeMiddleList. Every onResume starts two network tasks, both given the fragment's
 * Handler: NetContent for the home figures and NetContent2 for the query-type lists. NetContent
 * caches the two money amounts in string fields, which showProfit and showMachine reveal or mask
 * on click, and writes the counts straight into text views. NetContent2 stores its lists in static
 * BuildConfig fields, and the click methods wired by the binding class open the detail screens.
 */
package com.tallanex.kaola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BusinessSchoolListActivity;
import com.tallanex.kaola.activity.MachineRewardActivity;
import com.tallanex.kaola.activity.MyMerchantActivity;
import com.tallanex.kaola.activity.NewProfitDetailActivity;
import com.tallanex.kaola.activity.PartnerActivity;
import com.tallanex.kaola.adapter.HomeMiddleAdapter;
import com.tallanex.kaola.jsondto.ChoiceTypeDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.NewHomeDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.HashMap;
import java.util.Map;

public class NewHomeFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView and handed to ButterKnife as the source in which the view
     * ids below are looked up.
     */
    private View newHomeFragment;
    /**
     * These views are package-private so the binding class in the same package can assign them;
     * they stay null until ButterKnife.bind runs.
     */
    TextView month_profit;//本月分润
    TextView machine_reward;//机具奖励
    TextView tv_trade_num;//本月交易量
    TextView tv_today_partner;//今日新创客
    TextView tv_today_active;//今日激活
    TextView tv_month_active;//本月激活量
    GridView home_grid;//中间功能
    ImageView home_eye1;
    ImageView home_eye2;

    private HomeMiddleAdapter homeMiddleAdapter;
    /**
     * Both flags start false, so the amounts begin masked and the first click on an eye icon
     * reveals them.
     */
    private boolean isProfitShow = false;//是否显示分润
    private boolean isMachineShow = false;//是否显示机具奖励
    /**
     * Formatted amounts from the last successful home request, such as "¥ 12.50"; until one
     * arrives they are empty, so revealing early shows an empty label.
     */
    private String homeProfitString1 = "";
    private String homeProfitString2 = "";
    /**
     * Returned by ButterKnife.bind; its unbind() nulls the bound view fields and removes their
     * click listeners.
     */
    private Unbinder mUnbinder;


    /**
     * Handles dialog and toast requests by message id, and the same handler is passed to both
     * network tasks. The show-dialog and toast cases check getActivity() because the fragment may
     * be detached when the message arrives, while dismiss is called without an activity.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity()!=null){
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity()!=null){
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        newHomeFragment = inflater.inflate(R.layout.new_fragment_home, container,
                false);
        // Binding has to happen before initMiddleFunction, which uses home_grid, a field that is
        // null until bind assigns it.
        mUnbinder = ButterKnife.bind(this, newHomeFragment);
        initMiddleFunction();
        return newHomeFragment;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the figures and the type lists are fetched again each time the
        // screen comes back to the foreground.
        request();//数据
        requestType();//查询交易类型
    }

    /**
     * 首页中间功能
     */
    public void initMiddleFunction() {
        // With a null or empty list the grid gets no adapter and no click listener, so it stays
        // empty.
        if (BuildConfig.homeMiddleList != null && BuildConfig.homeMiddleList.size() > 0) {
            homeMiddleAdapter = new HomeMiddleAdapter(getActivity(), BuildConfig.homeMiddleList);
            // One column per entry puts all shortcuts in a single row; for example, four entries
            // give four columns.
            home_grid.setNumColumns(BuildConfig.homeMiddleList.size());
            home_grid.setAdapter(homeMiddleAdapter);
            home_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view,
                                        int position, long id) {
                    // A tap acts only when switchFlag is "1" and code is non-null. "A03" opens
                    // MyMerchantActivity with extra type=2, "A02" opens PartnerActivity, "A01"
                    // opens BusinessSchoolListActivity and "A00" shows the not-yet-open toast. A
                    // null or other flag, or a null code, shows that same toast, while any other
                    // code under flag "1" does nothing.
                    if (BuildConfig.homeMiddleList.get(position).getSwitchFlag() != null) {
                        if (BuildConfig.homeMiddleList.get(position).getSwitchFlag().equals("1")) {
                            if (BuildConfig.homeMiddleList.get(position).getCode() != null) {
                                if (BuildConfig.homeMiddleList.get(position).getCode().equals("A03")) {
                                    Intent intent = new Intent(getActivity(), MyMerchantActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                } else if (BuildConfig.homeMiddleList.get(position).getCode().equals("A02")) {
                                    Intent intent = new Intent(getActivity(), PartnerActivity.class);
                                    startActivity(intent);
                                } else if (BuildConfig.homeMiddleList.get(position).getCode().equals("A01")) {
                                    Intent intent = new Intent(getActivity(), BusinessSchoolListActivity.class);
                                    startActivity(intent);
                                } else if (BuildConfig.homeMiddleList.get(position).getCode().equals("A00")) {
                                    AppToast.showShortText(getActivity(), "服务暂未开通，敬请期待");
                                }
                            } else {
                                AppToast.showShortText(getActivity(), "服务暂未开通，敬请期待");
                            }
                        } else {
                            AppToast.showShortText(getActivity(), "服务暂未开通，敬请期待");
                        }
                    } else {
                        AppToast.showShortText(getActivity(), "服务暂未开通，敬请期待");
                    }
                }
            });
        }
    }

    /**
     * 查看分润
     */
    public void showProfit() {
        // Flips between the masked "*****" text with the closed-eye icon and the cached
        // homeProfitString1 with the open-eye icon. The label text is set only here, so an amount
        // fetched later appears the next time it is revealed.
        if (isProfitShow) {
            month_profit.setText("*****");
            isProfitShow = false;
            home_eye1.setBackgroundResource(0);
            home_eye1.setBackgroundResource(R.drawable.home_close_eye);
        } else {
            month_profit.setText(homeProfitString1);
            isProfitShow = true;
            home_eye1.setBackgroundResource(0);
            home_eye1.setBackgroundResource(R.drawable.home_open_eye);
        }
    }

    /**
     * 查看机具奖励
     */
    public void showMachine() {
        // Same toggle as showProfit, applied to the machine reward amount in homeProfitString2 and
        // the second eye icon.
        if (isMachineShow) {
            machine_reward.setText("*****");
            isMachineShow = false;
            home_eye2.setBackgroundResource(0);
            home_eye2.setBackgroundResource(R.drawable.home_close_eye);
        } else {
            machine_reward.setText(homeProfitString2);
            isMachineShow = true;
            home_eye2.setBackgroundResource(0);
            home_eye2.setBackgroundResource(R.drawable.home_open_eye);
        }
    }

    /**
     * 分润
     */
    public void toProfit() {
    }

    /**
     * 分润明细
     */
    public void toProfitDetail() {
        // Bound to profit_detail_text by the binding class; opens NewProfitDetailActivity with no
        // extras.
        startActivity(new Intent(getActivity(), NewProfitDetailActivity.class));
    }

    /**
     * 机奖明细
     */
    public void toRewardDetail() {
        // Bound to reward_detail_text by the binding class; opens MachineRewardActivity with no
        // extras.
        startActivity(new Intent(getActivity(), MachineRewardActivity.class));
    }

    /**
     * 请求首页
     */
    private void request() {
        // The body is nested: the inner map holding agentNumber is serialized to JSON and sent as
        // the single value "requestData", so the server receives {requestData: <JSON of the
        // agentNumber map>}.
        Map<String, String> mParams = new HashMap<String, String>();
        Map<String, String> mParams1 = new HashMap<String, String>();
        mParams1.put("agentNumber", BuildConfig.AGENT_NUNBER);
        mParams.put("requestData", MyGson.toJson(mParams1));
        NetContent netContent = new NetContent(mHandler, mParams);
        // The action path arrives as params[0] in handleNetworkProcess, where it is passed to
        // getRequestbyPOST together with NEW_URL.
        netContent.execute("partnerAgentLoginAction/selectHomePage.action");
    }

    /**
     * Posts the home-page request and applies the reply to the fragment's cached strings and text
     * views.
     */
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;

        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw reply is kept in result for handleResult; the returned "0" or "1" only says
            // whether any reply string came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply leaves the screen unchanged and shows no toast.
            if (result == null || "".equals(result)) {
                return;
            } else {
                NewHomeDTO homepageDTO = MyGson.fromJson(getActivity(), result, NewHomeDTO.class);
                if (homepageDTO != null) {
                    // retCode 0 means success; any other code shows retMessage as a long toast and
                    // keeps the previous values.
                    if (homepageDTO.getRetCode() == 0) {
                        // Amounts are cached with a "¥ " prefix instead of being written to the
                        // labels, so a masked amount stays masked; for example, 12.50 becomes "¥
                        // 12.50".
                        homeProfitString1 = "¥ " + homepageDTO.getAgentProfit();
                        homeProfitString2 = "¥ " + homepageDTO.getMachineAwardProfit();
                        tv_trade_num.setText(homepageDTO.getTradeVolumeMonth());//本月交易量
                        // Counts are wrapped in fixed labels; for example, a count of 3 gives
                        // "今日新增创客 3人".
                        tv_today_partner.setText("今日新增创客 " + homepageDTO.getNewPartnersToday() + "人");//今日新增创客
                        tv_today_active.setText("今日激活量 " + homepageDTO.getTodayActivation() + "台");//今日激活量
                        tv_month_active.setText("本月激活量 " + homepageDTO.getActivationOfMonth() + "台");//本月激活量
                    } else {
                        AppToast.showLongText(getActivity(), homepageDTO.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }


    /**
     * 请求类型
     */
    private void requestType() {
        // Uses the same nested body as request(), but the inner map is empty.
        Map<String, String> mParams = new HashMap<String, String>();
        Map<String, String> mParams1 = new HashMap<String, String>();
        mParams.put("requestData", MyGson.toJson(mParams1));
        NetContent2 netContent = new NetContent2(mHandler, mParams);
        netContent.execute("partnerAgentLoginAction/selectQueryParam.action");
    }

    /**
     * Fetches the transaction types, activation statuses and POS types, and publishes them through
     * static BuildConfig fields.
     */
    public class NetContent2 extends NetAsyncTask {
        private Map<String, String> mParams;

        private String result;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            } else {
                ChoiceTypeDTO choiceTypeDTO = MyGson.fromJson(getActivity(), result, ChoiceTypeDTO.class);
                if (choiceTypeDTO != null) {
                    if (choiceTypeDTO.getRetCode() == 0) {
                        // These static assignments replace any earlier lists for all code that
                        // reads BuildConfig, and they happen only on retCode 0.
                        BuildConfig.transTypeList = choiceTypeDTO.getTransTypeList();
                        BuildConfig.activeStatusList = choiceTypeDTO.getActiveStatusList();
                        BuildConfig.posTypeList = choiceTypeDTO.getPosTypeList();
                    } else {
                        AppToast.showLongText(getActivity(), choiceTypeDTO.getRetMessage());
                    }
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

}
