/*
 * Shows the current agent's makers, split by a two-tab toggle into real-name-verified and
 * unverified groups. onCreate binds the views and installs one adapter over mDatas. onResume
 * fetches the verified group on the first resume only, and each tab click recolours the tabs, sets
 * isAuth and fetches that group. requestInFo builds a JSON requestData body and runs a NetContent
 * task, whose handleResult parses the reply and either fills the list or shows the empty layout.
 * The adapter reads isAuth when it binds each row, so the flag set by the last tab click decides
 * how rows are drawn.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AgentProfit;
import com.tallanex.kaola.jsondto.AgentProfitDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PartnerDetailActivity extends BaseActivity {

    TextView tv_realName_already;
    TextView tv_realName_not;
    TextView top_back_tv;
    ListView commonListViewShow;
    RelativeLayout rl_empty;//空布局

    /**
     * Request types passed to requestInFo and NetContent; handleResult switches on them, and any
     * other value sends a blank action path.
     */
    private static final int ALREADY_CODE = 1;
    private static final int NOAUTH_CODE = 2;
    private Activity mContext = this;

    /**
     * Lets onResume load the verified list only on the first resume, so coming back from the
     * dialer neither refetches nor resets the chosen tab.
     */
    private boolean isFirst = true;
    /**
     * Page counters read in handleResult: at 1 a reply replaces the adapter data and an empty
     * reply shows the empty layout; above 1 rows are appended and an empty reply gives a "no more
     * data" toast.
     */
    private int indexPage1 = 1, indexPage2 = 1, pageSize = 1000;

    private boolean isAuth = true;//是否是实名的创客，默认是

    private CommonAdapter<AgentProfit> adapter;
    /**
     * Rows shown by the adapter; handleResult replaces this reference with each reply's list, and
     * the click listener indexes it by position.
     */
    ArrayList<AgentProfit> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_detail);
        ButterKnife.bind(PartnerDetailActivity.this);
        InitApplication.getInstance().addActivity(this);

        initData();

        setListOnItemClick();
    }

    private void setListOnItemClick() {

        commonListViewShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ACTION_DIAL opens the dialer with the tapped row's number filled in; it does not
                // place the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mDatas.get(position).getPhone()));
                startActivity(intent);

            }
        });
    }

    public void topBack() {
        finish();
    }

    //已经实名
    public void realNameAlready(View v) {

        // Set before the request so rows from the reply are bound in the verified layout.
        isAuth = true;
        changeBg(v.getId());

        requestInFo(1);
    }

    //没有实名
    public void realNameNot(View v) {

        // Set before the request so rows from the reply are bound in the unverified layout, with a
        // masked phone and no scale line.
        isAuth = false;
        changeBg(v.getId());

        requestInFo(2);
    }

    /**
     * Swaps the white and blue drawables and text colours between the two tabs so the tapped one
     * looks selected; any other id leaves both unchanged.
     */
    private void changeBg(int viewId) {

        switch (viewId) {

            case R.id.tv_realname_already://已实名

                tv_realName_already.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_realName_already.setTextColor(Color.parseColor("#00B0EC"));

                tv_realName_not.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_realName_not.setTextColor(Color.parseColor("#ffffff"));

                break;
            case R.id.tv_realname_not://没实名

                tv_realName_already.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_realName_already.setTextColor(Color.parseColor("#ffffff"));

                tv_realName_not.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_realName_not.setTextColor(Color.parseColor("#00B0EC"));

                break;
        }

    }


    private void initData() {

        // One adapter serves both tabs: convert checks isAuth at bind time instead of the adapter
        // being rebuilt per tab.
        adapter = new CommonAdapter<AgentProfit>(this, mDatas, R.layout.adapter_partner_detail) {
            @Override
            public void convert(ViewHolder holder, AgentProfit item, int position) {

                if (isAuth) {//实名的创客

                    // Joins the name with the agent number in brackets, e.g. name "A" and number
                    // "7" give "A(7)"; a null part is dropped rather than printed as "null".
                    holder.setText(R.id.tv_partner_name, (item.getName() == null ? "" : item.getName()) + (item.getAgentNo() == null ? "" : ("(" + item.getAgentNo() + ")")));
                    holder.setText(R.id.tv_partner_phone, item.getCreateTime() == null ? "" : item.getCreateTime());

                    // Paired with setGone in the other branch, because list rows are reused
                    // between items and a row last drawn as unverified would otherwise keep the
                    // scale line hidden.
                    holder.setVisibility(R.id.tv_parter_scale);

                    String text = "创客规模：" + item.getPartnerSize() + "人(已实名:" + item.getAlreadyRealName() + "人 未实名:" + item.getNoRealName() + "人"
                            + ")";

                    holder.setText(R.id.tv_parter_scale, text);

                } else {//不实名的创客
                    holder.setGone(R.id.tv_parter_scale);

                    // Unverified rows show a phone number passed through FormatTools.getHideStr
                    // with 3 and 4 in place of a name.
                    holder.setText(R.id.tv_partner_name, FormatTools.getHideStr(item.getPhone(), 3, 4));
                    holder.setText(R.id.tv_partner_phone, item.getCreateTime() == null ? "" : item.getCreateTime());
                }

            }
        };

        commonListViewShow.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            requestInFo(1);
        }

        isFirst = false;
    }

    /**
     * Builds the POST body for type 1 (verified) or 2 (unverified): the agent number from shared
     * preferences, a type flag of 1 or 0, and page 1 of 20, serialised as JSON under requestData.
     * Any other type leaves the map empty and the action path blank, yet a task is still started.
     */
    private void requestInFo(int type) {

        final Map<String, String> map = new HashMap<>();
        String ACTION_URL = "pmsOrderMainAction/agentParticulars.action";

        if (ALREADY_CODE == type) {

            final Map<String, String> mapChild = new HashMap<>();
            mapChild.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            mapChild.put("type", "1");//1--已经实名的代理商,0--没有实名的创客
            mapChild.put("pageNum", "1");
            mapChild.put("pageSize", "20");

            map.put("requestData", MyGson.toJson(mapChild));

        } else if (NOAUTH_CODE == type) {
            final Map<String, String> mapChild = new HashMap<>();
            mapChild.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
            mapChild.put("type", "0");//1--已经实名的代理商,0--没有实名的创客
            mapChild.put("pageNum", "1");
            mapChild.put("pageSize", "20");

            map.put("requestData", MyGson.toJson(mapChild));
        } else {
            ACTION_URL = "";
        }

        // The task carries the type so handleResult picks the matching branch; mHandler receives
        // its UI messages.
        new NetContent(mHandler, type, map).execute(ACTION_URL);

    }


    /**
     * Background POST whose reply is kept in the result field and read afterwards by handleResult
     * on the same instance.
     */
    private class NetContent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            // Returns "0" when a body came back and "1" when it was null; the body itself stays in
            // result.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty replies are dropped with no message, leaving the list as it was.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case ALREADY_CODE:

                    AgentProfitDTO agentProfitDTO = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                    if (null != agentProfitDTO) {
                        if (agentProfitDTO.getRetCode() == 0) {//业务逻辑成功返回0

                            if (agentProfitDTO.getAgentProfit() != null && agentProfitDTO.getAgentProfit().size() > 0) {

                                commonListViewShow.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);

                                // The cast requires the DTO to return an ArrayList; any other List
                                // type would throw ClassCastException.
                                ArrayList<AgentProfit> list = (ArrayList<AgentProfit>) agentProfitDTO.getAgentProfit();
                                mDatas = list;

                                if (indexPage1 == 1) {
                                    adapter.setDates(mDatas);
                                    // Setting the adapter again makes the list view redraw from
                                    // the new data.
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    adapter.addDates(mDatas);
                                }

                            } else {
                                if (indexPage1 == 1) {
                                    // The adapter is emptied before the empty layout replaces the
                                    // list, so stale rows are not kept behind it.
                                    mDatas.clear();
                                    adapter.setDates(mDatas);

                                    commonListViewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);

                                } else {
                                    AppToast.showLongText(mContext, "没有更多数据！");
                                }
                            }

                        } else {
                            // A non-zero retCode shows the server message as a toast and keeps the
                            // rows already shown.
                            AppToast.showLongText(mContext, agentProfitDTO.getRetMessage());
                        }
                    }
                    break;

                // Same handling as the verified branch, but paged by indexPage2.
                case NOAUTH_CODE:

                    AgentProfitDTO agentProfitDTO2 = MyGson.fromJson(mContext, result, AgentProfitDTO.class);
                    if (null != agentProfitDTO2) {
                        if (agentProfitDTO2.getRetCode() == 0) {//业务逻辑成功返回0

                            if (agentProfitDTO2.getAgentProfit() != null && agentProfitDTO2.getAgentProfit().size() > 0) {

                                commonListViewShow.setVisibility(View.VISIBLE);
                                rl_empty.setVisibility(View.GONE);

                                ArrayList<AgentProfit> list = (ArrayList<AgentProfit>) agentProfitDTO2.getAgentProfit();
                                mDatas = list;

                                if (indexPage2 == 1) {
                                    adapter.setDates(mDatas);
                                    commonListViewShow.setAdapter(adapter);
                                } else {
                                    adapter.addDates(mDatas);
                                }

                            } else {

                                if (indexPage2 == 1) {
                                    mDatas.clear();
                                    adapter.setDates(mDatas);

                                    commonListViewShow.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);

                                } else {
                                    AppToast.showLongText(mContext, "没有更多数据！");
                                }
                            }

                        } else {
                            AppToast.showLongText(mContext, agentProfitDTO2.getRetMessage());
                        }
                    }
                    break;

            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

    /**
     * Handles UI messages by id: a long toast built from arg1, or showing and dismissing the
     * shared progress dialog.
     */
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

}
