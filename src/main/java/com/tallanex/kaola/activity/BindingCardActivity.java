/*
 * Shows the merchant's bound bank cards, fetched ten per page from the card-list action, and lets
 * the user start a card change. onCreate wires the views and listeners. onResume uses
 * BuildConfig.AUTHENTICATION_STATE to choose between the card list and a status panel, and loads
 * the first page. requestCardList builds a JSON request for a type code and starts a NetCotnent
 * task with that code; its handleResult uses the same code to replace, append to or empty the
 * shared list and adapter. mHandler receives progress-dialog and error messages from the task, and
 * two Back presses within 3000 ms broadcast "finish".
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.adapter.CardListAdapter;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.jsondto.BindingBankCardListRequestDTO;
import com.tallanex.kaola.jsondto.BindingBankCardListResponseDTO;
import com.tallanex.kaola.jsondto.DeleteBindingCardRequestDTO;
import com.tallanex.kaola.jsondto.DeleteBindingCardResponseDTO;
import com.tallanex.kaola.jsondto.MyGson;
import com.tallanex.kaola.jsondto.PmsMerchantBindingcardInfo;
import com.tallanex.kaola.net.ActionOfUrl;
import com.tallanex.kaola.net.NetAsyncTask;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindingCardActivity extends BaseActivity {
	TopBarView mTopBar;
	ImageView miv_line;
	LinearLayout mState;
	ImageView miv;
    private LinearLayout llCardList;
	private RelativeLayout rlChangeCard;
	private ListView mrefresh_lv;
	private Context mContext = this;
	/**
	 * Shared by all three response paths: a first-page load replaces it, a next-page load appends
	 * to it, a delete empties it, and the change-card click reads its first element.
	 */
	private List<PmsMerchantBindingcardInfo> list;
	private List<PmsMerchantBindingcardInfo> listMore;
	private CardListAdapter adapter;
	/**
	 * Set only by the change-card click from the first card's getClrMerc; the delete request sends
	 * whatever value it holds.
	 */
	private String cardNum;
	private int mPosition;
	/**
	 * Set to 1 for first-page requests and 2 for next-page requests.
	 */
	private int refreshType;
	private static final String TAG = "DrawingsActivity";
	private static final int INFO_CODE = 1; //获取结算卡列表
	private static final int MORE_CODE = 2; //获取更多数据
	private static final int DELETE_ITEM_CODE = 3; //删除item
	/**
	 * onResume requests the first page only while this is true.
	 */
	private boolean isFirstInto = true;

	/**
	 * One-based page number: reset to 1 for a first-page load, raised before each next-page
	 * request, and lowered again if that request returns a non-zero code (1 → 2, fails → 1), so
	 * the next call asks for the same page.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawings_money);
		//认证不通过跳转的页面
		if (BuildConfig.AUTHENTICATION_STATE.equals("10"))	{
			startActivity(new Intent(mContext, AuthenticaVagreeActivity.class));
		}
		// Must run after setContentView and before mTopBar, miv or mState are used, because
		// BindingCardActivity_ViewBinding fills those fields; moving it lower gives null-pointer
		// crashes.
		ButterKnife.bind(this);
		llCardList = (LinearLayout) findViewById(R.id.ll_cardlist);
		rlChangeCard = (RelativeLayout) findViewById(R.id.rl_change_card);
		mrefresh_lv = (ListView) findViewById(R.id.refresh_lv);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		setBackVisible();
		mTopBar.setTitle(getResources().getString(R.string.main_card_list));
		mTopBar.setRightVisible(false);
		mTopBar.mIvRight.setVisibility(View.GONE);

		//点击网络重试
		miv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					requestCardList(INFO_CODE);
				}
				return true;
			}
		});
		rlChangeCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BindingCardActivity.this, AuthenticationVerificationActivity.class);
				// Needs list to hold at least one card: before the first successful load list is
				// null, and an empty list throws.
				cardNum = list.get(0).getClrMerc();
				intent.putExtra("cardNum", cardNum);
				// Request code 1 is matched in onActivityResult, which reloads page one when the
				// change screen returns RESULT_OK.
				startActivityForResult(intent, 1);
			}
		});

	}

	/**
	 * Converts dp to pixels using the display density and truncates; for example 10 dp at density
	 * 2.0 gives 20.
	 */
	private int dp2px(int dp){
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,getResources().getDisplayMetrics());
	}

	/**
	 * The back arrow is shown when the launching intent's "type" extra is "1" and hidden when the
	 * extra is absent; any other non-null value leaves the top bar as it is.
	 */
	private void setBackVisible() {
		if (getIntent().getStringExtra("type") != null) {
			if (getIntent().getStringExtra("type").equals("1")) {
				mTopBar.setLeftVisible(true);
			}
		} else {
			mTopBar.setLeftVisible(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((resultCode) == RESULT_OK && (requestCode==1)) {
			//重新查询一次名单
            requestCardList(INFO_CODE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only state "60" shows the card list and loads data. Any other state hides the list and
		// shows mState, whose click runs state().
		if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
			mState.setVisibility(View.GONE);
			miv_line.setVisibility(View.GONE);
			//第一次进入网络请求数据
			if (isFirstInto) {
				requestCardList(INFO_CODE);
            }
		} else {
			mTopBar.mIvRight.setVisibility(View.GONE);
			mrefresh_lv.setVisibility(View.GONE);
			mState.setVisibility(View.VISIBLE);
			miv_line.setVisibility(View.VISIBLE);
			llCardList.setVisibility(View.GONE);
		}
	}

	/**
	 * Bound to the mState click by the view binding: state "30" opens AuthenticationAfterActivity
	 * and every other state opens AuthenticaVagreeActivity.
	 */
	public void state() {
		if (BuildConfig.AUTHENTICATION_STATE.equals("30")) {
			startActivity(new Intent(mContext, AuthenticationAfterActivity.class));
		} else {
			startActivity(new Intent(mContext, AuthenticaVagreeActivity.class));
		}
	}


	/**
	 * Each branch wraps a DTO as JSON under "requestData" and passes the action path to execute,
	 * and handleNetworkProcess posts it to POST_URL. infoCode travels with the task so
	 * handleResult knows how to apply the response. Any code other than INFO_CODE or
	 * DELETE_ITEM_CODE is treated as a next-page request.
	 */
	private void requestCardList(int infoCode) {
		if (infoCode == INFO_CODE) {
			BindingBankCardListRequestDTO dto = new BindingBankCardListRequestDTO();
			refreshType = 1;
			page = 1;
			dto.setPageNum(page);
			//每页记录数
			dto.setPageSize("10");
			String json = MyGson.toJson(dto);
			Map<String, String> map = new HashMap<>();
			map.put("requestData", json);
			new NetCotnent(mHandler, infoCode, map).execute("pmsMerchantBindingcardInfoAction/bindingCardList.action");
		} else if (infoCode == DELETE_ITEM_CODE) {
			//删除结算卡
			DeleteBindingCardRequestDTO dto = new DeleteBindingCardRequestDTO();
			// Sends cardNum, which only the change-card click sets.
			dto.setBankCardNumber(cardNum);
			String json = MyGson.toJson(dto);
			Map<String, String> map = new HashMap<>();
			map.put("requestData", json);
			new NetCotnent(mHandler, infoCode, map).execute("pmsMerchantBindingcardInfoAction/deleteBindingCard.action");
		} else {
			//加载下一页数据
			BindingBankCardListRequestDTO dto = new BindingBankCardListRequestDTO();
			refreshType = 2;
			// The page is raised before any response arrives; the MORE_CODE failure path undoes
			// it.
			page = page + 1;
			dto.setPageNum(page);
			//每页记录数
			dto.setPageSize("10");
			String json = MyGson.toJson(dto);
			Map<String, String> map = new HashMap<>();
			map.put("requestData", json);
			new NetCotnent(mHandler, infoCode, map).execute("pmsMerchantBindingcardInfoAction/bindingCardList.action");
		}

	}

	/**
	 * Receives UI messages from NetAsyncTask keyed by resource ids. ui_show_text shows the retry
	 * icon, hides the list areas and toasts arg1.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case R.id.ui_show_text:
					if (mContext != null) {
						miv.setVisibility(View.VISIBLE);
					}
					miv.setClickable(true);
					llCardList.setVisibility(View.GONE);
					mrefresh_lv.setVisibility(View.GONE);
					AppToast.showLongText(mContext, msg.arg1);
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
	 * Runs one request; mType holds the request code that handleResult switches on.
	 */
	public class NetCotnent extends NetAsyncTask {

		private String result;
		private int mType = 1;
		private Map<String, String> mParams;

		public NetCotnent(Handler handler, int type, Map<String, String> params) {
			super(handler);
			mType = type;
			mParams = params;
			setDialogId(1);
		}

		@Override
		protected String handleNetworkProcess(String... params) throws Exception {
			result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
			// Returns "0" whenever a response body came back and "1" when it is null; the body
			// itself is kept in result for handleResult.
			return result != null ? "0" : "1";
		}

		@Override
		protected void handlePreExecute() {
		}

		@Override
		protected void handleResult() {
			// A null or empty response changes nothing on screen.
			if (result != null && !"".equals(result)) {
				// The body is parsed as a list response whatever mType is; the delete branch
				// parses it again as a delete response.
				BindingBankCardListResponseDTO dto = (BindingBankCardListResponseDTO) MyGson
						.fromJson(mContext, result, BindingBankCardListResponseDTO.class);

				switch (mType) {
					case INFO_CODE:
						if (dto != null) {
							if (dto.getRetCode() == 0) {
								list = dto.getList();
								// Visibility is toggled only in state "60", but the adapter is
								// rebuilt either way.
								if (BuildConfig.AUTHENTICATION_STATE.equals("60")) {
									if (list.size() == 0) {
										miv.setVisibility(View.VISIBLE);
										llCardList.setVisibility(View.GONE);
										mrefresh_lv.setVisibility(View.GONE);
									} else {
										llCardList.setVisibility(View.VISIBLE);
										miv.setVisibility(View.GONE);
										mrefresh_lv.setVisibility(View.VISIBLE);
										mTopBar.setRightVisible(false);
									}
								}

								//4、新建adapter对象
								adapter = new CardListAdapter(mContext);
								//5、为adapter提供数据
								adapter.setDatas(list);
								//6、把adapter对象设定到ListView中
								mrefresh_lv.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							} else {
								AppToast.showLongText(mContext, dto.getRetMessage());
							}
						}
						break;

					case MORE_CODE:
						if (dto != null) {
							if (dto.getRetCode() == 0) {
								listMore = dto.getList();
								// Appending needs list and adapter from an earlier first-page
								// load. listMore is cleared only after addAll has copied its
								// elements into list.
								list.addAll(listMore);
								listMore.clear();
								adapter.setDatas(list);
								adapter.notifyDataSetChanged();
							} else {
								// Rolls back the page increment made in requestCardList.
								page = page - 1;
								AppToast.showLongText(mContext, dto.getRetMessage());
							}
						}
						break;
					case DELETE_ITEM_CODE:
						//删除结算卡
						DeleteBindingCardResponseDTO dto1 = (DeleteBindingCardResponseDTO) MyGson
								.fromJson(mContext, result, DeleteBindingCardResponseDTO.class);
						if (dto1 != null) {
							if (dto1.getRetCode() == 0) {
								// Empties the whole shared list, not only the deleted card, and
								// then refreshes the adapter.
								list.removeAll(list);
								adapter.notifyDataSetChanged();
								AppToast.showLongText(mContext, "删除成功");
							} else {
								AppToast.showLongText(mContext, dto1.getRetMessage());
							}
						}
						break;
				}

			}
		}
	}


	/**
	 * Time of the last Back press that showed the exit hint. Starting at 0 means the first press
	 * is always more than 3000 ms later.
	 */
	private long preTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获返回键按下的事件
			long tag=System.currentTimeMillis();
			// For example, presses at t and t+2000 broadcast "finish" and then fall through to the
			// default handling; a second press at t+4000 shows the hint again.
			if(tag-preTime<3000){
				sendBroadcast(new Intent().setAction("finish"));
			}else{
				// With no "type" extra the press is consumed and a hint is shown. With "type" "1"
				// the activity finishes. Any other value falls through to the default Back
				// handling.
				if(null==getIntent().getStringExtra("type")){
					mTopBar.setLeftVisible(false);
					Toast.makeText(this, "再按一次退出",Toast.LENGTH_SHORT).show();
					preTime=tag;
					return true;
				}else{
					if(getIntent().getStringExtra("type").equals("1")){
						this.finish();
						return true;
					}
				}

			}

		}
		return super.onKeyDown(keyCode, event);
	}

}
