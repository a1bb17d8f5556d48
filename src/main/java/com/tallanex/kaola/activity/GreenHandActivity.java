/*
 * Shows a product's details in a TextSwitcher that a three-button RadioGroup switches, offers a
 * popup calculator that drops below the top bar and dims the window, and opens BuyNowActivity or
 * AssistActivity from two buttons. ButterKnife.bind in onCreate fills the view fields through
 * GreenHandActivity_ViewBinding, so every setup step after it relies on those fields being set.
 * The shared field state is the 1-based tab index used to pick the text from poemArray, and the
 * radio listener and setTextSwicher both read it.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

import java.util.List;

public class GreenHandActivity extends BaseActivity{

    private static final String TAG = "GreenHandActivity" ;
    /**
     * These view fields are package-private so the binding class can assign them; they are null
     * before bind and after unbind.
     */
    LinearLayout ll_activity;
    TopBarView mTopBar;
    TextSwitcher textSwitcher;
    RadioGroup mGroup;
    RadioButton base_info_btn;
    RadioButton project_info_btn;
    RadioButton lixi_info_btn;
    ImageButton ibCalculate;
    ImageView BankLimit;
    ImageButton imbtn_buy;
    TextView tv_year_rate;
    TextView tv_hold_days;

  /**
   * Holds one entry per radio tab; the text shown is poemArray[state-1], so the array needs at
   * least three entries.
   */
  private String[] lanmaoArray = {"产品名称: 新手标\n"
            +"预期年化收益率: 15%\n"
            +"持有期限: 7天\n"
            +"起息日期: 2016-11-09\n"
            +"结息日期: 2016-11-16\n"
            +"到账日期 :到期后两个工作日\n",

            "产品名称: 新手标\n"
                    +"预期年化收益率: 15%\n"
                    +"持有期限: 7天\n"
                    +"起息日期: 2016-11-09\n"
                    +"结息日期: 2016-11-16\n"
                    +"到账日期 :到期后两个工作日\n",
            "产品名称: 新手标\n"
                    +"预期年化收益率: 15%\n"
                    +"持有期限: 7天\n"
                    +"起息日期: 2016-11-09\n"
                    +"结息日期: 2016-11-16\n"
                    +"到账日期 :到期后两个工作日\n"};

    private Context mContext = this;
    private View PopupView;
    private EditText et_finacial;
    private Button btnClear;
    private PopupWindow mPopupWindow;
    private boolean isFrist = true;
    /**
     * Selected tab, from 1 to 3; it starts at 1 so the first entry shows before any tab is tapped.
     */
    private int state = 1;
    private String[] poemArray;
    private List<String> mList;

    /**
     * Dispatches on msg.what: it dismisses the progress dialog, shows it, or shows a long toast of
     * the string resource id passed in arg1.
     */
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
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before bind, because the binding looks up every field by id
        // and throws if one is missing.
        setContentView(R.layout.activity_xin_shou);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Returns null when the launching intent has no "title" extra.
        mTopBar.setTitle(intent.getStringExtra("title"));
        // This assigns the same array, not a copy, so a change through either name shows through
        // both.
        poemArray= lanmaoArray;
        base_info_btn.isChecked();
        setRadioGroup();
        // setTextSwicher must run before any setText, because the TextSwitcher builds its child
        // TextViews only once a factory is set.
        setTextSwicher();
        initPopupView();
    }

    /**
     * The binding's click listener on R.id.ima_buy calls this. It forwards the trimmed rate and
     * hold-days text currently on screen, with display 2.
     */
    public void ima_buy(){
        Intent intent = new Intent(this, BuyNowActivity.class);
        intent.putExtra("year_rate", tv_year_rate.getText().toString().trim());
        intent.putExtra("hold_days", tv_hold_days.getText().toString().trim());
        intent.putExtra("display", 2);
        startActivity(intent);
    }

    /**
     * The popup is created once and reused on every calculator tap.
     */
    private void initPopupView()
    {
        PopupView = getLayoutInflater().inflate(R.layout.xinshou_calsulate, null);
        // Passing focusable=true lets the amount EditText take keyboard input. The background
        // drawable set below lets a touch outside the popup dismiss it.
        mPopupWindow = new PopupWindow(PopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new poponDismissListener());

        ibCalculate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Drops the popup below the top bar and dims the window to half opacity.
                // poponDismissListener restores full opacity on dismiss.
                mPopupWindow.showAsDropDown(mTopBar);
                backgroundAlpha(0.5f);
            }
        });

        et_finacial = (EditText) PopupView.findViewById(R.id.licai_money);
        // Restricts input to digits and a decimal point.
        et_finacial.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        btnClear = (Button)PopupView.findViewById(R.id.button_clear);
        btnClear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                et_finacial.setText("");
            }
        });
    }

    private void setTextSwicher()
    {
        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // The TextSwitcher calls this to create each child view it swaps between.
                TextView tv = new TextView(GreenHandActivity.this);
                tv.setTextColor(getResources().getColor(R.color.main_content));
                return tv;
            }
        });
        // For example, state 1 shows poemArray[0]. The animations are set only after this call, so
        // the first text appears without sliding.
        textSwitcher.setText(poemArray[state-1]);
        textSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
        textSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
    }

    /**
     * The binding calls this when R.id.green_hand_bank is clicked. It opens AssistActivity with
     * display 11.
     */
    public void grren_hand_bank(){
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 11);
        startActivity(intent);
    }
    /**
     * 添加RadioGroup事件
     */
    private void setRadioGroup(){
        // The checked tab gets the highlight colour, the other two turn white, and state records
        // the tab. If the id is unknown, state stays as it was and the same text is set again.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.xinshou_base_info:
                        state = 1;
                        base_info_btn.setTextColor(Color.parseColor("#c94339"));
                        project_info_btn.setTextColor(Color.WHITE);
                        lixi_info_btn.setTextColor(Color.WHITE);
                        break;
                    case R.id.xinshou_project_info:
                        state =2;
                        project_info_btn.setTextColor(Color.parseColor("#c94339"));
                        base_info_btn.setTextColor(Color.WHITE);
                        lixi_info_btn.setTextColor(Color.WHITE);
                        break;
                    case R.id.xinshou_lixi_info:
                        state =3;
                        lixi_info_btn.setTextColor(Color.parseColor("#c94339"));
                        base_info_btn.setTextColor(Color.WHITE);
                        project_info_btn.setTextColor(Color.WHITE);
                        break;
                }
                textSwitcher.setText(poemArray[state-1]);
            }
        });
    }


    /**
     * Changes the whole window's alpha: 0.5 dims it behind the popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            // Undoes the dimming applied when the calculator popup was shown.
            backgroundAlpha(1f);
        }

    }
}
