/*
 * Collects written feedback and the app's log files. Sending text puts the edit-box content into a
 * JSON requestData field and posts it through NetCotnent, which closes the screen on a zero
 * retCode. Log collection zips PathUtil.APP_LOG_PATH into ROOT/all.zip on a worker thread. The zip
 * is then either handed to an ACTION_SEND intent or posted to fileMobileLog through HttpMutipart
 * on the UI thread. The log checkbox toggles three static AppLog flags, which keep their values
 * after this screen closes.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MerchantsFeedbackRequestDTO;
import com.tallanex.kaola.jsondto.MerchantsFeedbackResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.PathUtil;
import com.tallanex.kaola.utils.ZipUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    private static final String TAG = "FeedBackActivity";
    /**
     * These four views are filled by FeedBackActivity_ViewBinding during ButterKnife.bind.
     */
    TopBarView mTopBar;
    EditText mFeedbacEdit;
    CheckBox mCbLog;
    Button mSendBtn;

    /**
     * Each code selects a branch in requestSend and also becomes NetCotnent's mType; only
     * SEND_CODE has a branch in handleResult.
     */
    private static final int SEND_CODE = 2;//意见反馈
    private static final int SEND_NEXT = 3;//log上传

    private Context mContext = this;

    /**
     * 网络交互显示状态提示
     */
    private Handler mHandler = new Handler() {

        // Same three UI message codes as the other activities: a toast from the string resource in
        // arg1, show the progress dialog, or dismiss it.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);

        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.feedback));
        // The checkbox reflects the current static flag, so a choice made on an earlier visit
        // shows as checked again.
        if (AppLog.LOG_OTHER_TMP) {
            mCbLog.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * There are two independent checks: SEND_CODE posts the text feedback and SEND_NEXT uploads
     * the zip. Any other value sends nothing.
     */
    private void requestSend(int req) {

        if (req == SEND_CODE) {

            MerchantsFeedbackRequestDTO requestDTO = new MerchantsFeedbackRequestDTO();
            requestDTO.setOpinon(mFeedbacEdit.getText().toString());
            String json = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", json);

            // 网络交互
            NetCotnent nc = new NetCotnent(mHandler, req, params);
            nc.execute("MerchantsFeedbackAction/merchantInsert.action");

        }

        if (req == SEND_NEXT) {
            String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "fileMobileLog");
            List<Map<String, String>> headerFiles = new ArrayList<Map<String, String>>();
            // In the file map, "path" is the local file and "name" is the upload file name. The
            // zip at ROOT/all.zip has to be written by getAllLog before this runs.
            Map<String, String> path = new HashMap<>();
            path.put("path", PathUtil.ROOT + "all.zip");
            path.put("name", "all.zip");
            headerFiles.add(path);

            HttpMutipart mtAsync = new HttpMutipart(mContext, headerFiles, url);
            mtAsync.execute();
        }
    }

    public void send(View v) {

        // Only an exactly empty string is refused, so text made only of spaces is still sent.
        if ((mFeedbacEdit.getText().toString()).equals("")) {
            AppToast.showLongText(mContext, getString(R.string.feedback_judgeEdit));
        } else {
            requestSend(SEND_CODE);
        }

    }

    /**
     * Always passes true, so this button shares the zip instead of uploading it.
     */
    public void sendLog() {
        Boolean isShare = true;
        getAllLog(mContext, isShare);
    }

    /**
     * Turns all three AppLog flags on or off together to match the checkbox.
     */
    public void isSendLog() {
        if (mCbLog.isChecked()) {
            AppLog.LOG_OPEN_DEBUG = true;
            AppLog.LOG_OPEN_POINT = true;
            AppLog.LOG_OTHER_TMP = true;
        } else {
            AppLog.LOG_OPEN_DEBUG = false;
            AppLog.LOG_OPEN_POINT = false;
            AppLog.LOG_OTHER_TMP = false;
        }

    }

    /**
     * Zipping runs on a worker thread. The prompt cannot be cancelled and is dismissed after
     * zipping even if zipFiles throws; on IOException the user is told and nothing is sent.
     */
    public void getAllLog(final Context context, final boolean isShare) {
        // The prompt is shown on the calling thread before the worker starts.
        HProgress.promptNoCancel(mContext, "正在收集操作信息,请稍等。。。");
        final String zipPath = PathUtil.ROOT + "all.zip";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The device model and OS release are written to the log first, so they end up
                // inside the archive.
                AppLog.point(AppLog.PATH_LOG_All, "", Build.MODEL);
                AppLog.point(AppLog.PATH_LOG_All, "", Build.VERSION.RELEASE);
                File zipFile = new File(zipPath);
                if (!zipFile.exists()) {
                    AppLog.createDipPath(PathUtil.ROOT + "all.zip");
                }

                String srcFileString = PathUtil.APP_LOG_PATH;
                File file = new File(srcFileString);
                ZipUtils zip = new ZipUtils();
                try {
                    zip.zipFiles(file, zipFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    HProgress.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AppToast.showLongText(mContext, "收集操作信息失败");
                        }
                    });
                    return;
                }
                HProgress.dismiss();
                if (isShare) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.setType("application/zip");
                    email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    email.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + PathUtil.ROOT + "all.zip"));
                    context.startActivity(email);
                } else {
                    // The upload is posted back to the UI thread because requestSend creates and
                    // executes the async task.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            requestSend(SEND_NEXT);
                        }
                    });

                }
            }
        }).start();

    }

    public class HttpMutipart extends HttpMultipartPost {

        public HttpMutipart(Context context, List<Map<String, String>> list, String url) {
            super(context, list, url);
        }

        @Override
        protected void handleResult(String result) {
            // Rejects both null and empty bodies with upload_photo_fail. A body that parses to no
            // DTO shows nothing.
            if (!"".equals(result) && result != null) {
                UploadFilesResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                        UploadFilesResponseDTO.class);
                if (responseDTO != null) {
                    if (responseDTO.getRetCode() == 0) {
                        // Shows the same feedbacksuccess text as the text path, but leaves the
                        // screen open.
                        AppToast.showLongText(FeedBackActivity.this, getString(R.string.feedbacksuccess));
                    } else {
                        AppToast.showLongText(mContext, responseDTO.getRetMessage());
                    }
                }
            } else {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
            }
        }

    }

    /**
     * 提交信息，获取返回
     */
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
            // params[0] is the action path given to execute; the result field carries the body to
            // handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                // Only SEND_CODE responses are parsed, and the raw text is logged first.
                if (mType == SEND_CODE) {
                    AppLog.i(TAG, "意见反馈：" + result);
                    MerchantsFeedbackResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                            MerchantsFeedbackResponseDTO.class);

                    if (responseDTO != null) {
                        // A zero retCode shows success and finishes the activity; any other code
                        // shows the server's message.
                        if (responseDTO.getRetCode() == 0) {
                            AppToast.showLongText(FeedBackActivity.this, getString(R.string.feedbacksuccess));
                            finish();
                        } else {
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    }
                }
            }

        }

    }
}
