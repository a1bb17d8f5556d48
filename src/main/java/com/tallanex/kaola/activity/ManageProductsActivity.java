/*
 * Lists the user's products in pages of ten, with pull-to-refresh, load-more, swipe-to-delete and
 * an add button. Each list or delete call goes through requestGoods. It serializes a request DTO
 * into the "requestData" form field and runs a NetCotnent task. The task's handleResult branches
 * on the same type code to replace, append to, or remove from list. page and refreshType are
 * shared between requestGoods, handleResult and mHandler. A refresh resets page to 1, load-more
 * increments page before sending and rolls it back on failure, and refreshType tells mHandler
 * which pull indicator to stop. priceLimit from the last list response is forwarded to
 * AddGoodsActivity, and a RESULT_OK return from it reloads page 1.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.XListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.ProductsAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.DeleteProductRequestDTO;
import com.tallanex.kaola.jsondto.DeleteProductResponseDTO;
import com.tallanex.kaola.jsondto.DpProduct;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.MyProductListRequestDTO;
import com.tallanex.kaola.jsondto.MyProductListResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageProductsActivity extends BaseActivity implements XListView.IXListViewListener {

    private Context mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.addGoods)
    LinearLayout mAddGoods;
    @BindView(R.id.product_list)
    SwipeMenuListView mproduct_list;
    private ProductsAdapter mAdapter;
    /**
     * Null until a list response succeeds; forwarded unchanged to AddGoodsActivity.
     */
    private String priceLimit;
    private List<DpProduct> list;
    private List<DpProduct> listMore;
    private static final int GOODS_LIST_CODE = 1;
    private static final int GOODS_LIST_MOER_CODE = 2;
    private static final int DELETE_ITEM_CODE = 3;
    /**
     * Stays true until the first full list load succeeds; onResume reads it.
     */
    private boolean isFirstInto = true;
    /**
     * mPosition and goodsId are captured from the swiped row and read later by requestGoods and
     * the delete branch of handleResult.
     */
    private int mPosition;
    private BigDecimal goodsId;
    /**
     * The last page number requested: 1 after a refresh, then incremented by each load-more.
     */
    private int page = 1;
    /**
     * 1 for a full reload and 2 for load-more; the dismiss-dialog message uses it to choose
     * stopRefresh or stopLoadMore.
     */
    private int refreshType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_products);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.manage_products));


        // Shows the load-more footer and routes pull and footer events to onRefresh and onLoadMore
        // below.
        mproduct_list.setPullLoadEnable(true);
        mproduct_list.setXListViewListener(this);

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
                // set item title
                deleteItem.setTitle("删除");
                // set item title font color and fontsize
                deleteItem.setTitleColor(Color.WHITE);
                // The menu has a single item, so in the click listener only index 0 exists.
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        mproduct_list.setMenuCreator(creator);

        // step 2. listener item click event
        mproduct_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        mPosition = position;
                        // The row id and index are stored before the request because the task runs
                        // asynchronously and reads them later.
                        goodsId = list.get(position).getId();
                        requestGoods(DELETE_ITEM_CODE);
                        break;
                }
                return false;
            }
        });
    }

    //MENU 单位转换
    private int dp2px(int dp) {
        // Scales by the display density; for example, 90 dp at density 2.0 gives 180.0, and the
        // int cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void onLoad() {
        // Sets the header's last-refresh label to the current abbreviated date and time before the
        // reload is sent.
        String dateTime = DateUtils.formatDateTime(this,
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        mproduct_list.setRefreshTime(dateTime);
    }


    @Override
    public void onRefresh() {
        onLoad();
        requestGoods(GOODS_LIST_CODE);
    }

    @Override
    public void onLoadMore() {
        requestGoods(GOODS_LIST_MOER_CODE);
    }

    @OnClick(R.id.addGoods)
    public void addGoods() {
        Intent intent = new Intent(this, AddGoodsActivity.class);
        intent.putExtra("priceLimit", priceLimit);
        // GOODS_LIST_CODE doubles as the request code, so onActivityResult can recognise the
        // return from this screen.
        startActivityForResult(intent, GOODS_LIST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries on every resume until a load succeeds; after that, coming back to this screen
        // does not reload by itself.
        if (isFirstInto)
            requestGoods(GOODS_LIST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return triggers a reload from page 1; a cancelled add leaves the
        // current list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == GOODS_LIST_CODE) {
                requestGoods(GOODS_LIST_CODE);
            }
        }

    }

    public class NetCotnent extends NetAsyncTask {
        private String result = null;
        private int mType = 1;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... strings) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, strings[0], mParams);
            if (result != null)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                // Parsed as a list response even for a delete call; the delete branch parses the
                // same body again as DeleteProductResponseDTO.
                MyProductListResponseDTO myProductListResponseDTO = MyGson.fromJson(mContext, result, MyProductListResponseDTO.class);
                if (mType == GOODS_LIST_CODE) {
                    if (myProductListResponseDTO != null) {
                        if (myProductListResponseDTO.getRetCode() == 0) {
                            isFirstInto = false;
                            list = myProductListResponseDTO.getList();
                            priceLimit = myProductListResponseDTO.getProductPriceLimit();
                            // Each full load builds a new adapter over the new list and discards
                            // the rows from earlier pages.
                            mAdapter = new ProductsAdapter(mContext);
                            mAdapter.setDatas(list);
                            mproduct_list.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            AppToast.showLongText(mContext, myProductListResponseDTO.getRetMessage());

                        }
                    }
                } else if (mType == GOODS_LIST_MOER_CODE) {
                    if (myProductListResponseDTO != null) {
                        if (myProductListResponseDTO.getRetCode() == 0) {
                            listMore = myProductListResponseDTO.getList();
                            // addAll copies the element references, so clearing listMore
                            // afterwards leaves the appended items in list.
                            list.addAll(listMore);
                            listMore.clear();
                            mAdapter.setDatas(list);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            // Undoes the pre-increment from requestGoods. For example, with page 2
                            // requested and rejected, page returns to 1, and the next load-more
                            // asks for page 2 again.
                            page--;
                            AppToast.showLongText(mContext, myProductListResponseDTO.getRetMessage());
                        }
                    }

                } else if (mType == DELETE_ITEM_CODE) {

                    DeleteProductResponseDTO deleteProductResponseDTO = MyGson.fromJson(mContext, result, DeleteProductResponseDTO.class);
                    if (deleteProductResponseDTO != null) {
                        if (deleteProductResponseDTO.getRetCode() == 0) {
                            // Removes by the index captured when the row was swiped, then redraws.
                            list.remove(mPosition);
                            mAdapter.notifyDataSetChanged();
                            AppToast.showLongText(mContext, "删除成功");

                        } else {
                            AppToast.showLongText(mContext, deleteProductResponseDTO.getRetMessage());
                        }
                    }

                }
            } else if (mType == GOODS_LIST_MOER_CODE) {
                // A null or empty body during load-more also rolls page back, so that page is
                // requested again next time.
                page--;
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }

    public void requestGoods(int type) {
        NetCotnent netCotnent = null;
        Map<String, String> map = new HashMap<>();
        // Each list request asks for 10 items.
        Integer pageSize = 10;
        if (type == GOODS_LIST_CODE) {
            refreshType = 1;
            MyProductListRequestDTO myProductListRequestDTO = new MyProductListRequestDTO();
            // A refresh always restarts from the first page, whatever load-more reached.
            page = 1;
            myProductListRequestDTO.setPageNum(page);

            myProductListRequestDTO.setPageSize(pageSize);


            String MyProductListRequestDTOJson = MyGson.toJson(myProductListRequestDTO);
            map.put("requestData", MyProductListRequestDTOJson);
            netCotnent = new NetCotnent(mHandler, type, map);
            netCotnent.execute("myShopAction/searchProductList.action");
        } else if (type == GOODS_LIST_MOER_CODE) {
            refreshType = 2;
            MyProductListRequestDTO myProductListRequestDTO = new MyProductListRequestDTO();
            // Pre-increment: after a refresh, page is 1, so this sends pageNum 2 and leaves page
            // at 2.
            myProductListRequestDTO.setPageNum(++page);
            myProductListRequestDTO.setPageSize(pageSize);
            String myProductListRequestDTOJson = MyGson.toJson(myProductListRequestDTO);
            map.put("requestData", myProductListRequestDTOJson);
            netCotnent = new NetCotnent(mHandler, type, map);
            netCotnent.execute("myShopAction/searchProductList.action");
        } else {
            // Any type other than the two list codes is treated as a delete; goodsId must already
            // be set by the swipe handler.
            DeleteProductRequestDTO deleteProductRequestDTO = new DeleteProductRequestDTO();
            deleteProductRequestDTO.setId(goodsId.toString());
            String deleteProductRequestDTOJson = MyGson.toJson(deleteProductRequestDTO);
            map.put("requestData", deleteProductRequestDTOJson);
            netCotnent = new NetCotnent(mHandler, type, map);
            netCotnent.execute("myShopAction/deleteProduct.action");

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
                    // refreshType is set only by list requests, so after a delete this stops
                    // whichever indicator belongs to the most recent list request.
                    if (refreshType == 1) {
                        mproduct_list.stopRefresh();
                    } else {
                        mproduct_list.stopLoadMore();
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
