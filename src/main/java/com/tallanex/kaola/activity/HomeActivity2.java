/*
 * Shows three fragments in a ViewPager under a three-item bottom bar that is kept in step with the
 * current page. onCreate binds views, reads an ad image URL, its click target and a notice text
 * from the launch intent, sets up the pager and its listeners, then shows the popups. Swipes reach
 * onPageSelected and taps reach onClick, and both call homeCheck, personalCheck or machineCheck to
 * restyle the bar. onRightCLick jumps to page 2, and the back key needs two presses within three
 * seconds before a finish broadcast is sent.
 */
package com.tallanex.kaola.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.fragment.FragmentFactory;
import com.tallanex.kaola.listener.HomeRightListener;
import com.tallanex.kaola.widget.AdPopUpDialog;
import com.tallanex.kaola.widget.CommentTipDialog;

public class HomeActivity2 extends FragmentActivity implements HomeRightListener,View.OnClickListener {

    /**
     * View fields filled by ButterKnife.bind in onCreate and nulled again by the binding's unbind,
     * so none of them can be used before bind.
     */
    RelativeLayout home;
    ViewPager myViewPager;
    RelativeLayout layout_today;
    RelativeLayout layout_machine;
    RelativeLayout layout_personal;
    ImageView image_home;
    ImageView image_machine;
    ImageView image_person;
    TextView text_home;
    TextView text_machine;
    TextView text_personal;

    /**
     * Created only when imgUrl is non-empty; enterClick dismisses it after starting
     * AssistActivity.
     */
    private AdPopUpDialog adDialog;
    private String targetUrl;//广告跳转地址
    private String imgUrl;//广告图片地址
    private String notice;//公告内容

    @Override
    public View onCreatePanelView(int featureId) {

        return super.onCreatePanelView(featureId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home2);
        InitApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Any of the three extras may be null; showDialog skips each popup whose value is missing.
        imgUrl=getIntent().getStringExtra("imgUrl");
        targetUrl=getIntent().getStringExtra("targetUrl");
        notice=getIntent().getStringExtra("notice");
       initData();
        showDialog();
    }

    private void initData() {
        // All three bar items share this activity's onClick, which tells them apart by view id.
        layout_today.setOnClickListener(this);
        layout_machine.setOnClickListener(this);
        layout_personal.setOnClickListener(this);

        // A limit of 3 covers the three pages, so every fragment stays alive once created.
        myViewPager.setOffscreenPageLimit(3);
        myViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 exist, because getCount returns 3.
                switch (position){
                    case 0:
                        // Page 1 is personal and page 2 is machine, so the cases do not follow the
                        // order in which the bar fields are declared.
                        homeCheck();
                        break;
                    case 1:
                        personalCheck();
                        break;
                    case 2:
                        machineCheck();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows a notice dialog when notice is non-null, with one button that only dismisses it and no
     * way to cancel it with back, and an ad dialog when imgUrl is non-empty; both can be open at
     * once.
     */
    public void showDialog() {
        if (notice!=null){
            final CommentTipDialog dialog = new CommentTipDialog(HomeActivity2.this, R.style.mydialog);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setTipInfo("公告", notice, "确定");
            dialog.setClicklistener(new CommentTipDialog.ClickListenerInterface() {
                @Override
                public void doClickListener() {
                    dialog.dismiss();
                }
            });
        }


         // A tap while targetUrl is null neither opens anything nor dismisses the dialog.
         if (imgUrl != null&& !"".equals(imgUrl)) {
            adDialog = new AdPopUpDialog(HomeActivity2.this, R.style.mydialog, false);
            adDialog.setUrl(imgUrl);
            adDialog.setAdOnClickListener(new AdPopUpDialog.AdOnClickListener() {
                @Override
                public void enterClick() {
                    if (targetUrl != null) {
                        Intent intent = new Intent(HomeActivity2.this, AssistActivity.class);
                        intent.putExtra("display", 7);
                        intent.putExtra("targetUrl", targetUrl);
                        startActivity(intent);
                        adDialog.dismiss();
                    }
                }

                @Override
                public void quickClick() {

                }
            });
            adDialog.show();
        }
    }


    private class MyFragmentAdapter extends FragmentPagerAdapter{


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // so FragmentFactory is normally asked once per page.
            return FragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            // Page indexes are 0 for home, 1 for personal and 2 for machines, matching onPageSelected and onClick.
            return 3;
        }
    }

    /**
     * Page 2 is the machine page; when the page changes, setCurrentItem fires onPageSelected,
     * which restyles the bar.
     */
    @Override
    public void onRightCLick() {
        myViewPager.setCurrentItem(2);
    }

    @Override
    public void onClick(View v) {
        // Each tap restyles the bar and then moves the pager; when the page actually changes,
        // onPageSelected applies the same style again.
        switch (v.getId()){
            case R.id.layout_today:
                homeCheck();
                myViewPager.setCurrentItem(0);
                break;
            case R.id.layout_machine:
                machineCheck();
                myViewPager.setCurrentItem(2);
                break;
            case R.id.layout_personal:
                personalCheck();
                myViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights one item with its pressed icon and rgb(61,164,255) text and greys the other two.
     * Each of the three check methods sets all six views, so the result never depends on the
     * previous state.
     */
    public void homeCheck(){
        image_home.setImageResource(R.drawable.home_press);
        image_machine.setImageResource(R.drawable.machine_unpress);
        image_person.setImageResource(R.drawable.personal_unpress);
        text_home.setTextColor(Color.rgb(61,164,255));
        text_machine.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
    }

    public void machineCheck(){
        image_home.setImageResource(R.drawable.home_unpress);
        image_machine.setImageResource(R.drawable.machine_press);
        image_person.setImageResource(R.drawable.personal_unpress);
        text_machine.setTextColor(Color.rgb(61,164,255));
        text_home.setTextColor(Color.GRAY);
        text_personal.setTextColor(Color.GRAY);
    }

    public void personalCheck(){
        image_home.setImageResource(R.drawable.home_unpress);
        image_machine.setImageResource(R.drawable.machine_unpress);
        image_person.setImageResource(R.drawable.personal_press);
        text_personal.setTextColor(Color.rgb(61,164,255));
        text_home.setTextColor(Color.GRAY);
        text_machine.setTextColor(Color.GRAY);
    }

    /**
     * Sets the alpha of the whole window, from 0 for fully transparent to 1 for opaque, for
     * example 0.5 to dim it and 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Time of the last back press that showed the toast; it starts at 0, so the first press is
     * always 3000 ms or more later.
     */
    private long preTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击屏幕的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 两次点击退出：间隔不足3秒则退出
            long currentTime = System.currentTimeMillis();
            // Example: presses at 10000 and 11500 ms differ by 1500, which is under 3000, so the
            // second press sends the finish broadcast; a press at 14000 after one at 10000 shows
            // the toast again and resets preTime.
            if ((currentTime - preTime) >= 3000) {
                Toast.makeText(HomeActivity2.this, "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
                preTime = currentTime;
                return true;
            } else {
                // 退出应用程序

                Intent intent2 = new Intent().setAction("finish");
               // After the broadcast the key event still falls through to super.onKeyDown, so the
               // default back handling also runs for this press.
               sendBroadcast(intent2);

            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
