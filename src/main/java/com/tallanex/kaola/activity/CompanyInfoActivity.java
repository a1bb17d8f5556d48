/*
 * Collects employer details on one form step and forwards them to the bank-card screen. Three rows
 * open a CommentDialog over a fixed option list built in setData; the dialog reports the chosen
 * text back through the SelectInter callback textValueListener, which uses the type field set when
 * the dialog was opened to decide which TextView receives it. next reads all eight values, stops
 * at the first one that fails validation with a toast, and otherwise adds them to the extras
 * bundle this activity was started with, passing that bundle on to BankCardInfoActivity.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.net.SelectInter;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends BaseActivity implements SelectInter{
	@BindView(R.id.topbar)
	TopBarView mTopBar;

	@BindView(R.id.rl_address)
	RelativeLayout mrl_address;

	@BindView(R.id.rl_position)
	RelativeLayout mrl_position;

	@BindView(R.id.rl_income)
	RelativeLayout rl_income;

	@BindView(R.id.company_name)
	EditText mcompany_name;

	@BindView(R.id.tv_city)
	TextView mtv_city;

	@BindView(R.id.tv_position)
	TextView mtv_position;

	@BindView(R.id.tv_income)
	TextView mtv_income;

	@BindView(R.id.company_phonenum)
	EditText mcompany_phonenum;

	@BindView(R.id.edt_address)
	EditText medt_address;

	@BindView(R.id.edt_relative_name)
	EditText medt_relative_name;

	@BindView(R.id.edt_relative_phonenum)
	EditText medt_relative_phonenum;

	@BindView(R.id.nextBtn)
	Button mNextBtn;

	private CommentDialog dialog;
	private List<String> dataCity;
	private List<String> dataPosition;
	private List<String> dataInCome;
	/**
	 * Extras from the starting intent, captured in onCreate and reused in next so earlier steps'
	 * values travel on together with this form's values.
	 */
	private Bundle mBundle;
	private String mtv_cityStr;
	private String mtv_positionStr;
	private String mtv_incomeStr;
	private String mcompany_nameStr;
	private String mcompany_phonenumStr;
	private String medt_addressStr;
	private String medt_relative_nameStr;
	private String medt_relative_phonenumStr;

	// 1 = city, 2 = position, 3 = income; tells which field the dialog selection fills
	private int type;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_info);
		ButterKnife.bind(this);
		mTopBar.setActivity(this);
		CloseActivity.add(this);
		InitApplication.getInstance().addActivity(this);
		mTopBar.setTitle(getResources().getString(R.string.company_info));
		mBundle = getIntent().getExtras();
		// The option lists must exist before any row is clicked, because address, position and
		// income hand them straight to the dialog.
		setData();

	}

	/**
	 * Builds the fixed choices for the three dialogs: six cities, seven positions and six income
	 * bands, shown in insertion order.
	 */
	private void setData() {
		dataCity = new ArrayList<>();
		dataCity.add("北京");
		dataCity.add("上海");
		dataCity.add("广州");
		dataCity.add("沈阳");
		dataCity.add("天津");
		dataCity.add("大连");

		dataPosition = new ArrayList<>();
		dataPosition.add("CEO");
		dataPosition.add("职员");
		dataPosition.add("文秘");
		dataPosition.add("摄影师");
		dataPosition.add("程序员");
		dataPosition.add("设计师");
		dataPosition.add("演员");

		dataInCome = new ArrayList<>();
		dataInCome.add("2000元以下");
		dataInCome.add("2000元~4000元");
		dataInCome.add("4000元~6000元");
		dataInCome.add("6000元~8000元");
		dataInCome.add("8000元~10000元");
		dataInCome.add("10000元以上");
	}


	/**
	 * Each of the three row handlers makes a new dialog over its own list and records which field
	 * the later selection belongs to.
	 */
	@OnClick(R.id.rl_address)
	public void address(){
		dialog = new CommentDialog(this,R.style.mydialog, dataCity,  this);
		dialog.show();
		dialog.setTitle(getResources().getString(R.string.select_area1));
		// Assigned after show(); textValueListener reads this value to route the chosen text, so a
		// later dialog of another kind changes where a selection lands.
		type = 1;
	}

	@OnClick(R.id.rl_position)
	public void position(){
		dialog = new CommentDialog(this,R.style.mydialog, dataPosition,  this);
		dialog.show();
		dialog.setTitle(getResources().getString(R.string.position));
		type = 2;
	}

	@OnClick(R.id.rl_income)
	public void income(){
		dialog = new CommentDialog(this,R.style.mydialog, dataInCome,  this);
		dialog.show();
		dialog.setTitle(getResources().getString(R.string.icom));
		type = 3;
	}


	/**
	 * Validates in a fixed order and reports only the first problem: if the company name is filled
	 * but the company phone is empty, only the company_num toast appears and nothing is sent.
	 */
	@OnClick(R.id.nextBtn)
	public void next(){
		mcompany_nameStr = mcompany_name.getText().toString();
		mcompany_phonenumStr = mcompany_phonenum.getText().toString();
		medt_addressStr = medt_address.getText().toString();
		medt_relative_nameStr = medt_relative_name.getText().toString();
		medt_relative_phonenumStr = medt_relative_phonenum.getText().toString();
		mtv_cityStr = mtv_city.getText().toString();
		mtv_positionStr = mtv_position.getText().toString();
		mtv_incomeStr = mtv_income.getText().toString();

		// Checks compare against the empty string only, so text made of spaces passes.
		if (mcompany_nameStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.company_name));
		}else if (mcompany_phonenumStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.company_num));
		}else if (medt_addressStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.empty_row));
		}else if (medt_relative_nameStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.relative_name));
		}else if (medt_relative_phonenumStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.relative_num));
		}else if (!FormatTools.checkPhone(medt_relative_phonenumStr)){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.correct_phone));
		}else if (mtv_cityStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.select_area1));
		}else if (mtv_positionStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.position));
		}else if (mtv_incomeStr.equals("")){
			AppToast.showLongText(CompanyInfoActivity.this,getString(R.string.income));
		}else {
			// All checks passed: the eight values go into the shared bundle under fixed keys
			// before the next screen starts.
			Intent intent = new Intent(CompanyInfoActivity.this,BankCardInfoActivity.class);
			mBundle.putString("company_name",mcompany_nameStr);
			mBundle.putString("company_num",mcompany_phonenumStr);
			mBundle.putString("company_address",medt_addressStr);
			mBundle.putString("relative_name",medt_relative_nameStr);
			mBundle.putString("relative_num",medt_relative_phonenumStr);
			mBundle.putString("company_city",mtv_cityStr);
			mBundle.putString("position",mtv_positionStr);
			mBundle.putString("income",mtv_incomeStr);
			intent.putExtras(mBundle);
			startActivity(intent);
		}
	}

	/**
	 * Routes a dialog selection by type: 1 fills the city, 2 the position, and any other value,
	 * including the initial 0, fills the income view.
	 */
	@Override
	public void textValueListener(String s) {
		if (type == 1){
			mtv_city.setText(s);
		}else if (type == 2){
			mtv_position.setText(s);
		}else {
			mtv_income.setText(s);
		}
	}

	@Override
	public void positionValueListener(int position) {

	}
}
