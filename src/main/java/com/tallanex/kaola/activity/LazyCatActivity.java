/*
 * Hosts a two-page ViewPager with two tab labels above it: page 0 shows a RecFragment and page 1 a
 * MyFinaceFragment. Tapping a label stores its index in FLAG, restyles both labels and moves the
 * pager. Swiping fires onPageSelected, which restyles the labels the same way. The labels
 * therefore follow the pager however the page changes.
 */
package com.tallanex.kaola.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.fragment.MyFinaceFragment;
import com.tallanex.kaola.fragment.RecFragment;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.widget.TopBarView;

public class LazyCatActivity extends FragmentActivity {

  private static final String TAG = "LanMaoActivity";

  private static final int LANMAO_CODE = 0x1;
  ViewPager vpLanMaoPager;
  TopBarView mTopBar;
  TextView tvRecommend;
  TextView tvMyFinace;
  LinearLayout llLanMaoText;
  private Context mContext = this;

  private boolean isFrist = true;

  /**
   * Index of the tab last tapped; swipes do not update it.
   */
  private int FLAG = 0;

  /**
   * Maps three message codes to showing the progress dialog, dismissing it, or a long toast built
   * from arg1; any other code does nothing.
   */
  private Handler mHandler = new Handler() {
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
            AppToast.showLongText(mContext, msg.arg1);
          }
          break;
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lan_mao);
    ButterKnife.bind(this);
    mTopBar.setActivity(this);
    initView();
  }

  private void initView() {
    // Gives tab 0 its selected look directly, matching the pager's starting page before any page
    // change is reported.
    tvRecommend.setBackground(getResources().getDrawable(R.drawable.tab_left_selected));
    tvRecommend.setTextColor(Color.WHITE);
    tvRecommend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        FLAG = 0;
        changeBackground(FLAG);
        // When the page actually changes, onPageSelected restyles the labels again with the same
        // result.
        vpLanMaoPager.setCurrentItem(FLAG);
      }
    });

    tvMyFinace.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        FLAG = 1;
        changeBackground(FLAG);
        vpLanMaoPager.setCurrentItem(FLAG);
      }
    });

    MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
    vpLanMaoPager.setAdapter(myAdapter);

    //添加vp页面切换监听
    vpLanMaoPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      // Position is 0 or 1, since getCount returns 2, which matches the two cases in
      // changeBackground.
      @Override public void onPageSelected(int position) {
        changeBackground(position);
      }
    });
  }

  /**
   * Position 0 gives the left label the selected drawable with white text, and the right label the
   * unselected drawable with the theme color; position 1 swaps them. Any other value changes
   * nothing.
   */
  private void changeBackground(int position) {
    switch (position) {
      case 0:
        tvRecommend.setBackground(getResources().getDrawable(R.drawable.tab_left_selected));
        tvRecommend.setTextColor(Color.WHITE);
        tvMyFinace.setBackground(getResources().getDrawable(R.drawable.tab_right_unselected));
        tvMyFinace.setTextColor(Color.parseColor("#F13627"));
        break;

      case 1:
        tvRecommend.setBackground(getResources().getDrawable(R.drawable.tab_left_unselected));
        tvRecommend.setTextColor(Color.parseColor("#F13627"));//主题色
        tvMyFinace.setBackground(getResources().getDrawable(R.drawable.tab_right_selected));
        tvMyFinace.setTextColor(Color.WHITE);
        break;
    }
  }

  /**
   * A state pager adapter can destroy off-screen fragments and call getItem again when a page
   * comes back. getItem may therefore run more than once per position.
   */
  class MyAdapter extends FragmentStatePagerAdapter {

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Returns a new fragment on each call, so a page rebuilt after being destroyed starts from a
     * fresh instance.
     */
    @Override
    public Fragment getItem(int i) {
      // 第 0 页推荐，第 1 页我的理财，与上方两个标签对应
      return i == 0 ? new RecFragment() : new MyFinaceFragment();
    }

    @Override
    public int getCount() {
      // Fixed at two, one page per tab label.
      return 2;
    }
  }
}
