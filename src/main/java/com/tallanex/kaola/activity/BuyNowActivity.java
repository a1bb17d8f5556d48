/*
 * Purchase screen for one of two products, picked by the "display" intent extra. setUpView fills
 * the titles, rate and term texts from extras, wires the clear button, and ties the buy button's
 * look and enabled state to the agreement checkbox. btn_buy_now, called from the generated binding
 * on click, checks the typed amount against the balance shown on screen and a minimum before
 * opening LazyCatRegister.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class BuyNowActivity extends BaseActivity {
	private Context mContext = this;
	/**
	 * Values of the "display" extra; any other value, including the default 0, skips both cases,
	 * so the layout's own texts remain.
	 */
	private static final int FORTUNE_VIEW = 1;
	private static final int GREEN_HAND_VIEW = 2;
	private static final String TAG = "BuyNowActivity";
	@BindView(R.id.topbar)
	TopBarView mTopBar;
	@BindView(R.id.agreement)
	TextView tv_agreement;
	@BindView(R.id.buy_title)
	TextView tvBuyTitle;
	@BindView(R.id.sub_left_title)
	TextView tvSubLeftTitle;
	@BindView(R.id.sub_right_title)
	TextView tvSubRightTitle;
	@BindView(R.id.sub_left_value)
	TextView tvSubLeftTitleValue;
	@BindView(R.id.sub_right_value)
	TextView tvSubRightTitleValue;
	@BindView(R.id.round_check)
	CheckBox ck_round;
	@BindView(R.id.btn_buy_now)
	Button btn_buy;
	@BindView(R.id.buy_edit)
	EditText et_buy;
	@BindView(R.id.clear_btn)
	ImageView iv_btn_clear;
	@BindView(R.id.difference_value)
	TextView tv_difference_value;

	@BindView(R.id.tv_warning)
	TextView tv_warning;

	private boolean isFrist = true;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buynow);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		InitApplication.getInstance().addActivity(this);
		setUpView();
	}

	private void setUpView() {
		mTopBar.setTitle("立即购买");
		Intent intent = getIntent();
		int display = intent.getIntExtra("display", 0);
		et_buy.setHintTextColor(getResources().getColor(R.color.line));
		// 8194 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_FLAG_DECIMAL (8192), so the
		// keyboard offers digits and a decimal point.
		et_buy.setInputType(8194);
		iv_btn_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_buy.setText("");
			}
		});
		switch (display) {
			case FORTUNE_VIEW:
				tvBuyTitle.setText(R.string.huaxia);
				tvSubLeftTitle.setText("近七日年化");
				tvSubLeftTitleValue.setText(intent.getStringExtra("year_rate"));
				tvSubRightTitle.setText("万份收益");
				// The extra is joined to its unit as a string, so a missing extra displays as
				// "null" followed by the unit.
				tvSubRightTitleValue.setText(intent.getStringExtra("earings") + "元");
				tv_agreement
						.setText(Html
								.fromHtml("我已阅读并同意"
										+ "<font color='red'>《生财宝协议》</font>和<font color='red'>《华夏基金管理有限公司电子交易直销前置式服务协议》</font>"));
				btn_buy.setText("确认转入");
				break;
			case GREEN_HAND_VIEW:
				tvBuyTitle.setText(R.string.green_hand);
				tvSubLeftTitle.setText("年化收益");
				tvSubLeftTitleValue.setText(intent.getStringExtra("year_rate"));
				tvSubRightTitle.setText("持有期限");
				tvSubRightTitleValue.setText(intent.getStringExtra("hold_days")
						+ "天");
				tv_agreement
						.setText(Html.fromHtml("同意" + "<font color='red'>《资产收益权转让协议》</font>"));
				btn_buy.setText("立即购买");
				break;
		}
		// 操作用户是否同意生财宝协议以及华夏基金管理有限公司电子交易直销前置服务协议
		ck_round.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ck_round.isChecked()) {
					btn_buy.setBackground(getResources().getDrawable(R.drawable.buy_btn_press));//添加自定义的按钮背景
					btn_buy.setTextColor(Color.WHITE);
					btn_buy.setEnabled(true);
				}else{
					btn_buy.setBackground(getResources().getDrawable(R.drawable.buy_btn_unpress));
					btn_buy.setTextColor(Color.GRAY);
					btn_buy.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Invoked by the click listener that BuyNowActivity_ViewBinding attaches to the buy button.
	 */
	public void btn_buy_now(){// 立即购买
		String buy_money = et_buy.getText().toString().trim();
		String lqbalance = tv_difference_value.getText().toString().trim();
		// Checks run in this order: empty input, then balance against amount, then the 10 minimum.
		// With a balance of "25.50元", an amount of 30 shows the over-balance warning, 5 shows the
		// minimum warning, and 20 hides the warning and opens LazyCatRegister. With a balance of 3
		// and an amount of 5, only the over-balance message appears.
		if(buy_money.equals("")) {//用户未输入要购买的金额
			AppToast.makeToast(mContext, "请输入购买金额");
		}else {
			// The balance text must hold a number before '元', e.g. "25.50元" gives 25.5. Without
			// '元', substring throws; a non-numeric part throws NumberFormatException. A
			// non-numeric amount shows the enter-amount prompt.
			String s = lqbalance.substring(0, lqbalance.indexOf('元'));
			Double difference = Double.valueOf(s);//用户账户余额
			Double buy;
			try {
				buy = Double.valueOf(buy_money);//需购买的金额
			} catch (NumberFormatException e) {
				AppToast.makeToast(mContext, "请输入购买金额");
				return;
			}
			if (difference < buy) {// 账户余额小于购买金额
				tv_warning.setVisibility(View.VISIBLE);
				tv_warning.setText("购买金额超过账户金额");

			}else{
				tv_warning.setVisibility(View.GONE);

				if (buy < 10){
					tv_warning.setVisibility(View.VISIBLE);
					tv_warning.setText("本产品10元起购");
				}else {

					startActivity(new Intent(this,LazyCatRegister.class));
				}

			}
		}
	}
}
