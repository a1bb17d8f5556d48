/*
 * Collects a region, an education level, a street address and an email, validates them, and
 * forwards them along with the extras this screen was started with. onCreate binds the views,
 * registers the screen with two app-wide activity lists and fills the two choice lists. Tapping
 * the region or education row opens a CommentDialog over one list and records which list in type.
 * The dialog returns the chosen text through textValueListener, which uses type to pick the
 * TextView to fill. next() checks all four values before starting CompanyInfoActivity.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.CloseActivity;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.net.SelectInter;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.BuildConfig;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.SoftKeyboardUtils;
import com.tallanex.kaola.widget.CommentDialog;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoActivity extends BaseActivity implements SelectInter     {

    TopBarView mTopBar;
    RelativeLayout mrl_address;
    RelativeLayout mrl_education;
    TextView mcycle;
    TextView mtv_education;
    TextView mtv_name;
    EditText medt_address;
    EditText medt_mail;
    Button mNextBtn;

    /**
     * Extras of the starting Intent. next() adds four keys to this same bundle and forwards it, so
     * it must be non-null by the time the form passes validation.
     */
    private Bundle mBundle;
    private CommentDialog dialog;

    private int type; //1.地区选择   2.学历选择

    private List<String> dataAddress;
    private List<String> dataEducation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_info);
        // Binding must follow setContentView so the ids resolve. The title and name set below rely
        // on the fields it fills.
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        String title = getResources().getString(R.string.persion_info);
        mTopBar.setTitle(title);
        mBundle = getIntent().getExtras();
        mtv_name.setText(BuildConfig.USER_NAME);
        setData();
    }

    private void setData() {

        // Fixed choice lists: six region names and five education levels. They are built once here
        // and handed to a dialog on each tap.
        dataAddress = new ArrayList<>();
        dataAddress.add("北京");
        dataAddress.add("上海");
        dataAddress.add("广州");
        dataAddress.add("沈阳");
        dataAddress.add("天津");
        dataAddress.add("大连");

        dataEducation = new ArrayList<>();
        dataEducation.add("博士");
        dataEducation.add("硕士");
        dataEducation.add("本科");
        dataEducation.add("大专");
        dataEducation.add("高中");

    }

    public void address(){
        // A fresh dialog is built on every tap, with this activity passed in as the listener that
        // receives the selection.
        dialog = new CommentDialog(this,R.style.mydialog,dataAddress,this);
        dialog.show();
        String area = getResources().getString(R.string.select_area1);
        dialog.setTitle(area);
        // type is read only later, when the user picks an entry. Setting it after show() therefore
        // still routes that pick to the region field.
        type = 1;
    }

    public void education(){
        dialog = new CommentDialog(this,R.style.mydialog,dataEducation,this);
        dialog.show();
        String edu = getResources().getString(R.string.select_edu);
        dialog.setTitle(edu);
        type = 2;
    }

    public void next(){
        String address = mcycle.getText().toString();
        String addressRow = medt_address.getText().toString();
        String eduction = mtv_education.getText().toString();
        String emil = medt_mail.getText().toString();

        // Checks run in a fixed order and only the first failure is toasted. For example, an empty
        // region plus a malformed email reports only the missing region.
        if(address.equals("")){
             AppToast.showLongText(BusinessInfoActivity.this,getString(R.string.select_area1));
        }else if(eduction.equals("")){
            AppToast.showLongText(BusinessInfoActivity.this,getString(R.string.select_edu));
        }else if(addressRow.equals("")){
            AppToast.showLongText(BusinessInfoActivity.this,getString(R.string.empty_row));
        }else if(emil.equals("")){
            AppToast.showLongText(BusinessInfoActivity.this,getString(R.string.empty_emil));
        }else if(!FormatTools.checkEmail(emil)){
            AppToast.showLongText(BusinessInfoActivity.this,getString(R.string.error_emil));
        }else{
            Intent intent = new Intent(BusinessInfoActivity.this,CompanyInfoActivity.class);
            // Values are stored under the keys address, education, row and emil in the original
            // bundle, so any extras that arrived with this screen travel on with them.
            mBundle.putString("address",address);
            mBundle.putString("education",eduction);
            mBundle.putString("row",addressRow);
            mBundle.putString("emil",emil);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }


    @Override
    public void positionValueListener(int position) {

    }

    @Override
    public void textValueListener(String textValue) {
        // Any type other than 1, including the initial 0 before any dialog has opened, writes to
        // the education field.
        if(type == 1){
            mcycle.setText(textValue);
        }else{
            mtv_education.setText(textValue);
        }
    }

    private void setWriteClick() {
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtils.isSoftShowing(BusinessInfoActivity.this)) {
                    SoftKeyboardUtils.showORhideSoftKeyboard(BusinessInfoActivity.this);
                }
            }
        });
    }
}
