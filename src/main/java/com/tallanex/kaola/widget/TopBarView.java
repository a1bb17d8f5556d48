/*
 * A top bar that inflates top_bar_view into itself and exposes a back button, a title, a right
 * text and a right image. Only the two-argument constructor inflates the layout and finds these
 * child views, and it routes clicks on all three through one listener that dispatches by view id.
 * Back and the right text act on the activity given to setActivity. Back finishes that activity,
 * or calls CloseActivity.close when setFinishAll(true) was set. The right text opens a screen
 * chosen by comparing its current text with string resources.
 */
package com.tallanex.kaola.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.BusinessHandleActivity;
import com.tallanex.kaola.activity.MyBillActivity;
import com.tallanex.kaola.app.CloseActivity;

public class TopBarView extends LinearLayout {


    private LinearLayout mTopBack;
    private TextView mTvBack;
    public TextView mTvTitle;
    public TextView mTvRight;
    public ImageView mIvRight;
    private Activity mActivity;
    /**
     * Set by setFinishAll and read only when the back button is clicked.
     */
    private boolean isAllFinish = false;

    public void setFinishAll(boolean flag) {
        isAllFinish = flag;
    }

    public TextView getmTvRight() {
        return mTvRight;

    }

    public void setmTvRight(TextView mTvRight) {
        this.mTvRight = mTvRight;
    }

    /**
     * Also shows the back button, since back does nothing until an activity is known.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        setLeftVisible(true);
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRightText(String right) {
        mTvRight.setText(right);
    }

    /**
     * Takes a boxed Boolean, so a null argument fails when it is unboxed in the if.
     */
    public void setRightVisible(Boolean ishow) {
        if (ishow)
            mIvRight.setVisibility(VISIBLE);
        else
            mIvRight.setVisibility(GONE);
    }

    public void setLeftVisible(boolean ishow) {
        if (ishow)
            mTopBack.setVisibility(VISIBLE);
        else
            mTopBack.setVisibility(GONE);
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public void setmIvRight(ImageView mIvRight) {
        this.mIvRight = mIvRight;
    }

    public TextView getmTvBack() {
        return mTvBack;
    }

    public void setmTvBack(TextView mTvBack) {
        this.mTvBack = mTvBack;
    }

    public LinearLayout getmTopBack() {
        return mTopBack;
    }

    public void setmTopBack(LinearLayout mTopBack) {
        this.mTopBack = mTopBack;
    }

    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot true adds the inflated views as children of this bar, which lets
        // findViewById below find them.
        LayoutInflater.from(context).inflate(R.layout.top_bar_view, this,
                true);
        mTopBack = (LinearLayout) findViewById(R.id.top_back_btn);
        mTvBack = (TextView) findViewById(R.id.top_back_tv);
        mTvTitle = (TextView) findViewById(R.id.top_title);
        mTvRight = (TextView) findViewById(R.id.top_right_tv);
        mIvRight = (ImageView) findViewById(R.id.top_right_btn);
        mTopBack.setOnClickListener(onClickListener);
        mTvRight.setOnClickListener(onClickListener);
        mIvRight.setOnClickListener(onClickListener);
    }


    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // With no activity set, a back click is ignored.
                case R.id.top_back_btn:
                    if (mActivity != null) {
                        if (isAllFinish) {
                            CloseActivity.close(mActivity);
                        } else
                            mActivity.finish();
                    }
                    break;
                case R.id.top_right_tv:
                    Intent intent = null;
                    // The target depends on the shown text: text equal to the bill string opens
                    // MyBillActivity, text equal to business_handle opens BusinessHandleActivity,
                    // and any other text does nothing. mActivity is used here without a null
                    // check, so setActivity must come first.
                    if (mTvRight.getText().toString().equals(getResources().getString(R.string.bill))) {

                        intent = new Intent(mActivity, MyBillActivity.class);
                        mActivity.startActivity(intent);

                    } else if (mTvRight.getText().toString().equals(getResources().getString(R.string.business_handle))) {

                        intent = new Intent(mActivity, BusinessHandleActivity.class);
                        // Copies the current activity's intent extras into the new intent.
                        intent.putExtras(mActivity.getIntent());
                        mActivity.startActivity(intent);

                    }
                    break;
                // The right image is registered with this listener, but its click has no action
                // here.
                case R.id.top_right_btn:
                    break;
                default:
                    break;
            }
        }
    };


}
