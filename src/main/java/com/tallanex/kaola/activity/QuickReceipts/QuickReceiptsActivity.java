/*
 * Shows the merchant's bound credit cards and lets the user add one. onResume loads the card list
 * until a load succeeds. The add button opens AddCreditCardActivity for a result, and a RESULT_OK
 * return reloads the list. Each load runs through NetCotnent, whose handleResult hands the cards
 * to the single adapter created in onCreate and refreshes it, while mHandler shows or hides the
 * progress dialog and shows toasts for the task.
 */
package com.tallanex.kaola.activity.QuickReceipts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BaseActivity;
import com.tallanex.kaola.adapter.CreditCardAdapter;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.QuickCardListResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.Map;

/**
 * 快捷收款：已绑定的信用卡列表，可添加信用卡（AddCreditCardActivity），添加成功后刷新列表
 */
public class QuickReceiptsActivity extends BaseActivity {
    /**
     * Type tag for list requests; handleResult ignores results tagged with any other type.
     * ADD_CARD_CODE is only the activity request code for adding a card.
     */
    private static final int CARD_LIST_CODE = 1;
    private static final int ADD_CARD_CODE = 2;
    private Context mContext = this;

    TopBarView mTopBar;
    ListView mcard_list;
    private CreditCardAdapter mAdapter;
    /**
     * True until the first successful list load, so returning to this screen does not reload it
     * afterward; a new card triggers a reload through onActivityResult instead.
     */
    private boolean isFirstInto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_receipts);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mcard_list = (ListView) findViewById(R.id.quick_card_list);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("快捷收款");
        // One adapter lives for the whole screen; each load replaces its data rather than building
        // a new adapter.
        mAdapter = new CreditCardAdapter(mContext);
        mcard_list.setAdapter(mAdapter);
        findViewById(R.id.addCreditCard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddCreditCardActivity.class), ADD_CARD_CODE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstInto) {
            request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add reloads; a cancelled add leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == ADD_CARD_CODE) {
            request();
        }
    }

    private void request() {
        // The list request sends no form parameters, so mParams is null here.
        new NetCotnent(mHandler, CARD_LIST_CODE, null).execute("quickMerchantCardAction/selectBank.action");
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
            // Empty bodies and non-list types end here with no toast, leaving the current cards on
            // screen.
            if (result == null || "".equals(result) || mType != CARD_LIST_CODE) {
                return;
            }
            QuickCardListResponseDTO dto = MyGson.fromJson(mContext, result, QuickCardListResponseDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    isFirstInto = false;
                    // The list is handed to the adapter as returned, so a null list is passed on
                    // as null.
                    mAdapter.setDatas(dto.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }

    /**
     * Handles the dialog and toast messages posted through the handler given to each NetCotnent;
     * the show and toast cases are skipped when mContext is null.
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
