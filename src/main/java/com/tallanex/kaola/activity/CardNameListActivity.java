/*
 * Shows the banks the server supports, lets the user filter them by name and returns the chosen
 * bank to the caller. Each load goes through request, which serializes a page-1, size-200 query
 * into the "requestData" parameter and runs a NetCotnent task. handleResult rebuilds the list and
 * adapter on success or toasts the server message. onResume loads until the first success clears
 * isFrist, and the search button loads again with the typed name. mHandler, passed to each task,
 * shows and hides the progress dialog and shows text.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CardNameListAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsSupportBankInfo;
import com.tallanex.kaola.jsondto.SearchSupportBankListRequestDTO;
import com.tallanex.kaola.jsondto.SearchSupportBankListResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardNameListActivity extends BaseActivity {
    private static final String TAG = "CardNameListActivity";
    private CardNameListAdapter adapter;
    private static final int CARD_CODE = 1;
    private Context mContext = CardNameListActivity.this;
    /**
     * Stays true until a load succeeds, so a failed first load is retried on every resume.
     */
    private Boolean isFrist = true;
    private List<PmsSupportBankInfo> list;
    private String bankname;
    TopBarView mTopBar;
    EditText etSearch;
    TextView tvSearch;
    ListView mcard_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_list);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.card_name_list));
        //列表监听事件选择银行
        mcard_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the same list the adapter was built from. The chosen name and
                // bankid go back as "cardName" and "bankCode".
                Intent intent = new Intent();
                String cardName = list.get(position).getBankname();
                Log.d("++++++", list.get(position).getBankname() + "");
                intent.putExtra("cardName",  cardName);
                intent.putExtra("bankCode", list.get(position).getBankid());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            request(CARD_CODE);
        }
    }

    public void Search() {
        bankname = etSearch.getText().toString().trim();
        // An empty box only shows a toast; it does not reload the full list.
        if (!TextUtils.isEmpty(bankname)) {
            request(CARD_CODE);
        } else {
            AppToast.makeToast(mContext, "请输入银行名称");
        }

    }

    /**
     * 发送请求
     *
     * @param code
     */
    private void request(int code) {
        SearchSupportBankListRequestDTO dto = new SearchSupportBankListRequestDTO();
        dto.setPageNum("1");
        dto.setPageSize("200");
        // bankname decides whether a filter is sent, but the value sent is read from the box again
        // here.
        if (!TextUtils.isEmpty(bankname)) {
            dto.setBankName(etSearch.getText().toString().trim());
        }
        String str = MyGson.toJson(dto);
        Map<String, String> params = new HashMap<String, String>();
        params.put("requestData", str);
        new NetCotnent(mHandler, code, params).execute("payCmmtufitAction/searchBankList.action");
    }


    public class NetCotnent extends NetAsyncTask {
        private int mType = CARD_CODE;
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mType = type;
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw body is kept for handleResult; a null body gives "1" and any body gives "0".
            this.result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            return (this.result != null) ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty body does nothing. A body that parses with retCode 0 replaces list
            // and adapter, and any other retCode shows retMessage.
            if (this.result != null && !"".equals(this.result)) {
                SearchSupportBankListResponseDTO dto = MyGson.fromJson(mContext, this.result, SearchSupportBankListResponseDTO.class);
                if (this.mType == CARD_CODE && dto != null) {
                    if (dto.getRetCode() == 0) {
                        // Clearing isFrist stops onResume from reloading and overwriting a search
                        // result.
                        isFrist = false;
                        list = dto.getList();
                        adapter = new CardNameListAdapter(CardNameListActivity.this, list);
                        mcard_lv.setAdapter(adapter);
                        return;
                    }
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }

    /**
     * Bound to the main thread, since the field is created with the activity. It checks mContext
     * before showing the dialog or toast, and ui_show_text shows the text resource in msg.arg1.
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
            }
        }
    };

}
