/*
 * Shows the user's credit cards in a pull-to-refresh list that loads ten records per page, and
 * lets the user add a card, delete one with a swipe, or open one. Every server call goes through
 * requestCardList, which builds a JSON requestData parameter for one request code and runs a
 * NetCotnent task with that code. The task's handleResult switches on the same code to update
 * list, page and the adapter, or to start the next screen. Progress and error messages arrive
 * through mHandler, which also ends the list's refresh or load-more animation according to
 * refreshType. Click handlers store list, mPosition, cardNum, cardNumStr and mBundle just before a
 * request, and the matching reply reads them back.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.XListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CreditCardListAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BankCardHistoryRecordListRequestDTO;
import com.tallanex.kaola.jsondto.BankCardHistoryRecordListResponseDTO;
import com.tallanex.kaola.jsondto.DeleteCreditCardRequestDTO;
import com.tallanex.kaola.jsondto.DeleteCreditCardResponseDTO;
import com.tallanex.kaola.jsondto.GetTransNumberOfAvailableRequestDTO;
import com.tallanex.kaola.jsondto.GetTransNumberOfAvailableResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsTransHistoryRecord;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡 列表
 *
 */

public class CreditCardListActivity extends BaseActivity implements XListView.IXListViewListener {
    private static final String TAG = "CreditCardListActivity";
    /**
     * Request codes are passed to requestCardList and kept by NetCotnent as mType. requestCardList
     * tests the literal values 1, 2 and 4 instead of these names, so changing a number here must
     * be matched there.
     */
    private static final int INFO_CODE = 1;
    private static final int MORE_CODE = 2;
    private static final int TIME_CODE = 3;
    private static final int DELETE_ITEM_CODE = 4;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    /**
     * Shown in place of the list when the first page is empty or a request fails; touching it
     * reloads the first page.
     */
    @BindView(R.id.iv)
    ImageView miv;


    private Context mContext = this;
    private SwipeMenuListView mrefresh_lv;
    /**
     * list holds the records shown by the adapter. It stays null until the first successful
     * first-page reply, and onLoadMore checks for that.
     */
    private List<PmsTransHistoryRecord> list, listMore;
    private CreditCardListAdapter adapter;
    /**
     * refreshType is set only by first-page and next-page requests, so after a delete or count
     * request it still holds the last list request's kind. mPosition is the swiped row waiting for
     * its delete reply.
     */
    private int refreshType, mPosition;
    /**
     * Cleared by the first successful first-page reply, so after that onResume no longer reloads.
     */
    private boolean isFirstInto = true;
    /**
     * Number of the last page requested. A first-page load resets it to 1, and each load-more
     * raises it before sending.
     */
    private int page = 1;
    /**
     * cardNumStr is the card chosen for deletion from the swipe menu; cardNum is the card chosen
     * by a row click for the count request.
     */
    private String cardNumStr, cardNum;
    private String time_numStr;
    /**
     * The launching intent's extras, which are reused and written into before being forwarded to
     * the add and next screens.
     */
    private Bundle mBundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_card_list);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        mBundle = getIntent().getExtras();
        mrefresh_lv = (SwipeMenuListView) findViewById(R.id.refresh_lv);

        mTopBar.setActivity(this);
        mTopBar.setRightVisible(true);
        CloseActivity.add(this);
        mTopBar.setTitle(getResources().getString(R.string.credit_card));

        setRefreshItemClick();
        addBank();

        // Runs on every touch event and returning true consumes them. Only the up event of a
        // gesture sends a reload.
        miv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    requestCardList(INFO_CODE);
                }
                return true;
            }
        });
        setDeleteEvent();

    }

    /**
     * Enables load-more, makes this activity the list's refresh listener, and gives every row a
     * single red delete menu item that starts a delete request for that row's card.
     */
    private void setDeleteEvent() {
        mrefresh_lv.setPullLoadEnable(true);
        mrefresh_lv.setXListViewListener(this);

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu swipeMenu) {
                SwipeMenuItem item = new SwipeMenuItem(
                        getApplicationContext());
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // For example, 90 dp on a density-2.0 screen gives a 180 px wide button.
                item.setWidth(dp2px(90));
                item.setTitle("删除");
                item.setTitleColor(Color.WHITE);
                item.setTitleSize(16);
                swipeMenu.addMenuItem(item);
            }
        };

        mrefresh_lv.setMenuCreator(creator);
        mrefresh_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int index) {
                // The creator adds only one item, so index 0 is the delete button.
                switch (index) {
                    case 0:
                        mPosition = i;
                        cardNumStr = list.get(i).getBankcardnumber();
                        requestCardList(DELETE_ITEM_CODE);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Uses the screen density to convert dp to pixels; the float result is truncated, so 90 dp at
     * density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume loads the list, plus any later resume that comes before a
        // first-page reply succeeds.
        if (isFirstInto) {
            requestCardList(INFO_CODE);
        }
    }

    /**
     * 添加银行卡
     */
    private void addBank() {
        mTopBar.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreditCardListActivity.this, AddCreditCardActivity.class);
                // The same mBundle is passed on, so it also carries any card fields stored by an
                // earlier row click.
                intent.putExtras(mBundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in addBank; a card added successfully there reloads
        // the list from page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            requestCardList(INFO_CODE);
        }
    }

    /**
     * 刷新列表项点击事件
     */
    private void setRefreshItemClick() {
        mrefresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("================", "" + i);
                // The click position is lowered by one to index list, so position 1 maps to the
                // first record.
                cardNum = list.get(i - 1).getBankcardnumber();
                mBundle.putString("bank_name", list.get(i - 1).getBankname());
                mBundle.putString("city_id", list.get(i - 1).getCityid());
                mBundle.putString("pro", list.get(i - 1).getProvinceid());
                mBundle.putString("real_name", list.get(i - 1).getCardholdername());
                mBundle.putString("tail_number", list.get(i - 1).getShortbankcardnumber());
                mBundle.putString("bank_code", list.get(i - 1).getBankid());
                mBundle.putString("card_num", list.get(i - 1).getBankcardnumber());
                // The details screen opens only after the count reply comes back, in handleResult.
                requestCardList(TIME_CODE);

            }
        });
    }

    /**
     * Builds the request body and action path for one request code, then starts the network task.
     * The reply is handled later in NetCotnent.handleResult, not here.
     */
    private void requestCardList(int what) {
        String url = "pmsTransHistoryRecordAction/transHistoryRecordList.action";
        Map<String, String> parames = null;
        if (what == 1) {
            refreshType = 1;
            BankCardHistoryRecordListRequestDTO dto = new BankCardHistoryRecordListRequestDTO();
            // A full reload always starts again from page 1, discarding any pages loaded earlier.
            page = 1;
            dto.setPageNum(page);
            dto.setBusinessCode(1);
            dto.setPageSize("10");
            String json = MyGson.toJson(dto);
            parames = new HashMap<>();
            parames.put("requestData", json);

        } else if (what == 2) {
            refreshType = 2;
            BankCardHistoryRecordListRequestDTO dto = new BankCardHistoryRecordListRequestDTO();
            // The page is incremented before sending and rolled back in handleResult if the reply
            // is empty or retCode is non-zero.
            dto.setPageNum(++page);
            dto.setBusinessCode(1);
            dto.setPageSize("10");
            String json = MyGson.toJson(dto);
            parames = new HashMap<>();
            parames.put("requestData", json);

        } else if (what == 4) {
            /** 删除信用卡*/


            DeleteCreditCardRequestDTO dto = new DeleteCreditCardRequestDTO();
            dto.setBankCardNumber(cardNumStr);
            String json = MyGson.toJson(dto);
            parames = new HashMap<String, String>();
            parames.put("requestData", json);


            // Delete requests use their own action path in place of the default list path.
            url = "creditCardPaymentsAction/deleteCreditCard.action";


        } else {
            // Any code other than 1, 2 and 4 ends up here; in practice that is TIME_CODE. It asks
            // how many uses remain for the card chosen by the row click.
            GetTransNumberOfAvailableRequestDTO dto = new GetTransNumberOfAvailableRequestDTO();
            dto.setBankCardNumber(cardNum);
            dto.setBusinessCode(1);
            String json = MyGson.toJson(dto);
            parames = new HashMap<>();
            parames.put("requestData", json);

            url = "pmsTransHistoryRecordAction/getTransNumberOfAvailable.action";
        }
        new NetCotnent(mHandler, what, parames).execute(url);
    }


    /**
     * 刷新时间
     */
    private void onLoad() {
        // Writes the current date and time in abbreviated form into the list's refresh-time label.
        String date = DateUtils.formatDateTime(mContext, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mrefresh_lv.setRefreshTime(date);
    }

    @Override
    public void onRefresh() {
        onLoad();
        requestCardList(INFO_CODE);

    }

    @Override
    public void onLoadMore() {
        // With no list loaded yet, load-more falls back to a full first-page load, because the
        // MORE_CODE reply appends to list.
        requestCardList(list == null ? INFO_CODE : MORE_CODE);

    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Ends whichever animation the last list request started; codes other than 1 and 2 leave
        // both animations running.
        if (refreshType == 1) {
            mrefresh_lv.stopRefresh();

        } else if (refreshType == 2) {
            mrefresh_lv.stopLoadMore();

        }
    }


    /**
     * Network task for one request. mType is the request code, and mParams holds the requestData
     * map built by requestCardList.
     */
    public class NetCotnent extends NetAsyncTask {
        private int mType = 1;
        private String result;
        private Map<String, String> mParams = null;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... arg) throws Exception {
            // arg[0] is the action path given to execute. The raw reply is kept in result so
            // handleResult can parse it.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // With no reply, a failed load-more gives back its page number so the next attempt
            // asks for the same page; other request types just stop.
            if (result == null || "".equals(result)) {
                if (mType == MORE_CODE) {
                    page = page - 1;
                }
                return;
            }
            // The reply is first parsed as a list response for every code; the TIME_CODE and
            // DELETE_ITEM_CODE branches parse it again as their own response types.
            BankCardHistoryRecordListResponseDTO dto = MyGson.fromJson(mContext, result, BankCardHistoryRecordListResponseDTO.class);
            switch (mType) {
                case INFO_CODE:
                    if (dto != null) {
                        if (dto.getRetCode() == 0) {
                            isFirstInto = false;
                            list = dto.getList();
                            // An empty first page hides the list and shows the image, so the user
                            // can tap it to retry.
                            if (list.size() == 0) {
                                miv.setVisibility(View.VISIBLE);
                                mrefresh_lv.setVisibility(View.GONE);

                            } else {
                                miv.setVisibility(View.GONE);
                                mrefresh_lv.setVisibility(View.VISIBLE);
                            }
                            // Every full load creates and attaches a new adapter; load-more and
                            // delete replies instead reuse this one.
                            adapter = new CreditCardListAdapter(mContext);
                            adapter.setDatas(list);
                            mrefresh_lv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }

                    break;
                case MORE_CODE:
                    if (dto != null) {
                        if (dto.getRetCode() == 0) {
                            listMore = dto.getList();
                            // Appends the new page to list. For example, after page 2 is loaded,
                            // list holds up to 20 records.
                            list.addAll(listMore);
                            listMore.clear();
                            adapter.setDatas(list);
                            adapter.notifyDataSetChanged();

                        } else {
                            // A load-more rejected by the server lowers page again, so retrying
                            // asks for the same page.
                            page = page - 1;
                            AppToast.showLongText(mContext, dto.getRetMessage());

                        }
                    }
                    break;
                case TIME_CODE:
                    GetTransNumberOfAvailableResponseDTO numDto = MyGson.fromJson(mContext, result, GetTransNumberOfAvailableResponseDTO.class);
                    if (numDto != null) {
                        if (numDto.getRetCode() == 0) {
                            time_numStr = numDto.getCount();
                            // The count is added to mBundle next to the card fields from the row
                            // click, and both go to the next screen.
                            mBundle.putString("time_num", time_numStr);
                            Intent intent = new Intent(CreditCardListActivity.this, AddCreditCardNextActivity.class);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        } else {
                            AppToast.showLongText(mContext, numDto.getRetMessage());
                        }

                    }
                    break;
                case DELETE_ITEM_CODE:
                    DeleteCreditCardResponseDTO mDto = MyGson.fromJson(mContext, result, DeleteCreditCardResponseDTO.class);
                    if (mDto != null) {
                        if (mDto.getRetCode() == 0) {
                            // mPosition must still point to the same record as when the swipe was
                            // tapped, or a different row is removed.
                            list.remove(mPosition);
                            adapter.notifyDataSetChanged();
                            AppToast.showLongText(mContext, "删除成功");
                        } else {
                            AppToast.showLongText(mContext, mDto.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the message ids sent through the handler given to each NetCotnent. It shows or
     * hides the progress dialog, and on error it swaps the list for the retry image.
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
                    HProgress.dismiss();
                    // Every request ends here as well, so the pull-to-refresh or load-more
                    // animation also stops when the dialog closes.
                    stopRefresh();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // On an error the list is hidden and the image is shown, so tapping it can
                        // reload the first page.
                        miv.setVisibility(View.VISIBLE);
                    }
                    miv.setClickable(true);
                    mrefresh_lv.setVisibility(View.GONE);
                    AppToast.showLongText(mContext, msg.arg1);
                    stopRefresh();
                    break;
            }
        }
    };
}
