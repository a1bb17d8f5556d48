// Stand-in for the XListView of the SwipeMenuListView library: a ListView with a pull-down refresh header
// (list position 0) and a load-more footer (tap it or pull up at the end) that call its IXListViewListener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    private static final float OFFSET_RADIO = 1.8f;

    private final TextView mHeaderText;
    private final TextView mFooterView;
    private final int mPullDelta;
    private float mLastY = -1;
    private int mFooterPull;
    private String mRefreshTime;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private IXListViewListener mListener;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDelta = (int) (60 * getResources().getDisplayMetrics().density);
        // 头部高度由内层 TextView 的高度决定，0 即隐藏
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setFooterPull(0);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        removeFooterView(mFooterView);
        if (enable) {
            addFooterView(mFooterView, null, false);
        }
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
        setHeaderHeight(mHeaderText.getLayoutParams().height);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // The header collapses at once here and after each pull, where the library scrolls it back
        // with an animation.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        // The footer's pull padding also resets at once, where the library animates it back.
        setFooterPull(0);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderText.setLayoutParams(params);
        String state = mPullRefreshing ? "正在刷新..." : height > mPullDelta ? "松开刷新数据" : "下拉刷新";
        mHeaderText.setText(mRefreshTime == null ? state : state + "\n上次更新时间：" + mRefreshTime);
    }

    private void setFooterPull(int pull) {
        mFooterPull = Math.max(0, pull);
        int padding = mPullDelta / 4;
        mFooterView.setPadding(0, padding, 0, padding + mFooterPull);
        mFooterView.setText(mPullLoading ? "正在加载..." : mFooterPull > mPullDelta ? "松开载入更多" : "查看更多");
    }

    private void startLoadMore() {
        if (mEnablePullLoad && !mPullLoading && mListener != null) {
            mPullLoading = true;
            setFooterPull(0);
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        int headerHeight = mHeaderText.getLayoutParams().height;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerHeight + deltaY / OFFSET_RADIO));
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0)) {
                    setFooterPull((int) (mFooterPull - deltaY / OFFSET_RADIO));
                }
                break;
            default:
                mLastY = -1;
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (!mPullRefreshing && headerHeight > 0) {
                    if (up && headerHeight > mPullDelta && mListener != null) {
                        mPullRefreshing = true;
                        setHeaderHeight(mPullDelta);
                        mListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (mFooterPull > 0) {
                    boolean load = up && mFooterPull > mPullDelta;
                    setFooterPull(0);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {

        void onRefresh();

        void onLoadMore();
    }
}
