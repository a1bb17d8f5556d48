/*
 * Shows a four-page tabbed screen titled 考拉学院 whose pages come from FragmentFactory. Taps on the
 * four tab headers call ranking_1 to ranking_4. Each of these shows one underline image, hides the
 * other three and moves the pager to the matching page. The adapter maps pager positions 0 to 3 to
 * factory keys 13 to 16. A Handler field turns message ids into showing or dismissing a progress
 * dialog, or showing a toast.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.fragment.FragmentFactory;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.CustomViewPager;
import com.tallanex.kaola.widget.TopBarView;

public class BusinessSchoolListActivity extends BaseFragmentActivity {


    CustomViewPager mPageVp;
    TopBarView mTopBar;
    LinearLayout ll_base_knowlege;
    LinearLayout ll_parter_kill;
    LinearLayout ll_parter_operate;
    LinearLayout ll_win;


    TextView tv_base_knowlege;
    TextView tv_parter_kill;
    TextView tv_parter_operate;
    TextView tv_win;

    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    ImageView id_tab_line_4;
    /**
     * Set to the activity itself at construction. The handler checks it for null before showing
     * any UI.
     */
    private Context mContext = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_school_list);
        // Binding must come before initView and init, since both dereference bound fields.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        initView();
        init();
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, which
     * is the main thread. Messages sent from elsewhere are therefore handled where UI calls are
     * allowed.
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
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // arg1 is the only message field read for a toast, so senders must put the
                        // value there rather than in obj.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };

    /**
     * Every ranking method sets all four underlines, so exactly one stays visible whichever tab
     * was shown before.
     */
    public void ranking_1() {
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(0);
    }

    public void ranking_2() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(1);
    }

    public void ranking_3() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        id_tab_line_4.setVisibility(View.INVISIBLE);
        mPageVp.setCurrentItem(2);
    }

    public void ranking_4() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        id_tab_line_4.setVisibility(View.VISIBLE);
        mPageVp.setCurrentItem(3);
    }

    private void init() {
        mPageVp.setScanScroll(false);
        // The adapter receives the support fragment manager because its pages are support-library
        // fragments.
        mPageVp.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    /**
     * FragmentPagerAdapter only calls getItem for a position whose fragment the manager does not
     * already hold, so each page's fragment is normally created once.
     */
    private class MyFragmentAdapter extends  FragmentPagerAdapter{

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Offsets the position by 13; for example, page 2 asks the factory for key 15.
            // getCount caps positions at 0 to 3, so only keys 13 to 16 are ever requested.
            return FragmentFactory.createFragment(position+13);
        }

        @Override
        public int getCount() {
            // Must stay equal to the four tab headers and the setCurrentItem targets 0 to 3 used
            // by the ranking methods.
            return 4;
        }
    }


    private void initView() {
        String rankingString = "考拉学院";
        mTopBar.setTitle(rankingString);
    }


}
