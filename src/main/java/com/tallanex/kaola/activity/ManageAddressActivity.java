/*
 * Lists the user's delivery addresses in a swipeable, pageable list. A row can be deleted by
 * swiping, and tapping a row returns its name, phone, address and id to the caller. requestAddress
 * is the single entry for three kinds of call (first-page load, next-page load and delete), each
 * sent by a NetCotnent task that remembers its kind in mType. handleResult then replaces the list,
 * appends a page or removes the deleted row. Shared fields carry state between steps: page is the
 * last page asked for, refreshType tells the handler which spinner to stop, and mPosition with
 * addressId identify the row being deleted.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.XListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.AddressListAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DeleteTgAddressRequestDTO;
import com.tallanex.kaola.jsondto.DeleteTgAddressResponseDTO;
import com.tallanex.kaola.jsondto.DpTakeGoodsAddress;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchTgAddressListRequestDTO;
import com.tallanex.kaola.jsondto.SearchTgAddressListResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  管理收货地址
 */
public class ManageAddressActivity extends BaseActivity implements XListView.IXListViewListener{
    /**
     * Used by the handler and the tasks for dialogs, toasts, JSON parsing and the adapter.
     */
    private Context mContext = this;

    TopBarView mTopBar;
    LinearLayout mAddAddress;
    SwipeMenuListView maddress_list;
    /**
     * Backs the adapter and is indexed by both click handlers. It is replaced on each first-page
     * load and grows with each further page.
     */
    private List<DpTakeGoodsAddress> list;
    private List<DpTakeGoodsAddress> listMore;
    private AddressListAdapter mAdapter;

    /**
     * Cleared after the first successful page load, which stops onResume from loading again.
     */
    private boolean isFirstInto = true;

    /**
     * Request kinds passed to requestAddress and kept by each task as mType.
     */
    private static final int ADDRESS_LIST_CODE = 1;
    private static final int ADDRESS_LIST_MOER_CODE = 2;

    private static final int DELETE_ITEM_CODE = 3;

    /**
     * Last page number requested. It starts at 1 and every refresh sets it back to 1.
     */
    private int page = 1;

    /**
     * Id of the row being deleted, sent as a string in the delete request.
     */
    private BigDecimal addressId;

    private int refreshType;    // 1下拉刷新  2是上拉加载更多

    private int mPosition;  // 点击删除的那个item

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_address_layout);
        // Must follow setContentView so mTopBar and the list exist before they are used below.
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);


        initTopbar();
        initView();
    }

    private void initView() {

        // Enables the footer that triggers onLoadMore; this activity listens for both the
        // pull-down and the load-more gesture.
        maddress_list.setPullLoadEnable(true);
        maddress_list.setXListViewListener(this);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // The creator adds just this one item, so index 0 in the menu click listener below
                // is always delete.
                deleteItem.setTitle("删除");
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        maddress_list.setMenuCreator(creator);
        // step 2. listener item click event
        maddress_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        mPosition = position;
                        // The delete reply finds its row through mPosition, so both fields must be
                        // set before requestAddress runs.
                        addressId = list.get(position).getId();
                        requestAddress(DELETE_ITEM_CODE);
                        break;
                }
                return false;
            }
        });

        maddress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row index is position minus one, so position 1 returns list element 0. The
                // id is passed as a string.
                intent.putExtra("name",list.get(position-1).getName());
                intent.putExtra("phone",list.get(position-1).getMobile());
                intent.putExtra("address",list.get(position-1).getAddress());
                intent.putExtra("addressId",list.get(position-1).getId()+"");
                // The caller receives these extras with RESULT_OK, and the activity closes right
                // away.
                ManageAddressActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private int dp2px(int dp) {
        // Converts dp to pixels using the screen density. At density 2.0, the 90 dp delete item is
        // 180 px wide.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void onLoad() {
        // Formats the current time as an abbreviated date and time and shows it as the list's
        // refresh label. Both pull gestures call this first.
        String text = "";
        text= DateUtils.formatDateTime(mContext, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
        maddress_list.setRefreshTime(text);
    }

    @Override
    public void onRefresh() {
        onLoad();
        requestAddress(ADDRESS_LIST_CODE);
    }

    @Override
    public void onLoadMore() {
        onLoad();
        requestAddress(ADDRESS_LIST_MOER_CODE);
    }


    private void initTopbar() {
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.manage_address));

    }

    public void addAddress() {
        startActivityForResult(new Intent(this, AddAddressActivity.class), 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only while no page load has succeeded yet. Coming back from another screen keeps
        // the current list unless onActivityResult reloads it.
        if (isFirstInto == true)
            requestAddress(ADDRESS_LIST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 is the one addAddress uses, so a confirmed new address reloads the
            // first page.
            if (requestCode == 1)
                requestAddress(ADDRESS_LIST_CODE);
        }
    }

    public void requestAddress(int type) {
        // Each branch builds a request DTO, serialises it to JSON under the single form field
        // requestData and runs a new task tagged with the matching type.
        if (type == ADDRESS_LIST_CODE) {
            refreshType = 1;
            SearchTgAddressListRequestDTO requestDTO = new SearchTgAddressListRequestDTO();
            // A refresh always starts over at page 1, with 10 rows per page.
            page = 1;
            requestDTO.setPageNum(page);
            requestDTO.setPageSize(10);
            String json = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            NetCotnent asy = new NetCotnent(mHandler, type, params);
            asy.execute("myShopAction/searchTgAddressList.action");

        } else if (type == ADDRESS_LIST_MOER_CODE) {
            refreshType = 2;
            SearchTgAddressListRequestDTO requestDTO = new SearchTgAddressListRequestDTO();
            // page is raised before sending. Example: after a refresh page is 1, so this asks for
            // page 2 and leaves page at 2 unless a failed reply lowers it back to 1.
            int pageAdd = ++page;   // 页码加1
            requestDTO.setPageNum(pageAdd);
            requestDTO.setPageSize(10);
            String json = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            NetCotnent asy = new NetCotnent(mHandler, type, params);
            asy.execute("myShopAction/searchTgAddressList.action");
        } else {
            // Any type other than 1 or 2 is treated as a delete of addressId, which the swipe menu
            // sets just before calling.
            DeleteTgAddressRequestDTO requestDTO = new DeleteTgAddressRequestDTO();
            requestDTO.setId(addressId.toString());
            String json = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);
            NetCotnent asy = new NetCotnent(mHandler, type, params);
            asy.execute("myShopAction/deleteTgAddress.action");
        }
    }

    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;

        private int mType = 1;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> mParams) {
            super(handler);
            this.mParams = mParams;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... pararms) throws Exception {
            // Posts to POST_URL with the action path given to execute and keeps the body for
            // handleResult. Returns "0" if a body came back and "1" if not.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, pararms[0], mParams);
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
            // Every reply is first parsed as a list response; a delete reply is parsed again as
            // its own type in the delete case.
            if (null != result && !"".equals(result)) {
                SearchTgAddressListResponseDTO response = MyGson.fromJson(mContext, result, SearchTgAddressListResponseDTO.class);

                switch (mType) {
                    case ADDRESS_LIST_CODE: // 查询列表数据
                        if (null != response) {
                            if (response.getRetCode() == 0) {
                                isFirstInto = false;
                                // A successful first page replaces list and gets a new adapter, so
                                // only this page's rows are shown.
                                list = response.getList();
                                mAdapter = new AddressListAdapter(mContext);
                                mAdapter.setDatas(list);
                                maddress_list.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }
                        }
                        break;
                    case ADDRESS_LIST_MOER_CODE:    // 更多数据
                        if (null != response) {
                            if (response.getRetCode() == 0) {
                                listMore = response.getList();
                                // New rows are appended after the existing ones. listMore is
                                // cleared only after its elements have been copied into list.
                                list.addAll(listMore);
                                listMore.clear();
                                mAdapter.setDatas(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Undoes the page increment so the next load-more asks for the
                                // same page again. The same happens when the reply does not parse.
                                page--;
                                AppToast.showLongText(mContext, response.getRetMessage());
                            }

                        } else {
                            page--;
                        }

                        break;

                    case DELETE_ITEM_CODE:
                        if(null != result){
                            DeleteTgAddressResponseDTO responseDTO = MyGson.fromJson(mContext, result, DeleteTgAddressResponseDTO.class);
                            if (null != responseDTO) {
                                if (responseDTO.getRetCode() == 0) {
                                    // Removes the swiped row at mPosition, then refreshes the
                                    // adapter, which already holds list.
                                    list.remove(mPosition);
                                    mAdapter.notifyDataSetChanged();
                                    AppToast.showLongText(mContext, "删除成功");
                                } else {
                                    AppToast.showLongText(mContext, responseDTO.getRetMessage());
                                }

                            }

                        }

                        break;
                }


            } else if (mType == ADDRESS_LIST_MOER_CODE) {
                // An empty or missing reply to a page load also returns page to its previous
                // number.
                page--;
            }
        }
    }

    /**
     * Shows or hides the progress dialog and toasts msg.arg1. On dismiss it also ends the pull
     * gesture: stopRefresh when refreshType is 1, stopLoadMore otherwise. A delete does not change
     * refreshType, so its dismiss follows the value set by the last list request.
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

                    if (refreshType == 1) {
                        maddress_list.stopRefresh();

                    } else {
                        maddress_list.stopLoadMore();
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
            }
        }
    };
}
