/*
 * Shows a loan-products screen with an auto-scrolling image banner, a dot indicator and a set of
 * entries whose click handlers each start another screen. onCreate binds the views and sets the
 * top bar title from the incoming business_name extra. It then builds the dots in info(), attaches
 * a pager with an effectively endless page range, and starts a Handler loop that moves the pager
 * forward. The banner image, the highlighted dot and the scroll loop all come from the same page
 * index taken modulo strimage.length. onDestroy clears pending Handler messages so the loop ends
 * with the activity.
 */
package com.tallanex.kaola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.LPhone;
import com.tallanex.kaola.widget.TopBarView;

import java.util.ArrayList;

public class NewLoanActivity extends BaseActivity {

    private Activity mContext = this;

    private Bundle bundle;
    /**
     * ButterKnife.bind in onCreate fills these package-private fields through
     * NewLoanActivity_ViewBinding, which also wires the click methods below; they are null before
     * that call and after unbind.
     */
    TopBarView mTopBar;
    ViewPager vpPager;
    LinearLayout ll_dot;
    ImageView mIvNiwodai;
    ImageView mIvStudent;
    ImageView mIvWhiteCollar;
    ImageView mIvUzu;
    ImageView mIvPhone;
    ImageView mIvQianmi;

    /**
     * Holds one dot per banner image, in strimage order, so dot i stands for every page where
     * position % strimage.length == i.
     */
    private ArrayList<ImageView> listImage;

    /**
     * The length of this array sets both the number of dots and the modulus that maps a page to an
     * image.
     */
    private int[] strimage = {R.drawable.consume, R.drawable.paipaidai, R.drawable.pingan};

    private LPhone phone;
    private static LoanIsNewInterface isNewInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_loan);
        // Must run before any view field is touched, since it assigns mTopBar, vpPager, ll_dot and
        // the marker images.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // getExtras() is used without a null check, so this screen expects an Intent carrying a
        // business_name extra.
        bundle = getIntent().getExtras();
        mTopBar.setTitle(bundle.getString("business_name"));
        mTopBar.setRightText(getResources().getString(R.string.business_handle));
        // Builds listImage before the page listener is attached, because onPageSelected indexes
        // into it.
        info();

        // Endless banner: the page index wraps around the image list
        vpPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView img = new ImageView(NewLoanActivity.this);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                // Maps any page to an image by modulo: with three images, page 15001 shows
                // strimage[1] and page 15003 wraps back to strimage[0].
                img.setImageResource(strimage[position % strimage.length]);

                container.addView(img);

                return img;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A practically unbounded count lets swipes and the auto-scroll keep moving
                // forward without reaching an end. ViewPager only instantiates pages near the
                // current one, so the large count does not create that many views.
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        // Starts in the middle of the range so backward swipes also have room. 3 * 5000 = 15000
        // and 15000 % 3 == 0, so the first image and dot 0 line up with the state info() sets up.
        vpPager.setCurrentItem(strimage.length * 5000);
        vpPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < listImage.size(); i++) {
                    // The selected dot gets dot_normal and every other dot gets dot_focus, the
                    // same pairing info() gives dot 0 at start.
                    if (i == position % strimage.length) {
                        listImage.get(i).setImageResource(R.drawable.dot_normal);
                    } else {
                        listImage.get(i).setImageResource(R.drawable.dot_focus);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The first advance comes after one second; handleMessage then reschedules one every three
        // seconds.
        handler.sendEmptyMessageDelayed(0, 1000);
    }


    /**
     * Adds one 7dp dot per banner image to ll_dot, with 3dp margins on the left, right and bottom;
     * dot 0 starts as the selected one to match page 15000.
     */
    private void info() {
        listImage = new ArrayList<>();
        listImage.clear();
        phone = new LPhone(this);
        for (int i = 0; i < strimage.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LPhone.dp2px(this, 7.0F), LPhone.dp2px(this, 7.0F));
            ImageView img = new ImageView(this);
            if (i == 0) {
                img.setImageResource(R.drawable.dot_normal);
            } else {
                img.setImageResource(R.drawable.dot_focus);
            }
            lp.setMargins(LPhone.dp2px(this, 3.0F), 0, LPhone.dp2px(this, 3.0F), LPhone.dp2px(this, 3.0F));
            listImage.add(img);
            ll_dot.addView(img, lp);
        }

    }



    // Advances the banner one page and reschedules itself
    private Handler handler = new Handler() {
        // Each what == 0 message moves to the next page, which fires onPageSelected and updates
        // the dots. The handler then posts itself again, so the loop runs until onDestroy removes
        // the pending message.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int n = vpPager.getCurrentItem() + 1;
                vpPager.setCurrentItem(n);
                handler.sendEmptyMessageDelayed(0, 3000);
            }

        }
    };

    /**
     * Starts AssistActivity with a display extra; each entry below that targets AssistActivity
     * passes its own display value.
     */
    public void paiPai() //牌牌贷
    {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 9);
        startActivity(intent);

    }

    public void quickPay() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 10);
        startActivity(intent);
    }


    public void niwodai() //你我贷
    {

        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 13);
        startActivity(intent);

    }

    public void student() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 14);
        startActivity(intent);
    }

    public void whiteCollar() {
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 15);
        startActivity(intent);
    }

    /**
     * Unlike the other entries, this one starts LoanActivity and attaches an empty Bundle as
     * extras.
     */
    public void pingan() //平安保险
    {
        Intent intent = new Intent(mContext, LoanActivity.class);
        Bundle bundle2 = new Bundle();
        intent.putExtras(bundle2);
        startActivity(intent);
    }

    public void uzu() {
        // Hides this marker before leaving, so it stays hidden when the user returns to this
        // instance. uzu, phone and qianmi do this; niwodai, student and whiteCollar leave their
        // markers as they are.
        mIvUzu.setVisibility(View.GONE);
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 18);
        startActivity(intent);
    }

    public void phone() {
        mIvPhone.setVisibility(View.GONE);
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 19);
        startActivity(intent);
    }

    public void qianmi() {
        mIvQianmi.setVisibility(View.GONE);
        Intent intent = new Intent(this, AssistActivity.class);
        intent.putExtra("display", 20);
        startActivity(intent);
    }

    public void more() {
        // Opens no screen; it only shows the no_open text as a long toast.
        AppToast.showLongText(mContext, getString(R.string.no_open));
    }

    @Override
    protected void onDestroy() {
        // Drops the pending advance message so the Handler stops posting to this activity's pager
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stores the callback in a static field that is shared by all instances and outlives any one
     * of them; a later call overwrites it.
     */
    public static void setLoanIsNewListener(LoanIsNewInterface newInterface) {
        isNewInterface = newInterface;
    }

    public interface LoanIsNewInterface {
        void loanIsNewListener(boolean isNew);
    }
}
