/*
 * Loads the merchant's notice list from the server and shows each notice's content in a list, or
 * an empty-state text when there are none. onCreate wires the views and the item click, then calls
 * requestNotice, which posts the merchant id as JSON to the notice-list action through NetCotnent.
 * The task keeps the raw body in its result field, and handleResult parses it into the shared list
 * field before showList rebuilds the adapter from it. Tapping a row whose notice has a non-empty
 * target URL opens AssistActivity with that URL; rows without one do nothing.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.NoticeAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsAppNotice;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：商户的公告列表，带链接的公告点击后打开
 */
public class MessageListActivity extends BaseActivity {

    private TopBarView mTopBar;
    private ListView mListView;
    private TextView mEmpty;
    /**
     * Notices from the last successful response; the click listener uses the row position as an
     * index into it, so it must stay in the same order as the contents array built in showList.
     */
    private List<PmsAppNotice> list;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        mTopBar = (TopBarView) findViewById(R.id.topbar);
        mListView = (ListView) findViewById(R.id.lv_message);
        mEmpty = (TextView) findViewById(R.id.tv_empty);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("消息中心");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String targetUrl = list.get(position).getTargetUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    Intent intent = new Intent(mContext, AssistActivity.class);
                    intent.putExtra("display", 7);
                    intent.putExtra("targetUrl", targetUrl);
                    startActivity(intent);
                }
            }
        });
        requestNotice();
    }

    private void requestNotice() {
        Map<String, String> map = new HashMap<String, String>();
        // A compile-time merchant id wins; when it is empty, the id saved at login under
        // "login_mercid" is used instead.
        if (!TextUtils.isEmpty(BuildConfig.MERC_ID)) {
            map.put("mercId", BuildConfig.MERC_ID);
        } else {
            map.put("mercId", BuildConfig.getSharedPreferences("login_mercid"));
        }
        Map<String, String> params = new HashMap<String, String>();
        // The server expects the whole request as one JSON string under the single "requestData"
        // form key.
        params.put("requestData", MyGson.toJson(map));
        new NetCotnent(mHandler, params).execute("pmsAppNoticeAction/selectNoticeList.action");
    }

    private void showList() {
        // Only the content text of each notice reaches the adapter; the target URLs stay in list
        // and are read back on click.
        String[] contents = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            contents[i] = list.get(i).getContent();
        }
        mListView.setAdapter(new NoticeAdapter(contents, mContext));
        // Exactly one of the list and the empty text is visible: with 0 notices the list is gone
        // and the empty text shows.
        mListView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        mEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reacts to the message codes posted by the network task it is handed to: it shows or
     * dismisses the progress dialog, or toasts the int carried in arg1. The show and toast cases
     * are skipped when mContext is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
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

    /**
     * 公告列表的返回
     */
    static class NoticeListResponseDTO extends BaseResponseDTO {
        /**
         * Filled by MyGson.fromJson from the response and has no setter; it may be null when the
         * server omits it, and handleResult replaces that with an empty list.
         */
        private List<PmsAppNotice> list;

        public List<PmsAppNotice> getList() {
            return list;
        }
    }

    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetCotnent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts mParams to the base POST URL with the action path passed to execute; the body
            // is kept in result for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // "0" marks a received body and "1" a missing one.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // Null or empty bodies are dropped without a message, leaving the current list and
            // views unchanged.
            if (result != null && !"".equals(result)) {
                NoticeListResponseDTO dto = MyGson.fromJson(mContext, result, NoticeListResponseDTO.class);
                if (dto != null) {
                    // retCode 0 is success; any other code shows the server's retMessage as a
                    // toast and keeps the old list.
                    if (dto.getRetCode() == 0) {
                        list = dto.getList() != null ? dto.getList() : new ArrayList<PmsAppNotice>();
                        showList();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }
        }
    }
}
