/*
 * Lists the entries returned by the myVictory action in a pull-to-refresh list, ten per page,
 * shows the vipNumber count above them, and offers a button that shares a QR code image.
 * requestList builds a VictoryRequestDTO and sends it as JSON in the requestData param through a
 * NetCotnent task. That task's handleResult then either replaces the adapter (page one) or appends
 * to it (later pages). The page field is shared between the two: it is raised before a next-page
 * request and lowered again when that request brings nothing. The image view miv stands in for the
 * list when it is empty or a request reported an error, and touching it reloads page one.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.VictoryAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.VictoryInfo;
import com.tallanex.kaola.jsondto.VictoryReponseDTO;
import com.tallanex.kaola.jsondto.VictoryRequestDTO;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.ImageUtil;
import com.tallanex.kaola.utils.QrCodeUtils;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVictoryActivity extends BaseActivity {

	@BindView(R.id.topbar) TopBarView mTopBar;
	@BindView(R.id.list_receipt) PullToRefreshListView listView;
	@BindView(R.id.invite_num) TextView tvInviteNum;
	@BindView(R.id.iv) ImageView miv;

	private VictoryAdapter adapter;
	/**
	 * LIST_CODE asks for page one and rebuilds the list; LIST_CODE_MORE asks for the next page and
	 * appends to it.
	 */
	private static final int LIST_CODE = 1;
	private static final int LIST_CODE_MORE = 2;

	private Activity mContext = MyVictoryActivity.this;
	private Bitmap bitmap;
	private List<VictoryInfo> list;
	private List<VictoryInfo> listMore;
	/**
	 * Becomes false once a page-one reply is parsed, whatever its retCode; onResume reloads page
	 * one while it is still true.
	 */
	private Boolean isFrist = true;
	private int page = 1;
	/**
	 * Acts on messages keyed by what. The dismiss case also ends the pull-to-refresh animation.
	 * The text case shows miv as a clickable retry target, ends the refresh and shows a long toast
	 * with the int in arg1.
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
					listView.onRefreshComplete();//刷新结束
					break;
				case R.id.ui_show_text:
					if (mContext != null) {
						miv.setVisibility(View.VISIBLE);
					}
					miv.setClickable(true);
					listView.onRefreshComplete();//刷新结束
					AppToast.showLongText(mContext, msg.arg1);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_victory);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle("我的战果");
		// Sets up the pull modes, labels and refresh callback; this relies on ButterKnife.bind
		// having already filled listView.
		setRefrshListener();
		// The up event of a touch starts a page-one reload; returning true consumes every event.
		miv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					requestList(LIST_CODE);
				}
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isFrist){
			requestList(LIST_CODE);
		}
	}

	private void requestList(int id){
		VictoryRequestDTO requestDTO = new VictoryRequestDTO();
		// For example, a first load sends pageNum 1 and pageSize 10; a later footer pull raises
		// page to 2 and sends pageNum 2.
		Integer pageSize = 10;
		if(id == LIST_CODE){
			page = 1;
			requestDTO.setPageNum(1);
			requestDTO.setPageSize(pageSize);
		}else{
			// Raised before sending. It is lowered again when a reply brings no page.
			page++;
			requestDTO.setPageNum(page);
			requestDTO.setPageSize(pageSize);
		}
		// An empty MERC_ID falls back to the value stored under login_mercid.
		if (! TextUtils.isEmpty(BuildConfig.MERC_ID)) {
			requestDTO.setMercId(BuildConfig.MERC_ID);
		} else {
			requestDTO.setMercId(BuildConfig.getSharedPreferences("login_mercid"));
		}
		String json = MyGson.toJson(requestDTO);
		AppLog.i("验证请求：", json);
		Map<String, String> params = new HashMap<String, String>();
		params.put("requestData",json);
		// The id doubles as the task's mType, which picks the branch in handleResult.
		NetCotnent netCoton = new NetCotnent(mHandler,id,params);
		netCoton.execute("pmsVipTransInfoAction/myVictory.action");

	}

	public class NetCotnent extends NetAsyncTask{

		private int mType = 1;
		private Map<String, String> mParams;
		private String result;

		public  NetCotnent(Handler handler,int mType, Map<String, String> mParams) {
			super(handler);
			this.mParams = mParams;
			this.mType = mType;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			// Stores the raw reply for handleResult, and returns "1" for a null reply and "0"
			// otherwise.
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
					params[0],
					mParams);
			if (result == null){
				return "1";
			}
			return "0";
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected void handleResult() {
			// A missing or empty reply changes nothing but the page; for LIST_CODE, isFrist stays true.
			if (result == null || "".equals(result)){
				if (mType == LIST_CODE_MORE){
					page--;
				}
				return;
			}

			// When reponse is null, a page-one request changes nothing and isFrist stays true,
			// while a next-page request lowers page.
			VictoryReponseDTO reponse = MyGson.fromJson(mContext, result, VictoryReponseDTO.class);
			switch (mType){
				case LIST_CODE:
					if(reponse != null){
						if(reponse.getRetCode() == 0){
							// Each successful page-one reply builds a new adapter, so pages
							// appended earlier are dropped. An empty list hides the list and shows
							// miv with clicks off; otherwise the list is shown and miv is hidden.
							isFrist = false;
							tvInviteNum.setText(reponse.getVipNumber());
							list = reponse.getList();
							if(list.size() == 0){
								miv.setVisibility(View.VISIBLE);
								miv.setClickable(false);
								listView.setVisibility(View.GONE);
							}else{
								miv.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							}

							adapter = new VictoryAdapter(mContext);
							adapter.setDatas(list);
							listView.setAdapter(adapter);
						}else{
							// An error reply also ends the first-load state, so onResume will not
							// retry; only the toast reports the error.
							isFrist = false;
							AppToast.showLongText(mContext, reponse.getRetMessage());
						}
					}
					break;
				case LIST_CODE_MORE:
					if(reponse != null){

						if(reponse.getRetCode() == 0){
							tvInviteNum.setText(reponse.getVipNumber());
							listMore = reponse.getList();
							// Appends to the adapter created by the first-page load, which
							// refreshes the list where it stands.
							adapter.addDatas(listMore);
						}else{
							// Undoes the raise made in requestList so the next footer pull asks
							// for the same page again. For example, a failed page 3 returns page
							// to 2, and the next pull sends 3 once more.
							page--;
							AppToast.showLongText(mContext, reponse.getRetMessage());
						}
					}else{
						page--;
					}
					break;
				default:
					break;
			}
		}
	}

	@OnClick(R.id.go_invite)
	public  void go_invite(){
		// Reads only the BuildConfig values, with no fallback to the stored merchant id, and does
		// nothing if either value is empty.
		String agentNumber = BuildConfig.AGENT_NUNBER;
		String mercId = BuildConfig.MERC_ID;
		if(TextUtils.isEmpty(agentNumber) || TextUtils.isEmpty(mercId)){
			return;
		}
		// For example, agentNumber A1 and mercId M9 give dzgResign.html?agentNumber=A1&mercId=M9,
		// which getURL combines with POST_URL before encoding.
		String url = "dzgResign.html?agentNumber="+agentNumber+"&mercId="+mercId;
		url = ActionOfUrl.getURL(ActionOfUrl.JsonAction.POST_URL,url);
		try {
			// Encodes the URL as a QR bitmap, also passing the qr_pay drawable. A WriterException
			// is printed and nothing is shared.
			bitmap = QrCodeUtils.Create2DCode(url,this, R.drawable.qr_pay);
			if (bitmap != null){
				ImageUtil imageUtil = new ImageUtil();
				String imagePath = imageUtil.createFile(bitmap, this);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
				startActivity(shareIntent);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void setRefrshListener(){
		// BOTH enables the header pull for reloading and the footer pull for paging.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The last-updated label is formatted once, at setup time, with abbreviated date and time.
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// 显示最后更新的时间
		listView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + label);
		if(listView.isHeaderShown()){
			// Both branches fetch the proxy with includeStart false and includeEnd true, so their
			// labels apply to the footer layout only; they differ only in the pull label.
			ILoadingLayout layoutProxy = listView.getLoadingLayoutProxy(false,true);
			layoutProxy.setRefreshingLabel("正在加载");
			layoutProxy.setReleaseLabel("放开刷新");
			layoutProxy.setPullLabel("下拉刷新");
		}else{
			ILoadingLayout layoutProxy = listView.getLoadingLayoutProxy(false,true);
			layoutProxy.setPullLabel("上拉加载");
			layoutProxy.setRefreshingLabel("正在加载");
			layoutProxy.setReleaseLabel("放开刷新");
		}
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A header pull restarts at page one; a footer pull asks for the next page, or for
				// page one while none has loaded.
				if(refreshView.isHeaderShown()){
					// Empties the list object from the previous reply before page one is requested
					// again.
					if(list != null){
						list.removeAll(list);
					}
					requestList(LIST_CODE);
				}else{
					if(listMore != null){
						listMore.removeAll(listMore);
					}
					requestList(adapter == null ? LIST_CODE : LIST_CODE_MORE);
				}
			}
		});
	}

}
