/*
 * Collects four identity photos for real-name authentication, uploads them, then submits the
 * applicant's details. Each take button stores a slot index in type and opens CameraActivity;
 * onActivityResult records the returned path in that slot of mList and shows a preview, and a
 * preview click opens the photo full size. The complete button calls upLoadPic, which requires all
 * four slots filled and sends them through HttpMutipart. On upload success, requestSend posts the
 * details through NetCotnent, whose success opens AuthenticatingActivity. isUpload is shared
 * state: set after a successful upload so a retry only resends the details, and cleared whenever a
 * new photo is taken.
 */
package com.tallanex.kaola.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.RealNameAuthenticationUploadFilesRequestDTO;
import com.tallanex.kaola.jsondto.RealNameAuthenticationUploadFilesResponseDTO;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.ShowPhotoPopup;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @descripiton 实名认证拍照入驻
 */
public class TakePhotoActivity extends BaseActivity {

  /**
   * Request code for the storage permission prompt; separate from activity-result codes even
   * though SELECT_PIC_BY_TACK_PHOTO has the same value.
   */
  private static final int REQUEST_EXTERNAL_STORAGE = 1;
  private static String[] PERMISSIONS_STORAGE = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE };

  @BindView(R.id.topbar) TopBarView mTopBar;
  @BindView(R.id.photo_one) ImageView mphoto_one;
  @BindView(R.id.photo_two) ImageView mphoto_two;
  @BindView(R.id.photo_three) ImageView mphoto_three;
  @BindView(R.id.photo_fore) ImageView mphoto_fore;
  @BindView(R.id.photo_five) ImageView mphoto_five;
  @BindView(R.id.photo_six) ImageView mphoto_six;

  @BindView(R.id.takePhotoOne) ImageView mTakePhotoOne;
  @BindView(R.id.takePhotoTwo) ImageView mTakePhotoTwo;
  @BindView(R.id.takePhotoThree) ImageView mTakePhotoThree;
  @BindView(R.id.takePhotoFive) ImageView mTakePhotoFive;
  @BindView(R.id.takePhotoFore) ImageView mTakePhotoFore;
  @BindView(R.id.takePhotoSix) ImageView mTakePhotoSix;
  @BindView(R.id.takePhotoConpleteBtn) Button mTakePhotoConpleteBtn;

  /** =====常量值===== **/
  public static final int SELECT_PIC_BY_TACK_PHOTO = 1; // 打开相機
  /**
   * Slot indexes into mList; each picks the upload file name and the preview view, e.g. type_2
   * gives slot 2, "reverse.jpg" and mphoto_three.
   */
  private static final int type_0 = 0;
  private static final int type_1 = 1;
  private static final int type_2 = 2;
  private static final int type_3 = 3;
  /**
   * Request code handed to NetCotnent; its handleResult parses a response only when mType equals
   * this.
   */
  private static final int NEXT_CODE = 2;
  /**
   * Slot chosen by the last take button, read back when the camera result arrives.
   */
  private int type;
  /**
   * One map per photo slot holding "path" and "name"; null means that photo is not taken yet.
   */
  private ArrayList<Map<String, String>> mList;
  private Context mContext = this;
  /**
   * True once the photos were uploaded successfully and no photo has been retaken since.
   */
  private boolean isUpload = false;

  private String mPhotoUri;

  /**
   * Builds the details request from extras on the launching intent plus the location held in
   * HomePayActivity's static fields. It sends nothing if no latitude is available.
   */
  private void requestSend(int requestCode) {
    RealNameAuthenticationUploadFilesRequestDTO requestDTO = new RealNameAuthenticationUploadFilesRequestDTO();
    requestDTO.setCrpIdNo(getIntent().getStringExtra("idcard"));
    requestDTO.setShortName(getIntent().getStringExtra("name"));
    requestDTO.setMerc_name(getIntent().getStringExtra("merc_name"));
    requestDTO.setCrpIdTyp(getIntent().getStringExtra("idtype"));
    requestDTO.setEmail(getIntent().getStringExtra("emil"));
    requestDTO.setIddate(getIntent().getStringExtra("iddate"));
    requestDTO.setProvinceId(getIntent().getStringExtra("pro"));
    requestDTO.setCityId(getIntent().getStringExtra("city_id"));
    requestDTO.setCreditCard(getIntent().getStringExtra("credit_card"));
    requestDTO.setHeadquartersName(getIntent().getStringExtra("bank_name"));
    requestDTO.setBankCode(getIntent().getStringExtra("bank_code"));
    requestDTO.setBankCardNumber(getIntent().getStringExtra("card_num"));
    requestDTO.setVersion("1");

    if (HomePayActivity.latitude == null) {
      AppToast.showLongText(mContext, "获取位置失败，获取位置权限被禁止，请在手机设置或应用授权管理中打开（" + HomePayActivity.baiduErr + ")");
      return;
    } else {
      requestDTO.setBdlat(HomePayActivity.latitude);
      requestDTO.setBdlng(HomePayActivity.lontitude);
      String addr = HomePayActivity.addr;
      if (addr != null) {
        try {
          // Keeps the text after the first '国'; if that character is absent, indexOf gives -1, so
          // the substring starts at 0 and the whole address is kept.
          requestDTO.setAddress(addr.substring(addr.indexOf('国') + 1, addr.length()));
        } catch (Exception e) {
        }
      }
    }


    String sRequestDTO = MyGson.toJson(requestDTO);
    Map<String, String> map = new HashMap<String, String>();
    map.put("requestData", sRequestDTO);
    // Posts {"requestData": json} in the background; mHandler receives the UI messages and
    // requestCode becomes mType.
    NetCotnent content = new NetCotnent(mHandler, requestCode, map);
    content.execute("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action");
  }

  //适配器申请SD卡读写权限
  public void myPermission() {
    int permission = ActivityCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Only asks when write access is missing; the result of the prompt is not handled in this
    // class.
    if (permission != PackageManager.PERMISSION_GRANTED) {
      // We don't have permission so prompt the user
      ActivityCompat.requestPermissions(
          this,
          PERMISSIONS_STORAGE,
          REQUEST_EXTERNAL_STORAGE
      );
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.authenticationbyphoto);
    ButterKnife.bind(this);
    mTopBar.setActivity(this);
    // Registers with CloseActivity and the application so this screen can be closed with the
    // others.
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);
    myPermission();
    mTopBar.setTitle(this.getResources().getString(R.string.authentication_photo));
    mList = new ArrayList<>();
    // Fills four null placeholders so mList.set(type, ...) can address slots 0 to 3 directly.
    for (int i = 0; i < 4; i++) {
      mList.add(null);
    }
  }

  /**
   * Preview clicks only open a popup when that slot already holds a photo.
   */
  @OnClick(R.id.photo_one) public void photo_one(View view) {
    showBigPhoto(view, type_0);
  }

  @OnClick(R.id.photo_two) public void photo_two(View view) {

    showBigPhoto(view, type_1);
  }

  @OnClick(R.id.photo_three) public void photo_three(View view) {
    showBigPhoto(view, type_2);
  }

  @OnClick(R.id.photo_fore) public void photo_four(View view) {
    showBigPhoto(view, type_3);
  }

  @OnClick(R.id.takePhotoOne) public void takePicOne() {
    type = type_0;
    takePhoto();
  }

  @OnClick(R.id.takePhotoTwo) public void takePicTwo() {
    type = type_1;
    takePhoto();
  }

  @OnClick(R.id.takePhotoThree) public void takePicThree() {
    type = type_2;
    takePhoto();
  }

  @OnClick(R.id.takePhotoFore) public void takePicFore() {
    type = type_3;
    takePhoto();
  }

  private void takePhoto() {
    // CameraActivity is expected to return the saved file path in the "path" extra.
    startActivityForResult(new Intent(this, CameraActivity.class), SELECT_PIC_BY_TACK_PHOTO);

  }

  @OnClick(R.id.takePhotoConpleteBtn) public void conplete() {
    // Named conplete to match the binding class, which calls this method by that name.
    upLoadPic();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result without data shows this toast; a cancel ends quietly below.
    if (resultCode == RESULT_OK && data == null) {
      Toast.makeText(mContext, "照片返回失败，请检查存储权限之后重试", Toast.LENGTH_LONG).show();
      return;
    }
    if (resultCode == RESULT_OK) {
      if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {  //通过相机拍照后的回调。

        // Kept in a field as well, but only this method reads it.
        mPhotoUri = data.getStringExtra("path");
        if (mPhotoUri != null) {
          File file = new File(mPhotoUri);
          if (file.exists()) {
            Map<String, String> map = new HashMap<String, String>();

            map.put("path", mPhotoUri);
            if (type == 0) {
              map.put("name", "hand.jpg");
            } else if (type == 1) {
              map.put("name", "positive.jpg");
            } else if (type == 2) {
              map.put("name", "reverse.jpg");
            } else if (type == 3) {
              map.put("name", "cardpositive.jpg");
            }
            // Retaking a photo overwrites the earlier map in the same slot, to be uploaded again.
            mList.set(type, map);
            isUpload = false;
          } else {
            Toast.makeText(mContext, "文件不存在", Toast.LENGTH_LONG).show();
          }
          // The thumbnail is loaded with the bounds 320 and 640, and the preview view is chosen by
          // the same type value as the slot.
          Bitmap bitmap =
              ImageUtil.getLocalThumbImg(mPhotoUri, 320.0F, 640.0F, "jpg");

          if (bitmap != null) {
            if (type == 0) {
              mphoto_one.setImageBitmap(bitmap);
            } else if (type == 1) {
              mphoto_two.setImageBitmap(bitmap);
            } else if (type == 2) {
              mphoto_three.setImageBitmap(bitmap);
            } else if (type == 3) {
              mphoto_fore.setImageBitmap(bitmap);
            }
          }
        } else {
          Toast.makeText(mContext, "照片返回失败，请重试", Toast.LENGTH_LONG).show();
        }
      }
    }
  }

  //显示大图
  private void showBigPhoto(View view, int type) {
    // Guards against an index past the list size and against an empty slot before BitPhoto reads
    // the map.
    if (mList.size() > type) {  //增加防空处理
      if (mList.get(type) != null) {
        BitPhoto(view, type);
      }
    }
  }

  //弹出大图
  private void BitPhoto(View view, int type) {
    Map<String, String> map = mList.get(type);
    String path = map.get("path");
    ShowPhotoPopup showphooPopup =
        new ShowPhotoPopup((Activity) mContext, path);
    showphooPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }

  //图片上传
  private void upLoadPic() {

    // Photos already uploaded and unchanged, so only the details request is repeated.
    if (isUpload) {
      requestSend(NEXT_CODE);
    } else {
      // Stops at the first empty slot and shows a toast asking for all photos.
      for (int i = 0; i < mList.size(); i++) {
        Map<String, String> map = mList.get(i);
        if (map == null) {
          AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
          return;
        }
      }

      String urlPath = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "loan/upload");


      Map<String, String> params = new HashMap<String, String>();
      // The phone number comes from BuildConfig.CREATE_NAME when it is non-empty, otherwise from
      // the stored "login_phone" value.
      if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
        params.put("mobilePhone", BuildConfig.CREATE_NAME);
      } else {
        params.put("mobilePhone", BuildConfig.getSharedPreferences("login_phone"));
      }
      String json = MyGson.toJson(params);
      Map<String, String> stringStringMap = new HashMap<String, String>();
      stringStringMap.put("requestData", json);

      ArrayList<Map<String, String>> paramList = new ArrayList<Map<String, String>>();
      paramList.addAll(mList);
      // The requestData map goes after the four photo maps, so the list sent has five entries in
      // this order.
      paramList.add(paramList.size(), stringStringMap);
      HttpMutipart httpMutipart = new HttpMutipart(mContext, paramList, urlPath, "file");
      httpMutipart.execute();
    }
  }

  /**
   * Multipart upload sending the photo maps under the field name "file".
   */
  public class HttpMutipart extends HttpMultipartPost {

    public HttpMutipart(Context context, List<Map<String, String>> list, String url, String fieldname) {
      super(context, list, url, fieldname);
    }

    @Override protected void handleResult(String result) {
      // A null or empty result shows the upload-failure toast; a result that parses to null shows
      // nothing.
      if (!"".equals(result) && result != null) {
        UploadFilesResponseDTO responseDTO =
            MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);
        if (responseDTO != null) {
          if (responseDTO.getRetCode() == 0) {
            // Starts the details request, then marks the photos as uploaded so a later retry skips
            // the upload.
            requestSend(NEXT_CODE);
            isUpload = true;
          } else {
            AppLog.umeng(mContext, "认证图片上传失败" + responseDTO.getRetMessage());
            AppToast.showLongText(mContext, responseDTO.getRetMessage());
          }
        }
      } else {
        AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
      }
    }
  }

  /**
   * Shows or hides the progress dialog and shows text toasts according to msg.what.
   */
  @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {

    @Override public void handleMessage(Message msg) {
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

  /**
   * Background POST to a given action path with the params map.
   */
  public class NetCotnent extends NetAsyncTask {

    private Map<String, String> mParams;
    private String result;
    private int mType = 1;

    public NetCotnent(Handler handler, int type, Map<String, String> map) {
      super(handler);
      mParams = map;
      mType = type;
      // Passes dialog id 1 to NetAsyncTask.
      setDialogId(1);
    }

    @Override protected void handlePreExecute() {
    }

    @Override protected String handleNetworkProcess(String... arg0) throws Exception {
      // Stores the raw response in result for handleResult and returns "0" or "1" by whether a
      // response arrived.
      result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
      if (result != null) {
        return "0";
      } else {
        return "1";
      }
    }

    @Override protected void handleResult() {
      if (result != null && !"".equals(result)) {
        if (mType == NEXT_CODE) {
          RealNameAuthenticationUploadFilesResponseDTO responseDTO =
              MyGson.fromJson(mContext, result, RealNameAuthenticationUploadFilesResponseDTO.class);
          if (responseDTO != null) {
            if (responseDTO.getRetCode() == 0) {
              AppToast.showLongText(mContext, getString(R.string.upload_photo));
              // Marks the user state with "1" and forwards name and idcard to
              // AuthenticatingActivity.
              BuildConfig.oldOrNewUser = "1";
              Intent intent = new Intent(mContext, AuthenticatingActivity.class);
              intent.putExtra("name", getIntent().getStringExtra("name"));
              intent.putExtra("idcard", getIntent().getStringExtra("idcard"));
              startActivity(intent);
            } else {
              AppToast.showLongText(mContext, responseDTO.getRetMessage());
            }
          }
        }
      }
    }
  }
}
