/*
 * Lets the user photograph a document, upload it, and then send the returned image address for a
 * recognition check before moving on. Tapping the preview image starts CameraActivity, and
 * onActivityResult stores the returned local path in slot 0 of mList and shows a preview.
 * Submitting runs upLoadPic, which posts mList plus a JSON parameter map through HttpMutipart. A
 * zero retCode stores the returned URL in returnImageUrl and calls testFace, whose NetCotnent
 * posts that URL and opens AuthenticationBeforeActivity on a zero retCode. The two network steps
 * must run in that order, because testFace reads returnImageUrl and only the upload callback sets
 * it.
 */
package com.tallanex.kaola.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.FaceResultDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceActivity extends BaseActivity {

    /**
     * All three are checked together in onCreate through checkDangerousPermissions, and any that
     * still need asking go into a single request.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    /**
     * Assigned by FaceActivity_ViewBinding during ButterKnife.bind, so it is null until onCreate
     * has made that call.
     */
    TopBarView topBarView;
    /**
     * 手持身份证等待上传的图片列表
     */
    private ArrayList<Map<String, String>> mList;
    /**
     * 上传身份证框的图片
     */
    ImageView mphoto_one;
    /**
     * 拍照的返回路径
     */
    private String mPhotoUri;
    /**
     * Rebuilt on every checkDangerousPermissions call and holds only the permissions that were
     * queued for the request.
     */
    private List<String> permissionList;

    /**
     * Set only by a successful upload in HttpMutipart.handleResult and read by testFace, which
     * runs right after it.
     */
    private String returnImageUrl;//返回的图片的地址

    /**
     * The initialiser captures the activity itself, so every toast, dialog and intent in the inner
     * classes uses this activity as its Context.
     */
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face);
        ButterKnife.bind(this);

        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);

        topBarView.setActivity(this);
        topBarView.setRightText("提交信息");
        // The top-bar right text and the tv_sure view wired in FaceActivity_ViewBinding both lead
        // to submitInfo.
        topBarView.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfo();
            }
        });
        topBarView.setTitle("实名认证");

        // Slot 0 starts as null, meaning no photo yet. upLoadPic refuses to upload while it is
        // null, and onActivityResult replaces it with a path/name map, so the list keeps exactly
        // one element.
        mList = new ArrayList<Map<String, String>>();
        mList.add(null);

        checkDangerousPermissions(FaceActivity.this, PERMISSIONS_STORAGE);
    }

    /**
     * A permission is queued when it is not granted or when the system reports that a rationale
     * should be shown. The grant check uses this activity and the rationale check uses the context
     * argument. For example, if only CAMERA is missing, a one-element array is requested with
     * request code 1.
     */
    public void checkDangerousPermissions(Activity context, String[] permissions) {
        permissionList = new ArrayList<>();
        for (String permission : permissions) {
            final int legalPerm = ContextCompat.checkSelfPermission(FaceActivity.this, permission);
            if (PackageManager.PERMISSION_GRANTED != legalPerm || ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                permissionList.add(permission);

            }
        }
        // The request is made only when at least one permission was queued.
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    /**
     * Request code 1 is the case that onActivityResult's switch handles; the photo's local path
     * comes back in the "path" extra.
     */
    public void takePhoto() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        startActivityForResult(intent, 1);
    }

    public void submitInfo() {
        upLoadPic();
    }

    // 个人证件照
    private void upLoadPic() {
        //判断是否有照
        if (mList.get(0) == null) {
            // No photo has been taken yet, so only the toast is shown and nothing is sent.
            AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
        } else {
            String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "loan/fileUnlinePamentImgUpload");
            Map<String, String> requestMap = new HashMap<String, String>();
            // The phone number comes from BuildConfig.CREATE_NAME when that is non-empty, and
            // otherwise from the stored "login_phone" preference.
            if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
                requestMap.put("mobilePhone", BuildConfig.CREATE_NAME);
            } else {
                requestMap.put("mobilePhone", BuildConfig.getSharedPreferences("login_phone"));
            }

            String jsondata = MyGson.toJson(requestMap);
            Map<String, String> params = new HashMap<String, String>();
            params.put("requestData", jsondata);

            //将参数，放在图片列表 最后进行上传
            ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list.addAll(mList);
            // After a photo is taken, the upload list holds two maps: {path, name="positive.jpg"}
            // followed by {requestData=json}. Copying into a new list leaves mList unchanged, so a
            // retry does not pile up parameter maps.
            list.add(list.size(), params);

            // "file" goes to HttpMultipartPost's contentType parameter; the server reply arrives
            // in HttpMutipart.handleResult.
            HttpMutipart mtAsync = new HttpMutipart(mContext, list, url, "file");
            mtAsync.execute();

        }
    }

    /**
     * 验证上传照片的正确性
     */
    public void testFace() {
        // Sends the uploaded image's URL and sourcechnl "1" as one JSON string under requestData.
        // NetCotnent type 1 selects the FaceResultDTO branch of its handleResult.
        Map<String, String> params = new HashMap<>();
        params.put("imageData", returnImageUrl);
        params.put("sourcechnl", "1");
        String jsondata = MyGson.toJson(params);
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("requestData", jsondata);
        NetCotnent nc = new NetCotnent(mHandler, 1, requestParams);
        nc.execute(
                "pmsMerchantInfoAction/ORCRecognition.action"
        );
    }

    /**
     * 重写系统方法，获取活动返回信息
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回信息， data.getStringExtra("path")即图片本地路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回码为-1即做出了操作
        if (resultCode == RESULT_OK) {
            // A RESULT_OK with no Intent is handled as a failed photo return rather than by
            // reading data.
            if (data == null) {
                Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                return;
            }
            switch (requestCode) {
                case 1: {
                    mPhotoUri = data.getStringExtra("path");
                    if (mPhotoUri != null) {
                        File f = new File(mPhotoUri);
                        // The map is stored only if the file exists. If the file is missing, slot
                        // 0 keeps its earlier value (a previous photo or null), and that is what
                        // would be uploaded.
                        if (f.exists()) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("path", mPhotoUri);
                            map.put("name", "positive.jpg");
                            // 照片的key path是本地路径 name是上传到服务器的文件名字
                            mList.set(0, map);
                        } else {
                            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
                        }
                        // The preview is attempted even when the existence check failed, and it is
                        // shown only if ImageUtil returns a bitmap.
                        Bitmap bitmap = ImageUtil.getLocalThumbImg(mPhotoUri, 320.0F, 640.0F,
                                "jpg");
                        if (bitmap != null) {
                            mphoto_one.setImageBitmap(bitmap);
                        }
                    } else {
                        Toast.makeText(mContext, "照片返回失败，请重试或检查存储权限", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * 网络交互显示状态提示
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // This handler is passed to NetCotnent's superclass and reacts to three codes: it
            // shows the string resource in arg1 as a long toast, shows the progress dialog, or
            // dismisses it. Other codes are ignored.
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

    /**
     * Upload task for the photo list; on success its callback starts the second network step.
     */
    public class HttpMutipart extends HttpMultipartPost {

        public HttpMutipart(Context context, List<Map<String, String>> list, String url, String contentType) {
            super(context, list, url, contentType);
        }

        @Override
        protected void handleResult(String result) {
            // "".equals(null) is false, so this check rejects both null and empty bodies, and both
            // show upload_photo_fail. A non-empty body that MyGson turns into no DTO shows
            // nothing.
            if (!"".equals(result) && result != null) {
                UploadFilesResponseDTO responseDTO = MyGson.fromJson(mContext, result,
                        UploadFilesResponseDTO.class);
                if (responseDTO != null) {
                    // A retCode of 0 is success; the URL must be saved before testFace reads it on
                    // the next line.
                    if (responseDTO.getRetCode() == 0) {
                        returnImageUrl = responseDTO.getUrl();
                        testFace();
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

        /**
         * handleResult has a branch only for type 1; any other value ignores the response.
         */
        private int mType = 1;

        private Map<String, String> mParams;
        /**
         * Holds the raw response from handleNetworkProcess, which runs in the background, until
         * handleResult reads it.
         */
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
            // params[0] is the action path passed to execute, here
            // "pmsMerchantInfoAction/ORCRecognition.action", and mParams carries the requestData
            // JSON.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0],
                    mParams);
            // The returned "0" or "1" only flags whether any response came back; handleResult
            // reads the field instead.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                if (mType == 1) {
                    FaceResultDTO dto = MyGson.fromJson(mContext, result, FaceResultDTO.class);
                    // A zero retCode moves on to AuthenticationBeforeActivity without finishing
                    // this screen. A null DTO shows no message.
                    if (dto != null && dto.getRetCode() == 0) {//调用成功
                        Intent intent = new Intent(mContext, AuthenticationBeforeActivity.class);
                        startActivity(intent);
                    } else if (dto != null) {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }
                }
            }

        }

    }
}
