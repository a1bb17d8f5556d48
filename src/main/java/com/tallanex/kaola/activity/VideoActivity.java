/*
 * Shows a list of video entries fetched from the server and opens the tapped one in a web view
 * screen. onCreate binds views, registers the activity with InitApplication and reads the "title"
 * extra. Then init wires the list click handler and request starts a NetContent task. The task's
 * handleNetworkProcess stores the raw response in its result field, and handleResult later parses
 * it into picsDTOS and the list adapter. The click handler indexes picsDTOS, so it relies on the
 * adapter having been built over that same list.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.VideoAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PicDTO;
import com.tallanex.kaola.jsondto.PicsDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoActivity extends BaseActivity{
    TopBarView mTopBar;
    private Context mContext = this;
    private String title;
    private ListView listView;
    /**
     * Null until a successful, non-empty response arrives. It is set in the same step as the
     * adapter, so list positions index this list directly.
     */
    private List<PicDTO> picsDTOS;
    private VideoAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // ButterKnife finds VideoActivity_ViewBinding by class name and sets mTopBar there, so
        // this must run before mTopBar is used on the next line.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        title = getIntent().getStringExtra("title");
        init();
        request();
    }
    public void init(){
        mTopBar.setTitle(title);
        listView = (ListView) findViewById(R.id.video_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(VideoActivity.this, VideoWebViewActivity.class);
                // position comes from the adapter built over picsDTOS, so the same index picks the
                // tapped entry. picUrl is passed as the page to load and content as its title.
                intent.putExtra("url", picsDTOS.get(position).getPicUrl());
                intent.putExtra("title",picsDTOS.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    /**
     * Given to NetContent, it reacts to three message ids. ui_show_dialog shows the progress
     * dialog, ui_dismiss_dialog hides it, and ui_show_text toasts msg.arg1. The show calls are
     * guarded by the mContext check, while dismiss runs unconditionally.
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
                case R.id.ui_show_text: {
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                }
            }
        }
    };

    private void request(){
        Map<String,String>columnParams = new HashMap<>();
        columnParams.put("type","3-3");
        // The map is serialized while it holds only "type", so requestData carries {"type":"3-3"}
        // as JSON and the form sends both keys.
        columnParams.put("requestData",MyGson.toJson(columnParams));//序列化
        // This path arrives as params[0] in handleNetworkProcess and is posted together with
        // NEW_URL.
        new NetContent(mHandler,columnParams).execute("/pmsMerchantBankAction/commercialCollege.action");

    }
    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Stores the body in result for handleResult to read. It returns "0" when a body came
            // back and "1" when it is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty body leaves the list unchanged and shows no message.
            if (result != null && !"".equals(result)) {

                PicsDTO picsDTO = MyGson.fromJson(mContext, result, PicsDTO.class);
                if (picsDTO != null) {
                    if (picsDTO.getRetCode() == 0) {
                        // An empty list leaves picsDTOS null and no adapter set, so the screen
                        // stays blank.
                        if (picsDTO.getList().size()>0){
                            picsDTOS = picsDTO.getList();
                            adapter = new VideoAdapter(VideoActivity.this,picsDTOS);
                            listView.setAdapter(adapter);
                        }
                    } else {
                        // A nonzero retCode shows the server's own message instead of filling the
                        // list.
                        AppToast.showLongText(mContext, picsDTO.getRetMessage());
                    }
                }
            }

        }
    }
}
