/*
 * Shows the shop's orders in a pull-to-refresh list that loads ten orders per page and opens the
 * order detail on tap. onResume triggers the first load, onRefresh reloads page 1 and onLoadMore
 * asks for the next page, all through requestOrder. requestOrder sets the shared page and
 * refreshType fields before sending. NetCotnent.handleResult then either replaces the list and
 * adapter (page 1) or appends to the adapter (later pages). When the dialog is dismissed, mHandler
 * reads refreshType to stop whichever of the refresh or load-more animations was started.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.XListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.OrderAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DpOrderListRequestDTO;
import com.tallanex.kaola.jsondto.DpOrderListResponseDTO;
import com.tallanex.kaola.jsondto.DpOrderMain;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺全部订单，下拉刷新、上拉加载更多，点击进入订单详情
 */
public class MyAllOrderActivity extends BaseActivity implements XListView.IXListViewListener {
    private Context mContext = this;
    /**
     * Request types: ORDER_LIST_CODE resets to page 1, and ORDER_LIST_MOER_CODE asks for the next
     * page; each NetCotnent keeps its type to decide between replacing and appending.
     */
    private static final int ORDER_LIST_CODE = 1;
    private static final int ORDER_LIST_MOER_CODE = 2;

    TopBarView mTopBar;
    XListView morder_list;
    private OrderAdapter mAdapter;
    private List<DpOrderMain> list;
    /**
     * Stays true until a first-page load succeeds. Until then onResume retries the initial load;
     * afterward it stops reloading, for example when coming back from the detail screen.
     */
    private boolean isFirstInto = true;
    /**
     * 1-based number of the last page requested; moved forward before a load-more request and
     * moved back if that request fails.
     */
    private int page = 1;
    private int refreshType;    // 1下拉刷新  2是上拉加载更多

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_order);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        morder_list = (XListView) findViewById(R.id.all_order_list);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle("全部订单");

        // Enables the footer that calls onLoadMore when the list is pulled up.
        morder_list.setPullLoadEnable(true);
        morder_list.setXListViewListener(this);
        morder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 行是下拉刷新的头部
                DpOrderListResponseDTO.DpOrder order = (DpOrderListResponseDTO.DpOrder) list.get(position - 1);
                Intent intent = new Intent(mContext, OrderDetialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", order.getOrderId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            requestOrder(ORDER_LIST_CODE);
        }
    }

    @Override
    public void onRefresh() {
        // Stamps the pull header with the current abbreviated date and time before reloading.
        morder_list.setRefreshTime(DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
        requestOrder(ORDER_LIST_CODE);
    }

    @Override
    public void onLoadMore() {
        requestOrder(ORDER_LIST_MOER_CODE);
    }

    private void requestOrder(int type) {
        DpOrderListRequestDTO requestDTO = new DpOrderListRequestDTO();
        // Example: after pages 1–3 are loaded, onLoadMore sets page to 4; a refresh sets it back
        // to 1 no matter how far paging went.
        if (type == ORDER_LIST_CODE) {
            refreshType = 1;
            page = 1;
        } else {
            refreshType = 2;
            page++;
        }
        requestDTO.setPageNum(page);
        // Page size is fixed at 10 orders per request.
        requestDTO.setPageSize(10);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", MyGson.toJson(requestDTO));
        new NetCotnent(mHandler, type, params).execute("myShopAction/searchOrderList.action");
    }

    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A failed load-more steps page back so the same page is asked for next time: a failed
            // request for page 4 leaves page at 3, and the next onLoadMore asks for 4 again. A
            // failed refresh leaves page at 1.
            if (result == null || "".equals(result)) {
                if (mType == ORDER_LIST_MOER_CODE) {
                    page--;
                }
                return;
            }
            DpOrderListResponseDTO response = MyGson.fromJson(mContext, result, DpOrderListResponseDTO.class);
            if (response == null) {
                if (mType == ORDER_LIST_MOER_CODE) {
                    page--;
                }
                return;
            }
            if (response.getRetCode() == 0) {
                // A null list in the response becomes an empty page rather than an error.
                List<DpOrderMain> orders = new ArrayList<DpOrderMain>();
                if (response.getList() != null) {
                    orders.addAll(response.getList());
                }
                // A first-page result replaces list and builds a fresh adapter, which also drops
                // every page appended before.
                if (mType == ORDER_LIST_CODE) {
                    isFirstInto = false;
                    list = orders;
                    mAdapter = new OrderAdapter(mContext);
                    mAdapter.setDatas(list);
                    morder_list.setAdapter(mAdapter);
                } else {
                    // addDatas 把新的一页追加到 list 之后
                    mAdapter.addDatas(orders);
                }
            } else {
                // A non-zero retCode undoes the page step for load-more and shows the server
                // message.
                if (mType == ORDER_LIST_MOER_CODE) {
                    page--;
                }
                AppToast.showLongText(mContext, response.getRetMessage());
            }
        }
    }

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
                    // refreshType is the value set by the latest requestOrder, so the matching
                    // header or footer animation is the one stopped.
                    if (refreshType == 1) {
                        morder_list.stopRefresh();
                    } else {
                        morder_list.stopLoadMore();
                    }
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
}
