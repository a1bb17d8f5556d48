/*
 * Shows the machine products available to the current agent in a grid, filtered by one of three
 * type tabs. onCreateView binds the views and requests type 1. Tapping a tab stores its type in
 * POS_CODE, sends a new request and restyles the tabs. request posts the agent number and type as
 * JSON through NetContent, whose handleResult parses the reply and picks between
 * MachineInfoAdapter and an inline CommonAdapter. mHandler receives the toast and progress-dialog
 * messages sent during a request.
 */
package com.tallanex.kaola.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.MachineInfoAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.EnsureOrderDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.Product;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 申请设备
 */
public class MachineApplyFragment extends BaseFragment {

    private Unbinder mUnbinder;
    private View jobView;
    private ArrayList<Product> posProducts = new ArrayList<>();
    private CommonAdapter<Product> mAdapter;
    private MachineInfoAdapter machineInfoAdapter;
    GridView grid_pos;
    TextView tv_trade_day;
    TextView tv_trade_month;
    TextView tv_all;
    /**
     * Holds the selected type: 1 for tv_all, 2 for tv_trade_day and 3 for tv_trade_month. It is
     * sent as selectedPosType and also decides the cell layout in setPosAdapter.
     */
    private int POS_CODE = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        jobView = inflater.inflate(R.layout.fragment_machine_apply, container, false);
        // Fills grid_pos and the three tab TextViews and wires their clicks. request must follow
        // this, so that handleResult finds grid_pos already set.
        mUnbinder = ButterKnife.bind(this, jobView);
        request(POS_CODE);
        return jobView;
    }

    public void showAllData() {
        POS_CODE = 1;
        request(POS_CODE);
        changeBg(R.id.tv_all);
    }

    public void bigPOS() {
        POS_CODE = 2;
        request(POS_CODE);
        changeBg(R.id.tv_trade_day);
    }

    public void ePOS() {
        POS_CODE = 3;
        request(POS_CODE);
        changeBg(R.id.tv_trade_month);
    }

    /**
     * The chosen tab gets a white background with app_title text, and the other two get blue with
     * white text. The right, center and left drawables belong to tv_all, tv_trade_day and
     * tv_trade_month. An id other than these three changes nothing.
     */
    private void changeBg(int btn_OnClick) {
        switch (btn_OnClick) {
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
     * Builds a body with one field, requestData, holding JSON of agent_no and selectedPosType; for
     * type 2 the inner values are the stored agent_name and "2". Each call starts a new task, so
     * quick tab taps can leave several in flight, and the last one to finish sets the grid.
     */
    private void request(int posType) {
        Map<String, String> con = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("agent_no", (String) BuildConfig.getSharedPreferences("agent_name"));
        params.put("selectedPosType", posType + "");
        con.put("requestData", MyGson.toJson(params));
        NetContent netContent = new NetContent(mHandler, con);
        netContent.execute("partnerOrderMainAction/machineApplication.action");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    /**
     * Handles UI messages keyed by resource ids. The toast and show-dialog cases do nothing once
     * the fragment has no activity, while the dismiss case always runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text://toast提示
                    if (MachineApplyFragment.this.getActivity() != null) {
                        AppToast.showLongText(MachineApplyFragment.this.getActivity(), msg.arg1);
                    }
                    break;
                case R.id.ui_dismiss_dialog://去除弹出框
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog://弹出框
                    if (MachineApplyFragment.this.getActivity() != null) {
                        HProgress.show(MachineApplyFragment.this.getActivity(), null);
                    }
                    break;
            }
        }
    };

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
            // params[0] is the action path passed to execute, and it is posted to NEW_URL together
            // with the requestData map. The raw reply is kept in result for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }
            // Stops if the fragment has been detached or its views unbound by the time the reply
            // arrives, since both adapters need the activity and grid_pos.
            if (getActivity() == null || grid_pos == null) {
                return;
            }
            EnsureOrderDTO orderDTO = MyGson.fromJson(getActivity(), result, EnsureOrderDTO.class);
            if (orderDTO != null) {
                // A retCode of 0 means success; any other code shows retMessage as a toast. A null
                // DTO from parsing is ignored without any message.
                if (orderDTO.getRetCode() == 0) {
                    posProducts = (ArrayList<Product>) orderDTO.getProduct();
                    // A judgeMachineType of "1" selects MachineInfoAdapter. Null or any other
                    // value uses the CommonAdapter built on new_machine_layout2.
                    if (InitApplication.judgeMachineType != null ){
                        if ("1".equals(InitApplication.judgeMachineType)) {
                            setNewPosAdapter();
                        } else {
                            setPosAdapter();
                        }
                    }else{
                        setPosAdapter();
                    }
                } else {
                    AppToast.showLongText(getActivity(), orderDTO.getRetMessage());
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    public void setNewPosAdapter() {
        machineInfoAdapter = new MachineInfoAdapter(getActivity(), posProducts);
        grid_pos.setAdapter(machineInfoAdapter);
    }

    public void setPosAdapter() {
        mAdapter = new CommonAdapter<Product>(getActivity(), posProducts, R.layout.new_machine_layout2) {
            @Override
            public void convert(ViewHolder holder, final Product product, final int position) {
                // POS_CODE is read each time a cell is bound, not when the adapter is made, so it
                // follows the tab picked last. Type 1 shows the button and the model name with a
                // 140 by 280 pixel image. Types 2 and 3 hide both and enlarge the image to 480 by
                // 640.
                if (POS_CODE == 1) {
                    holder.getView(R.id.pos_Btn).setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(140, 280);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.getView(R.id.iv_pos).setLayoutParams(layoutParams);
                    holder.setText(R.id.tv_pos_name, "型号：" + product.getName());
                    holder.getView(R.id.tv_pos_name).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.pos_Btn).setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(480, 640);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    holder.getView(R.id.iv_pos).setLayoutParams(layoutParams);
                    holder.getView(R.id.tv_pos_name).setVisibility(View.GONE);
                }

                // Reloads the product's package image URL into the cell every time the cell is
                // bound.
                Glide.with(getActivity()).load(product.getPackageUrl()).into((ImageView) holder.getView(R.id.iv_pos));
                holder.getView(R.id.ll_gride_pos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        grid_pos.setAdapter(mAdapter);
    }
}
