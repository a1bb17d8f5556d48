/*
 * Shows one of three paged red-packet record lists, picked by a radio tab, in a pull-to-refresh
 * list, with an image shown in its place when there is nothing to display. The tab sets state, and
 * request() maps state to an action path. request() then builds a JSON body with a page size of 10
 * and runs a NetCotnent task, which posts it and hands the reply to handleResult. A first-page
 * reply replaces list and toggles between the image and the list. A load-more reply appends rows
 * and advances page. mHandler, passed to each task, shows and hides the progress dialog and ends
 * the pull animation.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.RedPacketAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpOrderListRequestDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.MyRedBillListResponseDTO;
import com.tallanex.kaola.jsondto.MyRedPacketResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 红包   list列表显示
 * */
public class RedPacketBillActivity extends BaseActivity {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.order_radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_share)
    RadioButton radio_share;
    @BindView(R.id.radio_get_red)
    RadioButton radio_getRedPacket;
    @BindView(R.id.iv)
    ImageView miv;
    @BindView(R.id.radio_consume_red)
    RadioButton radio_consume_red;
    private RedPacketAdapter adapter;
    /**
     * Rows of the current tab as set by the last successful first-page reply, with later pages
     * appended. Its size sets where the list scrolls after a request finishes.
     */
    private List<MyRedPacketResponseDTO> list;
    /**
     * Rows of the latest load-more reply, emptied again once they are copied into the adapter and
     * into list.
     */
    private List<MyRedPacketResponseDTO> listMore;
    /**
     * Page number, starting at 1. A first-page request resets it to 1, and a load-more asks for
     * the next page and raises it only when that page arrives with retCode 0, so a failed pull
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Toasts and the progress dialog use this activity as their context.
     */
    private Context mContext = this;
    /**
     * Request kinds carried into NetCotnent as mType: 1 loads the first page and replaces the
     * rows, and 2 loads the next page and appends. The tab listener passes the literal 1 for the
     * first kind.
     */
    private static final int RED_LIST_CODE = 1;
    private static final int RED_LIST_MOER_CODE = 2;
    /**
     * Stays true until a first-page reply arrives with retCode 0, so onResume reloads page 1 on
     * every return to the screen until one load succeeds.
     */
    private boolean isFirstInto = true;
    /**
     * Selects the action path in request(): 0 is the default and the radio_share tab, 1 is
     * radio_get_red and 2 is radio_consume_red.
     */
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_redpacket_layout);
        // Binding must happen before any of the view fields below are used.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.my_redpacket));
        setRadioGroup();
        // The adapter is attached to the list only when the first successful reply arrives.
        adapter = new RedPacketAdapter(this);
        setRefreshListener();
        setRefreshItemClick();
        // Lifting a touch on the empty-state image reloads page 1. Returning true consumes the
        // event, so no click handling runs on this view.
        miv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    request(RED_LIST_CODE);
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            request(RED_LIST_CODE);
        }
    }

    // 设置标头刷新
    private void setRefreshListener() {
        // BOTH lets a pull down at the top reload page 1 and a pull up at the bottom fetch the
        // next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 显示下拉刷新

        if (listView.isHeaderShown()) {
            // The label set is chosen once, from the header state at setup time. Both branches
            // take the proxy with arguments (false, true).
            ILoadingLayout startLabels = listView
                    .getLoadingLayoutProxy(false, true);
            startLabels.setRefreshingLabel("正在加载");// 刷新时
            startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
            startLabels.setPullLabel("下拉刷新");// 刚下拉时
        } else {
            ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false,
                    true);
            endLabels.setPullLabel("上拉加载");// 刚下拉时
            endLabels.setRefreshingLabel("正在加载");// 刷新时
            endLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        }
        // The last-updated text holds the time this method ran, with abbreviated date and time,
        // and later pulls do not change it.
        String label = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull from the top empties list and reloads page 1. A pull from the bottom
                // empties listMore and asks for page + 1.
                if (refreshView.isHeaderShown()) {// 判断是否滑动到顶部
                    if (list != null) {
                        // Removing a list's own contents from itself leaves the same object empty.
                        list.removeAll(list);
                    }
                    request(RED_LIST_CODE);
                } else {
                    if (listMore != null) {
                        listMore.removeAll(listMore);
                    }
                    request(RED_LIST_MOER_CODE);
                }
            }
        });

    }

    private void setRefreshItemClick() {

    }

    /**
     * Performs one POST for one request kind. result is written in the background step and read
     * later in handleResult.
     */
    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = 1;
        private String result;

        public NetCotnent(Handler mHandler, int type, Map<String, String> params) {
            super(mHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path that request() passes to execute(), and mParams carries
            // the requestData JSON.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // The "0" or "1" only tells whether any body came back. The body's content is checked
            // in handleResult.
            if (result != null) {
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
            // A null or empty body leaves the screen as it was, and so does a body that parses to
            // a null response in either case below.
            if (result != null && !"".equals(result)) {
                MyRedBillListResponseDTO response = MyGson.fromJson(mContext, result, MyRedBillListResponseDTO.class);
                switch (mType) {
                    case RED_LIST_CODE:
                        if (response != null) {
                            if (response.getRetCode() == 0) {
                                // This flag is cleared only on success, so a failed first load is
                                // retried by the next onResume.
                                isFirstInto = false;
                                list = response.getList();
                                // An empty first page swaps the list for the image, which can be
                                // tapped to reload.
                                if (list.size() == 0) {
                                    miv.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    miv.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                }
                                adapter.setDatas(list);
                                // The adapter is attached again on every successful first-page
                                // reply, so the first reply also serves to attach it.
                                listView.setAdapter(adapter);
                            } else {
                                // A non-zero retCode hides the list, shows the image and toasts
                                // the server's message.
                                miv.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }
                        }
                        break;
                    case RED_LIST_MOER_CODE:
                        if (response != null) {
                            if (response.getRetCode() == 0) {
                                // page advances only here, so it equals the last page actually
                                // received. Example: after page 1 loads, a pull sends 2, success
                                // sets page to 2, and the next pull sends 3.
                                page++;
                                listMore = response.getList();
                                // The new rows go both to the adapter and to list, so list.size()
                                // counts every loaded page for the scroll that follows.
                                adapter.addDatas(listMore);
                                list.addAll(listMore);
                                listMore.removeAll(listMore);
                                adapter.notifyDataSetChanged();
                                listView.setAdapter(adapter);
                            } else {
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }
                        }
                        break;
                }
            }
        }
    }

    // 发送请求
    public void request(int type) {
        DpOrderListRequestDTO orderRequest = new DpOrderListRequestDTO();
        String url;
        // state 1 and state 2 pick the two flow actions, and any other value uses the third path.
        if (state == 1) {
            url = "TAppRedPacketAction/selectTAppPacketFlow.action";
        } else {
            if (state == 2) {
                url = "TPacketUseFlowAction/selectPacketUseFlow.action";
            } else {
                url = "pmsMerchantAgentInfoAction/selectPmsMerchantAgentInfo.action";
            }
        }
        // Both kinds send pageSize 10 in requestData. A type other than 1 or 2 sends no request.
        if (type == RED_LIST_CODE) {
            // Resetting page here restarts paging after a refresh or a tab change.
            page = 1;
            orderRequest.setPageNum(page);
            orderRequest.setPageSize(10);
            String result = MyGson.toJson(orderRequest);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", result);
            new NetCotnent(mHandler, type, params).execute(url);
        } else if (type == RED_LIST_MOER_CODE) {
            // The next page is sent; page itself advances only when that page arrives.
            orderRequest.setPageNum(page + 1);
            orderRequest.setPageSize(10);
            String result = MyGson.toJson(orderRequest);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", result);
            new NetCotnent(mHandler, type, params).execute(url);
        }
    }

    private void setRadioGroup(){
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (list != null){
                    list.clear();
                }
                int contentColor = getResources().getColor(R.color.main_content);
                // Each case sets state before calling request(1), so request() uses that tab's
                // path. It then colours the chosen button white and the other two with
                // main_content.
                switch (checkedId) {
                    case R.id.radio_consume_red:
                        state = 2;
                        request(1);
                        radio_share.setTextColor(contentColor);
                        radio_getRedPacket.setTextColor(contentColor);
                        radio_consume_red.setTextColor(Color.WHITE);
                        break;
                    case R.id.radio_share:
                        state = 0;
                        request(1);
                        radio_share.setTextColor(Color.WHITE);
                        radio_getRedPacket.setTextColor(contentColor);
                        radio_consume_red.setTextColor(contentColor);
                        break;

                    case R.id.radio_get_red:
                        state = 1;
                        request(1);
                        radio_share.setTextColor(contentColor);
                        radio_getRedPacket.setTextColor(Color.WHITE);
                        radio_consume_red.setTextColor(contentColor);
                        break;
                }
            }
        });
    }

    /**
     * Passed to every NetCotnent and handles three message ids. It is built during activity
     * construction, so it runs on the main thread's looper.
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
                    // Ending the refresh stops the pull animation, and selecting position
                    // list.size() scrolls to the last loaded row.
                    HProgress.dismiss();
                    listView.onRefreshComplete();
                    if (list != null) {
                        listView.setSelection(list.size());
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // An error message replaces the list with the clickable image so a tap can
                        // retry. arg1 holds the value handed to the toast.
                        miv.setVisibility(View.VISIBLE);
                        miv.setClickable(true);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(mContext, msg.arg1);
                        listView.onRefreshComplete();
                        if (list != null && !"".equals(list)) {
                            listView.setSelection(list.size());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

}
