/*
 * Shows either a list of pictures or a web page, chosen by a type string from the launching
 * intent. onCreate binds the views, reads the type and title, and sets up a list adapter that
 * loads each picture URL into its row. onResume then either loads a fixed page for type "2-1" or,
 * on the first resume only, posts a request through NetContent. NetContent keeps the raw response,
 * parses it into PicsDTO in handleResult, and shows either the list or the web view depending on
 * whether the first picture URL points to an HTML page. The handler passed to NetContent shows and
 * hides the progress dialog and shows toasts.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CommonAdapter;
import com.tallanex.kaola.adapter.ViewHolder;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PicDTO;
import com.tallanex.kaola.jsondto.PicsDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.ResizableImageView;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusinessSchoolPicActivity extends BaseFragmentActivity {
	private Context mContext = BusinessSchoolPicActivity.this;
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.pic_list)
	ListView pic_list;
	private WebView webView;
	/**
	 * Limits the network request to the first resume, so later resumes keep whatever content is
	 * already shown.
	 */
	private Boolean isFirst = true;
	private String stringType, stringTitle;
	private static final int TYPE_CODE = 1;
	private CommonAdapter<PicDTO> adapter;
	/**
	 * Backing list handed to the adapter; handleResult replaces this reference and passes the new
	 * list to adapter.setDates.
	 */
	ArrayList<PicDTO> mDates = new ArrayList<PicDTO>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_school_pic);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		initView();
		init();
	}

	private void initView() {
		webView = findViewById(R.id.webView);
		// onResume uses stringType to choose between the fixed page and the request, and the
		// request sends it as the type parameter; a missing extra leaves it null, which takes the
		// request path.
		stringType = getIntent().getStringExtra("data");
		stringTitle = getIntent().getStringExtra("title");
		mTopBar.setTitle(stringTitle);
	}

	private void init() {
		adapter = new CommonAdapter<PicDTO>(BusinessSchoolPicActivity.this,
				mDates, R.layout.pics_item) {
			@Override
			public void convert(ViewHolder helper, PicDTO item, int position) {
				// The load callback sets the bitmap itself and swaps the loading bar for the
				// image; onLoadFailed leaves both views as they are.
				final ResizableImageView iv_pic = helper
						.getView(R.id.iv_pic);
				final ProgressBar pb_loading = helper
						.getView(R.id.pb_loading);
				BitmapUtils bitmapUtils = new BitmapUtils(BusinessSchoolPicActivity.this);
				// 加载网络图片
				bitmapUtils.display(iv_pic,
						item.getPicUrl(),
						new BitmapLoadCallBack<View>() {

							@Override
							public void onLoadCompleted(View container, String uri, Bitmap bitmap,
														BitmapDisplayConfig config, BitmapLoadFrom from) {
								iv_pic.setVisibility(View.VISIBLE);
								pb_loading.setVisibility(View.GONE);
								iv_pic.setImageBitmap(bitmap);
							}

							@Override
							public void onLoadFailed(View container, String uri, Drawable drawable) {

							}
						});
			}
		};
		pic_list.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type "2-1" skips the server call and loads the fixed page on every resume; any other
		// type requests the picture data only on the first resume.
		if ("2-1".equals(stringType)) {
			pic_list.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			String url = "https://q.eqxiu.com/s/YiTo97U7";
			showWebView(url);
		} else {
			if (isFirst) {
				request(TYPE_CODE);
			}
			isFirst = false;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	private void request(int type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", stringType);
		// requestData holds the map serialized while it contains only the type entry, so its JSON
		// carries the type alone; both entries are then posted.
		params.put("requestData", MyGson.toJson(params));
		NetContent netContent = new NetContent(mHandler, type, params);
		netContent
				.execute("/pmsMerchantBankAction/commercialCollege.action");
	}

	/**
	 * 网络请求的封装
	 */
	public class NetContent extends NetAsyncTask {
		private int mType = 1;
		private Map<String, String> mParams;
		private String result;

		public NetContent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mType = type;
			mParams = params;
			setDialogId(1);// 在dialog显示加载数据
		}

		@Override
		protected void handlePreExecute() {

		}

		@Override
		protected String handleNetworkProcess(String... urls) throws Exception {
			// The response body is kept in result for handleResult; the returned "0" or "1" only
			// reports whether any response came back.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.NEW_URL,
					urls[0], mParams);
			if (result != null) {
				return "0";
			}
			return "1";
		}

		@Override
		protected void handleResult() {
			// A missing or empty body leaves the screen unchanged, and only TYPE_CODE responses
			// are parsed.
			if (null == result || "".equals(result)) {
				return;
			}
			if (mType == TYPE_CODE) {
				PicsDTO dto = MyGson.fromJson(mContext, result, PicsDTO.class);
				if (dto == null) {
					return;
				}
				// 结果处理
				if (dto.getRetCode() == 0) {
					// Only the first item's URL decides the mode. A first URL such as "page.html"
					// opens in the web view and hides the list, while "a.jpg" shows the whole list
					// as picture rows. An empty list or an empty first URL changes nothing.
					if (dto.getList().size() > 0 && null != dto.getList().get(0).getPicUrl() && !"".equals(dto.getList().get(0).getPicUrl())) {
						if (dto.getList().get(0).getPicUrl().contains(".html")) {
							showWebView(dto.getList().get(0).getPicUrl());
							pic_list.setVisibility(View.GONE);
							webView.setVisibility(View.VISIBLE);
						} else {
							mDates =  (ArrayList<PicDTO>) dto.getList();
							adapter.setDates(mDates);
							pic_list.setVisibility(View.VISIBLE);
							webView.setVisibility(View.GONE);
						}
					}
				} else {
					// 显示后台返回的错误信息
					AppToast.showLongText(mContext, dto.getRetMessage());
				}
			}
		}

	}

	/**
	 * Loads the URL, then applies JavaScript, cache-first loading, DOM storage and zoom to the
	 * same WebSettings on each call.
	 */
	public void showWebView(String url) {
		webView.loadUrl(url);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		/* 缓存模式如下：
	     * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
	     * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
	     * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
	     * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
	     */
		webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 开启DOM Storage功能
		webSetting.setDomStorageEnabled(true);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks the web view's history, and the activity handles it only when
		// no earlier page exists.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The web view is destroyed after the activity's own teardown and the reference is then
		// dropped.
		webView.destroy();
		webView = null;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message ids are resource ids: they show or dismiss the progress dialog, or toast the
			// string resource passed in arg1.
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
}
