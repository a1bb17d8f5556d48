/*
 * Collects a new product. A photo is captured or picked, cropped to 300x300 and shown. save() then
 * checks the name and price and uploads the photo as a file; once the upload reports retCode 0,
 * the product fields are posted to myShopAction/addProduct.action. Photo handling runs through
 * three request codes resolved in onActivityResult: 1 for the gallery, 2 for the camera and 3 for
 * the crop. isUpload records that the current photo was accepted, so a retry after a failed add
 * skips the upload; choosing a new photo clears it.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.AddProductRequestDTO;
import com.tallanex.kaola.jsondto.AddProductResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.UploadFilesResponseDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.HttpMultipartPost;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.widget.SelectPopWindow;
import com.tallanex.kaola.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGoodsActivity extends BaseActivity {
	/**
	 * Passed to setDialogId for each add request.
	 */
	private static final int ADD_GOODS_INFO_CODE = 1;
	
	TopBarView mTopBar;
	ImageView mgoods_pic;
	EditText medt_goods_name;
	TextView limit_money;
	EditText medt_goods_price;
	EditText medt_goods_describe;
	Button mSaveBtn;

	/**
	 * Created on first use in updataImage and reused afterwards.
	 */
	private SelectPopWindow mPopWindow;
	/**
	 * Cropped bitmap from the crop result; null until a photo is chosen, which uploadPic checks.
	 */
	private Bitmap photo;
	private String goodsName;
	private String goodsPrice;
	private String goodDescribe;
	/**
	 * Upper price bound from the launching intent; when null or empty, save() checks neither the
	 * upper nor the lower bound.
	 */
	private String priceLimit;
	/**
	 * True only after the server accepted the current photo.
	 */
	private boolean isUpload = false;
	private Context mContext = AddGoodsActivity.this;
	/**
	 * Given to NetCotnent as its handler; shows a toast built from arg1, or shows or dismisses the
	 * progress dialog.
	 */
	private Handler mHandler = new Handler() {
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
	/**
	 * Popup item handler: closes the popup first, then starts the camera or the gallery with the
	 * request code onActivityResult expects.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			if (mPopWindow != null) {
				mPopWindow.dismiss();
			}
			switch (v.getId()) {
			case R.id.take_pic:
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera writes to goods_pic.jpg on external storage; case 2 of
				// onActivityResult reads that same path, because the result intent carries no
				// image.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"goods_pic.jpg")));
				startActivityForResult(intent, 2);
				break;
			case R.id.select_pic:
				Intent intent1 = new Intent(Intent.ACTION_PICK, null);
				// The gallery pick returns the chosen image URI in data, handled by case 1.
				intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				startActivityForResult(intent1, 1);
				break;
			default:
				break;
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setLeftVisible(true);
        mTopBar.setTitle(getResources().getString(R.string.add_goods));
        FormatTools.setPricePoint(medt_goods_price);
        priceLimit = getIntent().getStringExtra("priceLimit");
        limit_money.setText("单品价格不超过"+priceLimit+"元");
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both photo sources feed startPhotoZoom, whose result comes back as case 3; other codes
		// are ignored.
		switch (requestCode) {
		case 1: // 如果是直接从相册获取
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case 2: // 如果是调用相机拍照时
			// A cancelled capture gives no RESULT_OK, so no crop starts.
			if (resultCode == RESULT_OK) {
				File temp = new File(Environment.getExternalStorageDirectory() + "/goods_pic.jpg");
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;
		case 3: // 取得裁剪后的图片
			if (data != null) {
				setPicToView(data);
			}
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
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop未true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// return-data asks the crop activity to put the bitmap in the result's "data" extra, which
		// setPicToView reads.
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
			Bitmap bitmap = extras.getParcelable("data");
			photo = bitmap;
			// A new photo must be uploaded again even if an earlier one was accepted.
			isUpload = false;
			mgoods_pic.setImageBitmap(bitmap);
		}
	}

	private void upLoadImg(String path) {
		// Builds a one-file upload list in which each map gives a local path and the name sent
		// with it.
		String url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL, "fileShProduct");
		List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
		Map<String, String> list = new HashMap<String, String>();
		list.put("path", path);
		list.put("name", "goods_pic.jpg");
		lists.add(list);
		HttpMutipart post = new HttpMutipart(this, lists, url);
		// Runs asynchronously; HttpMutipart.handleResult continues the flow.
		post.execute();
	}

	public class HttpMutipart extends HttpMultipartPost {

		public HttpMutipart(Context context, List<Map<String, String>> lists, String url) {
			super(context, lists, url);
		}

		@Override
		protected void handleResult(String result) {
			// An empty or null reply shows the failure toast and leaves isUpload false.
			if ("".equals(result) || null == result) {
				AppToast.showLongText(mContext, getString(R.string.sign_photo_fail));
			} else {
				UploadFilesResponseDTO dto = MyGson.fromJson(mContext,
						result, UploadFilesResponseDTO.class);
				if (null != dto) {
					// retCode 0 marks the photo uploaded and goes straight on to add the product;
					// other codes show the server message.
					if (0 == dto.getRetCode()) {
						isUpload = true;
						addGoods(1);
					} else {
						AppLog.umeng(mContext, "图片上传失败"+dto.getRetMessage());
						isUpload = false;
						AppToast.showLongText(mContext, dto.getRetMessage());
					}
				}
			}

		}
	}
	
	/** 添加商品 */
	private void addGoods(int id) {
		AddProductRequestDTO request = new AddProductRequestDTO();
		// Fields come from the last save(), which must have filled them; the unit is fixed.
		request.setName(goodsName);
		request.setPrice(goodsPrice);
		request.setDescribe(goodDescribe);
		request.setUnit("件");
		String requestJson = MyGson.toJson(request);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData", requestJson);
		// id becomes NetCotnent's mType; handleResult acts only on 1.
		NetCotnent post = new NetCotnent(mHandler, id, params);
		post.execute("myShopAction/addProduct.action");
	}

	public class NetCotnent extends NetAsyncTask {
		private int mType = 1;
		private Map<String, String> mParams;
		private String result;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mParams = params;
			mType = type;
			setDialogId(ADD_GOODS_INFO_CODE);
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// The body is kept in result for handleResult; the returned "0" or "1" only says
			// whether a reply came.
			result = httptask.getRequestbyPOST(
					ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			if (result != null) {
				return "0";
			} else {
				return "1";
			}
		}

		@Override
		protected void handleResult() {
			// An empty or missing body does nothing here.
			if (result != null && !"".equals(result)) {
				if (mType == 1) {
					AddProductResponseDTO dto = MyGson.fromJson(mContext,
							result, AddProductResponseDTO.class);
					if (dto != null) {
						// Success returns RESULT_OK to the caller and closes this screen; other
						// codes show the server message and keep the form for another save().
						if (dto.getRetCode()==0) {
							AppToast.showLongText(mContext, getString(R.string.add_success));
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
	}
	
	/** 照相相关 */
	public void updataImage(final View view) {
        if (mPopWindow == null) {
        	mPopWindow = new SelectPopWindow((Activity) mContext, itemsOnClick);
        }
		// view is the tapped image, used as the anchor for showing the popup at the bottom centre.
		mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	public void save(){
		goodsName = medt_goods_name.getText().toString();
		goodsPrice = medt_goods_price.getText().toString();
		goodDescribe = medt_goods_describe.getText().toString();
		// Only an exactly empty name is rejected; spaces pass.
		if("".equals(goodsName)){
			AppToast.showLongText(mContext, getString(R.string.input_goods_name));
		}else if("".equals(goodsPrice)){
			AppToast.showLongText(mContext, getString(R.string.input_goods_price));
		}else if(priceLimit!=null&&!"".equals(priceLimit)){
			if(Double.parseDouble(priceLimit)<Double.parseDouble(goodsPrice)){
				AppToast.showLongText(mContext, getString(R.string.max_limit_money));
			}else if(Double.parseDouble(goodsPrice)<10){
				AppToast.showLongText(mContext, getString(R.string.min_limit_money));
			}else{
				uploadPic();
			}
		}else{
			uploadPic();
		}
	}
	
	private void uploadPic(){
		// Skips the upload when the current photo was already accepted and goes straight to the
		// add request.
		if(!isUpload){
			if(photo!=null){
				ImageUtil util = new ImageUtil();
				// createFile turns the bitmap into a file whose path is handed to upLoadImg.
				upLoadImg(util.createFile(photo,this));
			}else{
				AppToast.showLongText(mContext, getString(R.string.please_take_photo));
			}
		}else{
			addGoods(1);
		}
	}
}
