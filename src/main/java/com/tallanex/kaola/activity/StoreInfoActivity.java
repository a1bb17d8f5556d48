/*
 * Shows a shop's details passed in by the caller, lets the user pick or take a new shop picture,
 * and saves the edited name. updataImage opens a SelectPopWindow whose choices start the gallery
 * (request 1) or the camera (request 2). onActivityResult sends either image to the system crop
 * action (request 3), and setPicToView keeps the cropped bitmap in photo. save uploads that bitmap
 * with HttpMutipart first when it hasn't been uploaded yet, and only after a successful upload
 * does it post the name through NetCotnent. Otherwise it posts the name directly, and a successful
 * update finishes with RESULT_OK. photo and isUpload carry state between these steps.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.ChangeMyShopRequestDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.SearchShopInformationResponseDTO;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.SelectPopWindow;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家信息
 */

public class StoreInfoActivity extends BaseActivity {
    private Bundle bundle;
    TopBarView mTopBar; // 顶部导航条
    LinearLayout mupdata_stroe_img;//点击上传图片
    TextView mtv_store_name;//商家名称
    TextView tv_business;//经营范围
    ImageView miv_stroe_img;//商家图片
    TextView mstore_id;
    EditText mstore_name;
    Button mSaveBtn;
    private SearchShopInformationResponseDTO dataExtra;//商家信息
    private SelectPopWindow mPopWindow;//弹出选择框
    /**
     * Passed as NetCotnent's type; its handleResult acts only when type is 1, so this value is
     * what lets a successful update close the screen.
     */
    private static final int UPDATA_SHORP_INFO_CODE = 1;//更新商户信息
    private Bitmap photo;
    /**
     * Becomes true after a successful image upload so later saves skip re-uploading; setPicToView
     * resets it, so a newly cropped picture is uploaded again.
     */
    private boolean isUpload = false;
    private Context mContext = this;//上下文对象，每次都应指向当前的Activity对象

    /**
     * Runs on the main thread and dispatches on msg.what: arg1 carries a string resource id for
     * the toast, and the other two cases show or hide the progress dialog.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);//添加到Activity栈中
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.my_store));
        bundle = getIntent().getExtras();
        // With no extras, initView is skipped, leaving the text fields and picture unset.
        if (bundle != null) {
            initView();
        }
    }

    /**
     * 初始化界面视图
     */
    private void initView() {
        //商家名称
        mtv_store_name.setText(bundle.getString("store_name"));
        //经营范围
        tv_business.setText(bundle.getString("business_name"));
        mstore_id.setText(bundle.getString("store_id"));
        mstore_name.setText(bundle.getString("store_name"));
        String img_url = bundle.getString("img_url");
        // A missing or empty URL shows the jiazaitu placeholder instead of starting a download.
        if (img_url != null && !img_url.equals("")) {
            downloadShopImg(img_url);
        } else {
            miv_stroe_img.setImageResource(R.drawable.jiazaitu);
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before either choice is handled, including taps on other ids.
            if (mPopWindow != null) {
                mPopWindow.dismiss();
            }
            switch (v.getId()) {
                case R.id.select_pic:
                    // 从相册获取
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Request code 1 routes the picked image to the gallery case in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.take_pic:
                    //照相
                    Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The camera writes the full image to shop_pic.jpg in external storage and
                    // returns no data, which is why case 2 reads that file rather than the intent.
                    imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "shop_pic.jpg")));
                    startActivityForResult(imageCaptureIntent, 2);
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                //调用相册后返回
                if (data != null)
                    startPhotoZoom(data.getData());
                break;
            case 2:
                // 调用相机后返回
                File tempFile = new File(Environment.getExternalStorageDirectory()
                        + "/shop_pic.jpg");
                // Unlike the other cases, this one checks resultCode, because a cancelled capture
                // still leaves the path to build.
                if (resultCode == RESULT_OK)
                    startPhotoZoom(Uri.fromFile(tempFile));
                break;
            case 3:
                // 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Requests a square 1:1 crop scaled to 300×300, and "return-data" asks for the bitmap
        // itself in the "data" extra, which setPicToView reads on request 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // Replaces any earlier picture; the preview updates at once, but nothing is sent until
            // save.
            photo = extras.getParcelable("data");
            isUpload = false;
            miv_stroe_img.setImageBitmap(photo);
        }
    }

    /**
     * 加载商家图片并显示
     *
     * @param url
     */
    private void downloadShopImg(String url) {
        // A new BitmapUtils is built per call; the callbacks show the loaded bitmap or fall back
        // to the placeholder on failure.
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(miv_stroe_img, url, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                miv_stroe_img.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(View view, String s, Drawable drawable) {
                miv_stroe_img.setImageResource(R.drawable.jiazaitu);
            }
        });
    }

    /**
     * 上传商家图片
     *
     * @param path //图片路径
     */
    private void upLoadImg(String path) {
        // 上传图片到服务器地址
        String requestURL = ActionOfUrl.getURL(
                ActionOfUrl.JsonAction.POST_URL, "fileShProduct");
        List<Map<String, String>> paths = new ArrayList<Map<String, String>>();
        // Each file is described by one map with "path" and "name" keys; the name is fixed to
        // shop_pic.jpg whatever the local path.
        Map<String, String> map = new HashMap<String, String>();
        map.put("path", path);
        map.put("name", "shop_pic.jpg");
        paths.add(map);
        new HttpMutipart(this, paths, requestURL).execute();
    }

    public class HttpMutipart extends HttpMultipartPost {

        public HttpMutipart(Context context, List<Map<String, String>> paths,
                            String url) {
            super(context, paths, url);
        }

        @Override
        protected void handleResult(String response) {
            // A null or empty response only shows the sign_photo_fail message; isUpload keeps its
            // old value.
            if (!"".equals(response) && null != response) {
                UploadFilesResponseDTO data = MyGson.fromJson(mContext, response, UploadFilesResponseDTO.class);
                // If parsing yields null, nothing happens: no message and no shop update.
                if (data != null)
                    if (data.getRetCode() == 0) {
                        isUpload = true;
                        uploadShopInfo(UPDATA_SHORP_INFO_CODE);
                    } else {
                        AppLog.umeng(mContext,
                                "图片上传失败" + data.getRetMessage());
                        isUpload = false;
                        AppToast.showLongText(mContext, data.getRetMessage());
                    }
            } else {
                AppToast.showLongText(mContext, getString(R.string.sign_photo_fail));
            }

        }
    }

    /**
     * 调用网络修改商家信息
     *
     * @param type
     */
    private void uploadShopInfo(int type) {
        ChangeMyShopRequestDTO changeMyShopRequestDTO = new ChangeMyShopRequestDTO();

        // Only the name is sent; the picture travels through the separate upload above.
        changeMyShopRequestDTO.setName(mstore_name.getText().toString());

        String jsonData = MyGson.toJson(changeMyShopRequestDTO);
        Map<String, String> params = new HashMap<>();
        // The whole request goes as JSON text in a single form field named "requestData".
        params.put("requestData", jsonData);
        NetCotnent netCotnent = new NetCotnent(mHandler, type, params);
        netCotnent.execute(new String[]{"myShopAction/updateMyShop.action"});
    }

    public class NetCotnent extends NetAsyncTask {

        private String result;
        private Map<String, String> params;
        /**
         * The default of 1 is always overwritten by the constructor argument.
         */
        private int type = 1;

        public NetCotnent(Handler mHandler, int type,
                          Map<String, String> params) {
            super(mHandler);
            this.params = params;
            this.type = type;
            this.setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected String handleNetworkProcess(String... urls) throws Exception {
            // The raw response is kept in a field for handleResult; the return value is "0" when a
            // response arrived and "1" when it was null.
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, urls[0], params);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // Handles only type 1 results; other types or empty responses are ignored without a
            // message.
            if (result != null && !"".equals(result) && type == 1) {
                SearchShopInformationResponseDTO dto = MyGson.fromJson(mContext, result, SearchShopInformationResponseDTO.class);
                if (dto != null) {
                    // retCode 0 ends the screen with RESULT_OK and an empty intent; any other code
                    // shows the server message and stays open.
                    if (dto.getRetCode() == 0) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        AppToast.showLongText(mContext, dto.getRetMessage());
                    }

                }
            }
        }

    }

    public void updataImage(View view) {
        // The popup is built once and reused on later taps.
        if (mPopWindow == null) {
            // 实例化SelectPopWindow
            mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
        }
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void save() {
        // Three cases: a cropped photo not yet uploaded is written to a file and uploaded first;
        // with no photo, or one already uploaded, only the name is posted.
        if (!isUpload) {
            if (photo != null) {
                ImageUtil imageUtil = new ImageUtil();
                // upLoadImg posts the file at the path ImageUtil.createFile returns; the shop
                // update waits for that upload's handleResult.
                String path = imageUtil.createFile(photo, this);
                upLoadImg(path);
            } else {
                uploadShopInfo(UPDATA_SHORP_INFO_CODE);
            }
        } else {
            uploadShopInfo(UPDATA_SHORP_INFO_CODE);
        }
    }
}
