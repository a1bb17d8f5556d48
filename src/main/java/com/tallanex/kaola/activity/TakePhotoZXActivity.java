/*
 * Collects photos for six slots by launching CameraActivity, previews them, uploads them in one
 * multipart request, then posts the authentication details carried by the launching intent along
 * with the current location. A takePic method records its slot in type, and onActivityResult
 * stores the returned path in mList at that index and shows a thumbnail. Tapping complete runs
 * upLoadPic, which needs slots 0 to 4 filled. On success, HttpMutipart's callback calls
 * requestSend and sets isUpload, so later taps skip the upload. NetCotnent sends the details and
 * opens UnRegisterResualtActivity when the server accepts them.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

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

public class TakePhotoZXActivity extends BaseActivity{

	/**
	 * Holds the activity itself; toasts, the progress dialog and the cast to Activity in BitPhoto
	 * rely on it being this activity.
	 */
	private Context mContext = this;

	private static final String TAG = "TakePhotoActivity";
	
	private final static int type_0 = 0;
	private final static int type_1 = 1;
	private final static int type_2 = 2;
	private final static int type_3 = 3;
	private final static int type_4 = 4;
	private final static int type_5 = 5;
	/**
	 * Slot index, 0 to 5, that the next camera result is stored under. A takePic method sets it
	 * just before the camera starts, so if several are tapped only the most recent choice counts.
	 */
	private int type ;
	
	TopBarView mTopBar;
	
	ImageView mphoto_one;
	ImageView mphoto_two;
	ImageView mphoto_three;
	ImageView mphoto_fore;
	ImageView mphoto_five;
	ImageView mphoto_six;
	
	ImageView mTakePhotoOne;//手拿身份证
	ImageView mTakePhotoTwo;//身份证正面照
	ImageView mTakePhotoThree;//身份证反面照
	ImageView mTakePhotoFive;//银行卡反面照
	ImageView mTakePhotoFore;//银行卡正面照
	ImageView mTakePhotoSix;//营业执照照片
	
	Button mTakePhotoConpleteBtn;//完成
	
	public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

	private final static int NEXT_CODE = 2;

	/**
	 * Path of the last photo returned by the camera, read from the result's "path" extra.
	 */
	private String mPhotoUri;

	
	/**
	 * True once the multipart upload succeeded. A new photo resets it so the whole set is uploaded
	 * again, while a repeated complete tap with no new photo goes straight to requestSend.
	 */
	private boolean isUpload = false;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authenticationbyphoto);
		// Binding must follow setContentView because it looks views up in the window's decor view,
		// and it assigns mTopBar, which the next line uses.
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);

		// Requests the storage permissions only when write access is missing.
		myPermission();

		//设置标题
		mTopBar.setTitle(getResources().getString(R.string.authentication_photo));
		//初始化view的数据集合
		mList = new ArrayList<Map<String,String>>();


		// Six null placeholders make mList.set(type, ...) and get(i) valid for every slot before
		// any photo exists; null marks a slot not yet taken.
		for(int i = 0; i < 6 ; i++){
			mList.add(null);
		}
	}
	
	
	/**
	 * Stops the location service before the base class runs, pairing with the start in onStart.
	 */
	@Override
	protected void onStop() {
		//百度定位SDK
		InitApplication.getInstance().getLocationService().stop();  //停止定位服务
		super.onStop();
	}


	/**
	 * Location updates run only while the activity is visible; requestSend later reads the
	 * latitude and address gathered by this service.
	 */
	@Override
	protected void onStart() {
		InitApplication.getInstance().getLocationService().start();
		super.onStart();
	}


	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	
	/**
	 * Checks only the write permission but, when it is missing, requests read and write together
	 * under REQUEST_EXTERNAL_STORAGE.
	 */
	public void myPermission(){
		int permissionCheck = ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
					this,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE);
		}
	}
	
	
	/**
	 * 图像集合
	 */
	private ArrayList<Map<String, String>> mList;

	/**
	 * 展示大图
	 */
	public void photo_one(View view){
		// Each photo_ handler maps its thumbnail to a fixed slot index from 0 to 5; tapping a slot
		// with no photo does nothing.
		showBigPhoto(view,0);
	}
	public void photo_two(View view){
		showBigPhoto(view,1);
		
	}
	public void photo_three(View view){
		showBigPhoto(view,2);
	}
	public void photo_four(View view){
		showBigPhoto(view,3);
	}
	public void photo_five(View view){
		showBigPhoto(view,4);
	}
	public void photo_six(View view){
		showBigPhoto(view,5);
	}

	/**
	 * 拍摄图片
	 */

	//手拿身份证
	public void takePicOne(){
		type = type_0;
		takePhoto();
	}

	//身份证 -正面
	public void takePicTwo(){
		type = type_1;
		takePhoto();
	}
	//身份证 反面
	public void takePicThree(){
		type = type_2;
		takePhoto();
	}
	//银行卡反面
	public void takePicFive(){
		// takePicFive uses slot 4 and takePicFore uses slot 3, so these photos get the names
		// cardreverse.jpg and cardpositive.jpg in onActivityResult.
		type = type_4;
		takePhoto();
	}
	//银行卡正面
	public void takePicFore(){
		type = type_3;
		takePhoto();
	}
	//营业执照
	public void takePicSix(){
		type = type_5;
		takePhoto();
	}

	private void takePhoto(){

		// The result comes back through onActivityResult under SELECT_PIC_BY_TACK_PHOTO; the slot
		// is not passed in the intent but kept in type.
		Intent intent = new Intent(this, CameraActivity.class);
		startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
	}

	/**
	 * 照片全部填写完毕
	 */
	public void conplete(){

		// upLoadPic either validates and uploads the photos, or, if isUpload is already set, sends
		// the details directly.
		upLoadPic();

	}

	/**
	 * 照片返回回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// This is checked before the path extra is read. An OK result with a null intent ends
		// handling here.
		if (resultCode == RESULT_OK && data == null) {
			Toast.makeText(mContext,"照片返回失败，请检查存储权限之后重试",Toast.LENGTH_LONG).show();
			return ;
		}

		// A cancelled or failed camera result is ignored, leaving the slot and thumbnail
		// unchanged.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case SELECT_PIC_BY_TACK_PHOTO://拍摄模式
				mPhotoUri = data.getStringExtra("path");

				// A result without a path extra changes nothing.
				if(mPhotoUri == null){
					Toast.makeText(mContext,"照片返回失败，请重试",Toast.LENGTH_LONG).show();
					return;
				}

				File picFile = new File(mPhotoUri);

				// Only an existing file is recorded in mList; for a missing file a toast is shown,
				// but the thumbnail decode below still runs on the same path.
				if(picFile.exists()){

					// Each slot holds a map with the file path under "path" and a fixed file name,
					// chosen by slot, under "name".
					Map<String, String> map = new HashMap<String, String>();
					map.put("path",mPhotoUri);

					switch (type) {
					case 0:
						map.put("name","hand.jpg");
						break;
					case 1:
						map.put("name","positive.jpg");
						break;
					case 2:
						map.put("name","reverse.jpg");
						break;
					case 3:
						map.put("name","cardpositive.jpg");
						break;
					case 4:
						map.put("name","cardreverse.jpg");
						break;
					case 5:
						map.put("name","businesslicense.jpg");
						break;
					}
					// Replaces any earlier photo in this slot. Clearing isUpload forces the whole
					// set to be uploaded again on the next complete tap.
					mList.set(type, map);
					isUpload = false;

					Log.e("tgh", (String)map.get("path") + "upload= before ===-----size-----=" + picFile.length()); 
				}else{
					Toast.makeText(mContext, "文件不存在",Toast.LENGTH_LONG).show();
				}

				// A null bitmap leaves the slot's image view as it was; otherwise the thumbnail
				// goes to the view matching type.
				Bitmap bm = ImageUtil.getLocalThumbImg(mPhotoUri,320f,640f, "jpg");

				if(bm != null){
					switch (type) {
					case 0:
						mphoto_one.setImageBitmap(bm);
						break;
					case 1:
						mphoto_two.setImageBitmap(bm);
						break;
					case 2:
						mphoto_three.setImageBitmap(bm);
						break;
					case 3:
						mphoto_fore.setImageBitmap(bm);
						break;
					case 4:
						mphoto_five.setImageBitmap(bm);
						break;
					case 5:
						mphoto_six.setImageBitmap(bm);
						break;
					}

				}

				break;

			default:
				break;
			}
		}
	}


	public void getJson(){
		new Thread(new Runnable() {

			@Override
			public void run() {

				upLoadPic();

			}
		}).start();
	}


	/**
	 * 展示大图
	 * @param i
	 */
	private void showBigPhoto(View v,int i) {
		// The size check and the null check mean an empty slot or an out-of-range index opens
		// nothing.
		if(mList.size() > i && mList.get(i) != null){
			BitPhoto(v,i);
		}
	}

	private void BitPhoto(View view, int type){
		String imgPath = (String) mList.get(type).get("path");

		// mContext is this activity, so the cast holds; the popup is placed at the bottom centre
		// of the window that holds the tapped view.
		ShowPhotoPopup showPhoto = new ShowPhotoPopup((Activity) mContext,imgPath);
		showPhoto.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
	}

	/**
	 * 上传图片
	 */
	public class HttpMutipart extends HttpMultipartPost
	{

		/**
		 * Passes the slot maps plus the requestData map, the upload URL and the multipart key
		 * "file" to HttpMultipartPost.
		 */
		public HttpMutipart(Context context,
				List<Map<String, String>> params,
				String url,
				String fileKey) {

			super(context, params, url, fileKey);
		}

		@Override
		protected void handleResult(String result) {

			// The empty-string test cannot throw on null because "".equals(null) is false; both
			// null and empty show the upload-failure toast.
			if(("").equals(result) || result == null){
				AppToast.showLongText(mContext, getString(R.string.upload_photo_fail));
				return;
			}
			UploadFilesResponseDTO dto = MyGson.fromJson(mContext, result, UploadFilesResponseDTO.class);

			// An unparsable reply (null DTO) is dropped silently. retCode 0 moves on to sending
			// the details; any other code is logged and its server message is toasted.
			if (dto != null) {
				if(dto.getRetCode() == 0){

					// isUpload is set after requestSend starts. A later complete tap, for example
					// after requestSend stopped on a missing location, skips the upload and only
					// resends the details.
					requestSend(NEXT_CODE);
					isUpload = true;

				} else {
					AppLog.umeng(mContext, "认证图片上传失败" + dto.getRetMessage());
					AppToast.showLongText(mContext, dto.getRetMessage());
				}
			}
		}
	}

	/**
	 * 上传图片
	 */
	private void upLoadPic() {
		
		if(isUpload){
			
			requestSend(NEXT_CODE);
			
		}else{
			
			// Slots 0 to 4 must all hold a photo and only slot 5 may be empty. A missing required
			// slot stops here with a toast before any request is built.
			for (int i = 0; i < mList.size(); i++) {
				if(mList.get(i) == null){
					if(i != 5 && i != 6){
						AppToast.showLongText(mContext, getString(R.string.info_complete_photo));
						return;
					}
				}
			}
			
			final String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "loan/upload");
			Map<String, String> param = new HashMap<String, String>();
			// The phone number comes from BuildConfig.CREATE_NAME when it is non-empty, otherwise
			// from the stored "login_phone" preference.
			if (!TextUtils.isEmpty(BuildConfig.CREATE_NAME)) {
				param.put("mobilePhone",BuildConfig.CREATE_NAME);
			}else {
				param.put("mobilePhone",BuildConfig.getSharedPreferences("login_phone"));
			}
			
			String json = MyGson.toJson(param);
			Map<String, String> a = new HashMap<String, String>();
			a.put("requestData", json);
			ArrayList<Map<String, String>> arraylist = new ArrayList<Map<String,String>>(); 
			// Copying keeps mList at its six positions. If slot 5 is empty its null entry is
			// removed, and the requestData map is appended last. Example: five photos give five
			// path maps plus one requestData map, six entries in all.
			arraylist.addAll(mList);
			if(arraylist.get(5) == null) arraylist.remove(5);
			arraylist.add(arraylist.size(),a);

			HttpMutipart task = new HttpMutipart(mContext,arraylist,url,"file");
			task.execute();
		
		}
	}


	/**
	 * Posts its params to the action passed to execute and keeps the raw response in result for
	 * handleResult. mType selects the handling; requestSend, its only creator here, is always
	 * called with NEXT_CODE (2).
	 */
	public class NetCotnent extends NetAsyncTask {

		private String result;
		private Map<String, String> mParams;
		private int mType = 1;


		public NetCotnent(Handler handler, int type,Map<String, String> params) {
			super(handler);

			mParams = params;
			mType = type;
			setDialogId(1);

		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... actionType) throws Exception {
			// Returns "0" when any response arrived and "1" otherwise; handleResult works from the
			// stored result field, not from this code.
			result =   httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, actionType[0],mParams);

			if(result != null){
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {

			// A null or empty response ends silently.
			if(result == null || ("").equals(result))
				return;

			if(mType == 2){
				AppLog.i(TAG,"实名认证：" + result);

				RealNameAuthenticationUploadFilesResponseDTO dto = MyGson.
						fromJson(mContext,result, RealNameAuthenticationUploadFilesResponseDTO.class);

				if (dto != null) {
					if(dto.getRetCode() == 0){

						AppToast.showLongText(mContext, getString(R.string.upload_photo));
						// On retCode 0, the name and idcard extras from this activity's own intent
						// are forwarded to the result screen; any other code shows the server
						// message.
						Intent intent = new Intent(mContext,UnRegisterResualtActivity.class);
						intent.putExtra("name", getIntent().getStringExtra("name"));
						intent.putExtra("idcard", getIntent().getStringExtra("idcard"));
						startActivity(intent);


					} else {
						AppToast.showLongText(mContext, dto.getRetMessage());
					}
				}
			}
		}
	}

	private static final int SHOW_TEXT = R.id.ui_show_text;
	private static final int DISMISS_DIALOG = R.id.ui_dismiss_dialog;
	private static final int SHOW_DIALOG = R.id.ui_show_dialog;

	/**
	 * Handler handed to NetCotnent. SHOW_TEXT toasts msg.arg1, SHOW_DIALOG shows the HProgress
	 * dialog and DISMISS_DIALOG closes it; the context check guards the first two.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case SHOW_TEXT:
				if(mContext != null){
					AppToast.showLongText(mContext,msg.arg1);
				}
				break;
			case SHOW_DIALOG: {
				if(mContext != null){
					HProgress.show(mContext, null);
				}
			}
			break;
			case DISMISS_DIALOG:
				HProgress.dismiss();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 请求网络
	 */
	private void requestSend(int type){



		// Every field comes from an extra of the intent that started this activity, so a missing
		// extra sets its field to null rather than stopping the request.
		RealNameAuthenticationUploadFilesRequestDTO dto = new RealNameAuthenticationUploadFilesRequestDTO();

		dto.setCrpIdNo(this.getIntent().getStringExtra("idcard"));
		dto.setShortName(getIntent().getStringExtra("name"));
		dto.setMerc_name(this.getIntent().getStringExtra("merc_name"));
		dto.setCrpIdTyp(this.getIntent().getStringExtra("idtype"));
		dto.setEmail(getIntent().getStringExtra("emil"));
		dto.setIddate(getIntent().getStringExtra("iddate"));
		dto.setProvinceId(getIntent().getStringExtra("pro"));
		dto.setCityId(getIntent().getStringExtra("city_id"));
		dto.setCreditCard(getIntent().getStringExtra("credit_card"));//信用卡
		dto.setHeadquartersName(getIntent().getStringExtra("bank_name"));
		dto.setBankCode(getIntent().getStringExtra("bank_code"));
		dto.setBankCardNumber(getIntent().getStringExtra("card_num"));

		dto.setVersion("1");

		InitApplication app = (InitApplication)InitApplication.getInstance();

		// Without a latitude the request is not sent at all, and the toast includes the value from
		// getBaiduErr.
		if(app.getLatitude() == null){

			AppToast.showLongText(mContext,"获取位置失败，获取位置权限被禁止，请在手机设置或应用授权管理中打开（" + app.getBaiduErr() + ")");
			return;

		}else{

			dto.setBdlat(app.getLatitude());
			dto.setBdlng(app.getLontitude());

			String addr = app.getAddr();

			// Keeps the part after the first '国'. Example: with a 10-character address and '国' at
			// index 1, characters 2 to 9 remain. With no such character, indexOf gives -1, the
			// start becomes 0 and the whole address is kept. Any exception is swallowed and the
			// address is left unset.
			try {
				if(addr != null){
					//取“国”字之后的地址部分
					addr = addr.substring(addr.indexOf('国') + 1, addr.length());

					if(addr != null){
						dto.setAddress(addr);
					}
				}
			} catch (Exception e) {
			}
		}

		String jsonString = MyGson.toJson(dto);

		AppLog.i("认证请求：", jsonString);

		Map<String, String> params = new HashMap<String, String>();

		params.put("requestData", jsonString);

		NetCotnent netContent = new NetCotnent(mHandler,type,params);

		// The reply to this action is handled in NetCotnent.handleResult under mType 2.
		netContent.execute("pmsMerchantInfoAction/saveRealNameAuthenticationInformation.action");
	}

}
