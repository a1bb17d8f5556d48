/*
 * Collects a credit card number and two photos, uploads the photos in one multipart request, then
 * submits the card for manual review. Each photo tap records which slot (0 or 1) is being filled
 * and opens CameraActivity. onActivityResult stores the returned path in that slot of mList and
 * shows a thumbnail. conplete validates the number, checks that both slots are filled and runs
 * HttpMutipart. On success, HttpMutipart sets isUpload and calls request, whose NetContent opens
 * CreditResultActivity and closes this page. isUpload lets a later tap skip re-uploading photos
 * the server already accepted.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BaseResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.StringTools;
import com.tallanex.kaola.utils.Utils;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡认证：短信认证失败后，拍照提交人工审核
 */
public class CreditCardActivity extends BaseActivity {

    /**
     * Request code given to startActivityForResult and checked in onActivityResult, so results
     * from any other request are ignored.
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * type_0 and type_1 also serve as indexes into mList: slot 0 is the card photo named
     * creditcard.jpg, and slot 1 is the handheld photo named handcredit.jpg.
     */
    private static final int type_0 = 0;
    private static final int type_1 = 1;

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.takePhotoOne)
    ImageView mphoto_one;
    @BindView(R.id.photo_two)
    ImageView mphoto_two;
    @BindView(R.id.completeBtn)
    Button mTakePhotoConpleteBtn;
    @BindView(R.id.name_value)
    TextView name_value;
    @BindView(R.id.IDCard_value)
    TextView IDCard_value;
    @BindView(R.id.bank_value)
    EditText bank_value;

    private Context mContext = this;
    private String idNumber;
    private String bankNumber;
    private String mobilePhone;
    /**
     * 两张照片，未拍时为 null
     */
    private ArrayList<Map<String, String>> mList;
    private int type;
    /**
     * Set to true only when the multipart upload returns retCode 0. Because of this flag, a retry
     * after a failed review call goes straight to request().
     */
    private boolean isUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        CloseActivity.add(this);
        mTopBar.setTitle("信用卡认证");
        idNumber = getIntent().getStringExtra("idNumber");
        // Prefers the creation name set by LoginActivity and falls back to the phone number saved
        // under "login_phone".
        mobilePhone = TextUtils.isEmpty(BuildConfig.CREATE_NAME)
                ? BuildConfig.getSharedPreferences("login_phone") : BuildConfig.CREATE_NAME;
        name_value.setText(BuildConfig.SHORT_NAME);
        IDCard_value.setText(Utils.idCardReplaceWithStar(idNumber));
        // Seeded with two nulls so mList.set(type, ...) works for either index, and so conplete
        // can spot a missing photo as a null slot.
        mList = new ArrayList<>();
        mList.add(null);
        mList.add(null);
    }

    @OnClick(R.id.takePhotoOne)
    public void takePicOne() {
        type = type_0;
        takePhoto();
    }

    @OnClick(R.id.photo_two)
    public void takePicTwo() {
        type = type_1;
        takePhoto();
    }

    private void takePhoto() {
        startActivityForResult(new Intent(this, CameraActivity.class), SELECT_PIC_BY_TACK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result that carries no Intent is reported and stops here, so data.getStringExtra
        // below is never called on null.
        if (resultCode == RESULT_OK && data == null) {
            Toast.makeText(mContext, "照片返回失败，请检查存储权限之后重试", Toast.LENGTH_LONG).show();
            return;
        }
        if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            String path = data.getStringExtra("path");
            if (path == null) {
                Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
                return;
            }
            if (new File(path).exists()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("path", path);
                map.put("name", type == type_0 ? "creditcard.jpg" : "handcredit.jpg");
                // Example: after tapping the second photo, type is 1, so slot 1 becomes {path,
                // name=handcredit.jpg} and replaces any earlier shot in that slot.
                mList.set(type, map);
                // 换了照片须重新上传
                isUpload = false;
            } else {
                Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
            }
            // The thumbnail is drawn into whichever ImageView matches the current type; when
            // ImageUtil returns null, the view is left unchanged.
            Bitmap bitmap = ImageUtil.getLocalThumbImg(path, 320.0F, 640.0F, "jpg");
            if (bitmap != null) {
                if (type == type_0) {
                    mphoto_one.setImageBitmap(bitmap);
                } else {
                    mphoto_two.setImageBitmap(bitmap);
                }
            }
        }
    }

    @OnClick(R.id.completeBtn)
    public void conplete() {
        bankNumber = bank_value.getText().toString().trim();
        if (bankNumber.equals("")) {
            AppToast.showLongText(this, "信用卡号不能为空");
            return;
        }
        // The trimmed number goes through StringTools.subString before the card-number check. A
        // failed check shows the error_cardnum string.
        if (!FormatTools.checkCreditCardNum(StringTools.subString(bankNumber))) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
            return;
        }
        // When the photos are already on the server, only the review request is sent again.
        if (isUpload) {
            request();
            return;
        }
        // Both slots must hold a photo; one null slot stops the upload with the
        // info_complete_photo message.
        for (Map<String, String> map : mList) {
            if (map == null) {
                AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
                return;
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilePhone", mobilePhone);
        Map<String, String> requestData = new HashMap<String, String>();
        requestData.put("requestData", MyGson.toJson(params));
        // The upload list holds the two photo maps in slot order, followed by one map whose
        // requestData is the JSON carrying mobilePhone. All of it goes to loan/upload under the
        // field name "file".
        ArrayList<Map<String, String>> paramList = new ArrayList<Map<String, String>>();
        paramList.addAll(mList);
        paramList.add(requestData);
        String urlPath = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "loan/upload");
        new HttpMutipart(mContext, paramList, urlPath, "file").execute();
    }

    /**
     * 提交人工审核：judge 为 "1"（短信认证为 "0"）
     */
    private void request() {
        Map<String, String> map = new HashMap<>();
        map.put("mobilePhone", mobilePhone);
        map.put("bankCardNumber", bankNumber);
        map.put("crpId", idNumber);
        map.put("mercName", name_value.getText().toString());
        map.put("judge", "1");
        String json = MyGson.toJson(map);
        map = new HashMap<>();
        map.put("requestData", json);
        new NetContent(mHandler, map).execute("creditCardPaymentsAction/creditCardCertification.action");
    }

    /**
     * Multipart upload whose result chains into request(). A null or empty result shows
     * upload_photo_fail; a non-zero retCode shows the server's message; a null DTO does nothing.
     */
    public class HttpMutipart extends HttpMultipartPost {

        public HttpMutipart(Context context, List<Map<String, String>> list, String url, String fieldname) {
            super(context, list, url, fieldname);
        }

        @Override
        protected void handleResult(String result) {
            if (result == null || "".equals(result)) {
                AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
                return;
            }
            UploadFilesResponseDTO responseDTO = MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);
            if (responseDTO != null) {
                if (responseDTO.getRetCode() == 0) {
                    isUpload = true;
                    request();
                } else {
                    AppToast.showLongText(mContext, responseDTO.getRetMessage());
                }
            }
        }
    }

    /**
     * Posts the review JSON to the action path passed to execute(). The raw response is kept in a
     * field so that handleResult can parse it.
     */
    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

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
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Returns "0" when any body came back and "1" for null; handleResult still checks
            // result for null and empty on its own.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                return;
            }
            BaseResponseDTO responseDTO = MyGson.fromJson(mContext, result, BaseResponseDTO.class);
            if (responseDTO != null) {
                if (responseDTO.getRetCode() == 0) {
                    // On success, the card number, ID number and name are handed to
                    // CreditResultActivity with type 2, and this page finishes.
                    Intent intent = new Intent(mContext, CreditResultActivity.class);
                    intent.putExtra("bankNumber", bankNumber);
                    intent.putExtra("idNumber", idNumber);
                    intent.putExtra("name", name_value.getText().toString());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    finish();
                } else {
                    AppToast.showLongText(mContext, responseDTO.getRetMessage());
                }
            }
        }
    }

    /**
     * Handles the three ui_* message ids used with the NetContent task: it shows or dismisses
     * HProgress, or passes arg1 to AppToast.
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
