/*
 * Collects a credit card's number, phone, SMS verification code, CVN2 and validity period, plus
 * one hand-held photo, then registers the card with the server. Each resume posts an info request
 * that fills in the holder's name and ID. A tap on the verify button sends a code request, and on
 * success the button's countdown starts. Taking the photo fills the single slot of mList. On
 * submit, the fields are checked, the photo is uploaded as multipart, and the returned picUrl goes
 * into the add-card request. State shared across these steps: mList, picUrl and isUpload. A reply
 * of retCode 0 to the add-card request finishes the activity with RESULT_OK.
 */
package com.tallanex.kaola.activity.QuickReceipts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BaseActivity;
import com.tallanex.kaola.activity.CameraActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AddCreditCardResponseDTO;
import com.tallanex.kaola.jsondto.AddCreditRequest;
import com.tallanex.kaola.jsondto.CaptchaValidationRequestDTO;
import com.tallanex.kaola.jsondto.CaptchaValidationResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.QuickCreditResponseDTO;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.TimeCount;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCreditCardActivity extends BaseActivity {

    /**
     * Index into mList for the hand-held photo. mList holds one entry, so 0 is its only slot.
     */
    private static final int type_8 = 0;
    /**
     * Used both as the CameraActivity request code and as the NetCotnent type for the add-card
     * request. onActivityResult and handleResult each rely on this value.
     */
    private static final int ADD_CODE = 1;
    private static final int INFO_CODE = 2;
    private static final int VERIFIED_CODE = 3;
    private static final String TAG = "AddCreditCardActivity";

    TopBarView mTopBar;

    TextView tvUserName;

    TextView tvUserId;

    EditText etCardNum;

    EditText etPhone;

    EditText etIdentifyCode;

    EditText etCvn2;

    EditText et_term;

    Button mVerifiedBtn;

    ImageView mphoto_five;
    ImageView mTakePhotoFive;

    private InitApplication initApp;
    private Activity mContext = this;

    /**
     * Phone number last accepted by onLoginClicked; requestVerified sends this value, not the
     * field's current text.
     */
    private String mUsernameStr = "";
    /**
     * URL returned by a successful upload. If it is empty when the add-card request is built, a
     * toast is shown and the request is sent without it.
     */
    private String picUrl;
    private TimeCount mTime;
    // 当前拍摄照片在 mList 中的位置
    private int type;

    private String mPhotoUri;
    /**
     * One entry per required photo, null until taken. Each entry maps "path" to the local file and
     * "name" to the upload file name.
     */
    private ArrayList<Map<String, String>> mList;
    /**
     * Set true after a successful upload and reset when a new photo is taken, so a later submit
     * can skip straight to the add-card request.
     */
    private boolean isUpload = false;

    @Override
    protected void onDestroy() {
        // Stops the countdown that starts after a verification code is sent.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_add_credit);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("添加信用卡");
        initApp = InitApplication.getInstance();
        // The single null placeholder lets mList.set(type, ...) write index 0, and lets upLoadPic
        // detect that no photo was taken yet.
        mList = new ArrayList<>();
        mList.add(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from CameraActivity, so the holder's name and
        // ID are fetched again each time.
        requestAddCard(INFO_CODE);
    }


    //手持身份证照片
    public void takePicEight() {
        // The slot is recorded before the camera starts, because onActivityResult reads type to
        // decide where the result goes.
        type = type_8;
        takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check comes before the result code, so a result without an Intent shows the
        // storage-permission toast whatever the result code is.
        if (data == null) {
            Toast.makeText(mContext, "照片返回失败，请检查存储权限之后重试", Toast.LENGTH_LONG).show();
            return;
        }
        // Cancelled or failed camera results are ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_CODE) {
                // CameraActivity's result carries the file path in the "path" extra.
                mPhotoUri = data.getStringExtra("path");
                if (mPhotoUri != null) {
                    File file = new File(mPhotoUri);
                    if (file.exists()) {
                        Map<String, String> map2 = new HashMap<>();
                        map2.put("path", mPhotoUri);
                        if (type == type_8) {
                            map2.put("name", "handadd.jpg");
                        }
                        // Replaces the slot's entry and clears isUpload, so the next submit
                        // uploads this photo instead of reusing picUrl.
                        mList.set(type, map2);
                        isUpload = false;
                    } else {
                        Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
                    }
                    // The preview is tried whatever the file check found; a null bitmap leaves the
                    // ImageView unchanged.
                    Bitmap bitmap1 = ImageUtil.getLocalThumbImg(mPhotoUri, 320.0F, 640.0F, "jpg");
                    if (bitmap1 != null) {
                        if (type == type_8) {
                            mphoto_five.setImageBitmap(bitmap1);
                        }
                    }
                } else {
                    Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The checks run in order and the first empty or invalid field shows its toast and stops. Only
     * when all pass does upLoadPic run. Here the phone is only checked for being non-empty; its
     * format is checked in onLoginClicked.
     */
    public void submitBtn() {
        if (etCardNum.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (!FormatTools.validateCreditCard(etCardNum.getText().toString())) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (etPhone.getText().toString().equals("")) {
            AppToast.showLongText(mContext, "请输入手机号");
        } else if (etIdentifyCode.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.verifiedEditStr));
        } else if (etCvn2.getText().toString().equals("")) {
            AppToast.showLongText(mContext, "请输入卡背面末三位");
        } else if (et_term.getText().toString().equals("")) {
            AppToast.showLongText(mContext, "请输入有效期");
        } else {
            upLoadPic();
        }

    }

    //提交图片
    private void upLoadPic() {
        // After a successful upload with no new photo since, the stored picUrl is reused and no
        // upload is done.
        if (isUpload) {
            requestAddCard(ADD_CODE);
            return;
        }
        // Any null slot means a required photo is still missing.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == null) {
                AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
                return;
            }
        }
        // The card number goes into the upload URL as the clrMerc query parameter.
        String value = "loan/quickUpload?clrMerc=" + etCardNum.getText().toString();
        String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, value);
        Map<String, String> map = new HashMap<>();
        // BuildConfig.CREATE_NAME is used as the phone when it is non-empty; otherwise the phone
        // saved under "login_phone" is used.
        if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
            map.put("mobilePhone", BuildConfig.CREATE_NAME);
        } else {
            map.put("mobilePhone", BuildConfig.getSharedPreferences("login_phone"));
        }
        String req = MyGson.toJson(map);
        Map<String, String> maps = new HashMap<>();
        maps.put("requestData", req);
        // Multipart parts: the photo maps first, in slot order, then the requestData map last.
        // "file" is passed as the key argument.
        ArrayList<Map<String, String>> params = new ArrayList<>();
        params.addAll(mList);
        params.add(params.size(), maps);
        new HttpMutipart(mContext, params, url, "file").execute();

    }

    // 拍照
    private void takePhoto() {
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, ADD_CODE);
    }

    /**
     * 点击事件，发送验证码
     *
     * @param v view
     */
    public void onLoginClicked(View v) {
        mUsernameStr = etPhone.getText().toString();
        if (!FormatTools.checkPhone(mUsernameStr)) {
            AppToast.showLongText(mContext, getString(R.string.correct_phone));
        } else {
            if (!etPhone.getText().toString().equals("")) {
                etIdentifyCode.setText("");
            }
            // 调用验证码请求网络
            requestVerified(VERIFIED_CODE);
        }
    }

    /**
     * @param type 请求类型
     **/
    private void requestVerified(int type) {
        CaptchaValidationRequestDTO dto = new CaptchaValidationRequestDTO();
        dto.setMobilePhone(mUsernameStr);
        // The mark value of 1 is sent as given.
        dto.setMark(1);
        String requestData = MyGson.toJson(dto);
        AppLog.i("获取验证码请求：", requestData);
        Map<String, String> map = new HashMap<>();
        map.put("requestData", requestData);
        new NetCotnent(mHandler, type, map).execute(new String[]{"ziLianYunFuAction/captchaValidation.action"});
    }

    /**
     * ADD_CODE sends the full card form and INFO_CODE sends no parameters. Any other type sends
     * nothing, so verification codes go through requestVerified instead.
     */
    private void requestAddCard(int type) {
        if (type == ADD_CODE) {
            AddCreditRequest dto = new AddCreditRequest();
            dto.setClrMerc(etCardNum.getText().toString().trim());
            dto.setCvn2(etCvn2.getText().toString().trim());
            dto.setMobilePhone(etPhone.getText().toString().trim());
            dto.setMercId(BuildConfig.MERC_ID);
            // The verification code is sent untrimmed, unlike the other fields.
            dto.setMessageAuthenticationCode(etIdentifyCode.getText().toString());
            dto.setPeriod(et_term.getText().toString().trim());
            if (!TextUtils.isEmpty(picUrl)){
                dto.setPicUrl(picUrl);
            }else {
                AppToast.showLongText(mContext,"未获取到图片路径");
            }
            String requestData = MyGson.toJson(dto);
            Map<String, String> map = new HashMap<>();
            map.put("requestData", requestData);
            // The request type is passed on as mType, so the reply is parsed as
            // AddCreditCardResponseDTO.
            new NetCotnent(mHandler, type, map).execute(new String[]{"quickMerchantCardAction/insertBank.action"});
        } else if (type == INFO_CODE) {
            // A null parameter map is passed, so the request carries no form data.
            new NetCotnent(mHandler, type, null).execute(new String[]{"quickMerchantCardAction/credit.action"});
        }
    }

    /**
     * Handles UI messages posted by the NetAsyncTask tasks: a toast built from arg1, or showing
     * and hiding the progress dialog.
     */
    private Handler mHandler = new Handler() {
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

                default:
                    break;
            }
        }
    };

    /**
     * Runs one POST. mType, fixed at construction, chooses which DTO the reply is parsed into and
     * how it updates the screen.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;
        private int mType = 1;

        public NetCotnent(Handler h, int i, Map<String, String> m) {
            super(h);
            this.mType = i;
            this.mParams = m;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // params[0] is the action path. The returned status is "0" when any response came back
            // and "1" when result is null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply produces no toast or UI change for any request type.
            if (result == null || "".equals(result)) {
                return;
            }
            switch (mType) {
                case ADD_CODE:
                    AddCreditCardResponseDTO dto = MyGson.fromJson(mContext, result, AddCreditCardResponseDTO.class);
                    if (dto != null) {
                        if (dto.getRetCode() == 0) {
                            AppToast.makeToast(mContext, "添加成功");
                            Intent intent = new Intent();
                            // Tells the caller the card was added before this activity closes.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                    break;
                case INFO_CODE:
                    QuickCreditResponseDTO responseDTO = MyGson.fromJson(mContext, result, QuickCreditResponseDTO.class);
                    if (responseDTO != null) {
                        if (responseDTO.getRetCode() == 0) {
                            tvUserName.setText(responseDTO.getSettlementname());
                            tvUserId.setText(responseDTO.getCrpIdNo());
                        } else {
                            AppToast.showLongText(mContext, responseDTO.getRetMessage());
                        }
                    }
                    break;
                case VERIFIED_CODE:
                    AppLog.i(TAG, "获取验证码返回：" + result);
                    CaptchaValidationResponseDTO response = MyGson.fromJson(mContext, result, CaptchaValidationResponseDTO.class);
                    if (response != null) {
                        if (response.getRetCode() == 0) {
                            AppToast.showLongText(mContext, getString(R.string.verified_success));
                            // The TimeCount is built on the first successful send and restarted on
                            // later ones.
                            if (mTime == null) {
                                mTime = new TimeCount(mVerifiedBtn);
                            }
                            mTime.start();
                        } else {
                            AppToast.showLongText(mContext, response.getRetMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the photo parts and, on success, chains straight into the add-card request.
     */
    public class HttpMutipart extends HttpMultipartPost {


        public HttpMutipart(Context context, List<Map<String, String>> params, String url, String keyUrl) {
            super(context, params, url, keyUrl);
        }

        @Override
        protected void handleResult(String result) {
            if ("".equals(result) || result == null) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
                return;
            }
            UploadFilesResponseDTO dto = MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    // picUrl must be set before requestAddCard runs, because that method reads it
                    // into the request.
                    picUrl = dto.getUrl();
                    requestAddCard(ADD_CODE);
                    // Lets a failed add-card attempt be resubmitted without uploading the photo
                    // again.
                    isUpload = true;
                } else {
                    AppLog.umeng(mContext, "认证图片上传失败" + dto.getRetMessage());
                    AppToast.showLongText(mContext, dto.getRetMessage());
                }
            }
        }
    }

}
