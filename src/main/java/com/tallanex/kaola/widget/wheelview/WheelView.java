/*
 * Draws a vertical picker of adapter items centred on a fractional position measured in items,
 * with the selected row between two lines. Drags move position directly. Flings and taps run a
 * Scroller whose offset computeScroll turns back into position. When motion ends, justify snaps to
 * the nearest whole item. updateCurrentItem rounds position to the selected index and notifies the
 * change listeners whenever the index changes. Call setViewAdapter before use.
 */
package com.tallanex.kaola.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 滚轮控件，上下拖动或快速滑动选择一项，停下时对齐到最近的一项
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    /**
     * Sets both the measured height in rows and the divisor for each row's height. With 5, the
     * centre shows plus two rows above and two below.
     */
    private int visibleItems = 5;
    /**
     * When true, indexes wrap with mod, so position may move past the item count while currentItem
     * stays in range.
     */
    private boolean isCyclic;
    private int currentItem;
    /** 当前位置，以项为单位；停下时为整数 */
    private float position;
    /** 滚动动画开始时的位置 */
    private float scrollBase;
    /**
     * True from the first drag, fling or tap scroll until computeScroll finds the wheel resting on
     * a whole item.
     */
    private boolean isScrolling;
    /**
     * While a finger is down, computeScroll does not snap, so a drag is not pulled back
     * mid-gesture.
     */
    private boolean isTouching;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    /** 绘制各项时复用的视图 */
    private View itemView;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        linePaint.setColor(0xFFC8C8C8);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Dropping the cached view keeps the new adapter from receiving a view built by the old
        // one.
        itemView = null;
        int count = viewAdapter.getItemsCount();
        // 新数据比原来少时（如大月换成二月），选中项落到最后一项
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
            position = currentItem;
        }
        // Item size may change with the data, so the wheel is measured again.
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // A cyclic index wraps, so -1 with 12 items becomes 11. Otherwise it is clamped to 0
        // through count-1.
        index = isCyclic ? mod(index, count) : Math.max(0, Math.min(index, count - 1));
        // Stops any fling so computeScroll does not overwrite the new position.
        scroller.forceFinished(true);
        position = index;
        // Listeners are notified only if the rounded index actually changes.
        updateCurrentItem();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * 点击某一项：滚到该项。offset 为该项离中间一项的行数
     */
    protected void onItemClicked(int item, int offset) {
        // A positive offset moves position forward by that many items. For example, offset 2 with
        // 60 px rows scrolls 120 px.
        startScrolling(offset * getItemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Size comes from item 0 measured at its natural size, so every row is taken to be
            // that size. The height is that row times visibleItems.
            itemView = withLayoutParams(viewAdapter.getItem(0, itemView, null));
            itemView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = itemView.getMeasuredWidth();
            height = itemView.getMeasuredHeight() * visibleItems;
        }
        // With no items, the wheel asks for 0 by 0, subject to the parent's spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        // This is the top of the centre row: a height of 300 with 60 px rows gives 120.
        float centerTop = (getHeight() - itemHeight) / 2f;
        // One extra row beyond half the visible count is drawn on each side, so edge rows stay
        // filled while scrolling. For example, 5 visible rows at position 3.4 draw i from 0 to 7.
        int half = visibleItems / 2 + 1;
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            View view;
            if (isCyclic) {
                // Cyclic wheels draw every row from its wrapped index, so the last item appears
                // above item 0.
                view = viewAdapter.getItem(mod(i, count), itemView, null);
            } else if (i >= 0 && i < count) {
                view = viewAdapter.getItem(i, itemView, null);
            } else {
                view = viewAdapter.getEmptyItem(itemView, null);
            }
            if (view == null) {
                // A null empty item, as NumericWheelDateAdapter returns, leaves that row blank.
                continue;
            }
            // The last drawn view is kept for the next getItem call. Each row is therefore
            // measured, laid out and drawn before the next row rewrites the same view.
            itemView = withLayoutParams(view);
            view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Row i sits (i - position) rows from the centre, so position 3.5 puts row 3 half a
            // row above it.
            canvas.translate(0, centerTop + (i - position) * itemHeight);
            view.draw(canvas);
            canvas.restore();
        }
        // 中间选中项的上下分隔线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignored touches are still consumed, so they do not reach views below.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            // Keeps a scrolling parent from taking the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            // A drag without a fling leaves the Scroller finished, so the snap starts here. After
            // a fling, computeScroll snaps once the fling ends.
            if (isScrolling && scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller offsets are pixels counted from 0. Position is the start position plus
            // pixels divided by row height, so base 2 plus 90 px with 60 px rows gives 3.5.
            position = scrollBase + scroller.getCurrY() / (float) getItemHeight();
            // moveBy(0) only applies clamping, the index update and the redraw.
            moveBy(0);
        } else if (isScrolling && !isTouching) {
            // If position is more than 0.001 of a row off, another short scroll snaps it.
            // Otherwise the wheel settles and reports that scrolling finished.
            if (Math.abs(position - Math.round(position)) > 0.001f) {
                justify();
            } else {
                // A cyclic wheel resets position to the wrapped index so it does not grow without
                // bound.
                position = isCyclic ? currentItem : Math.round(position);
                isScrolling = false;
                notifyScrollingFinished();
                invalidate();
            }
        }
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any running fling or snap where it is.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            beginScrolling();
            // distanceY is the last move reversed, so dragging up gives a positive value and moves
            // forward through the items.
            moveBy(distanceY / getItemHeight());
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            beginScrolling();
            // The fling starts at Scroller offset 0 from this base, and computeScroll adds the
            // offset to it.
            scrollBase = position;
            int itemHeight = getItemHeight();
            // Non-cyclic bounds keep the fling between item 0 and the last item: at position 3
            // with 60 px rows, it can go down to -180 px. Cyclic wheels get half the int range on
            // each side.
            int minY = isCyclic ? -Integer.MAX_VALUE / 2 : (int) (-position * itemHeight);
            int maxY = isCyclic ? Integer.MAX_VALUE / 2
                    : (int) ((viewAdapter.getItemsCount() - 1 - position) * itemHeight);
            // Velocity is negated so that a downward flick moves back toward earlier items.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, minY, maxY);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Rounds to the number of rows between the tap and the centre: a tap 100 px below
            // centre with 60 px rows gives 2.
            int offset = Math.round((e.getY() - getHeight() / 2f) / getItemHeight());
            int item = currentItem + offset;
            int count = viewAdapter.getItemsCount();
            if (isCyclic) {
                onItemClicked(mod(item, count), offset);
            } else if (item >= 0 && item < count) {
                onItemClicked(item, offset);
            }
            return true;
        }
    };

    private void beginScrolling() {
        // This guard makes the scroll-started notification fire once per scroll, not on every drag
        // event.
        if (!isScrolling) {
            isScrolling = true;
            notifyScrollingStarted();
        }
    }

    /** 从当前位置平滑滚动 dy 像素 */
    private void startScrolling(int dy) {
        beginScrolling();
        scrollBase = position;
        // Animates over 300 ms, and computeScroll picks up the offsets as the view redraws.
        scroller.startScroll(0, 0, 0, dy, 300);
        invalidate();
    }

    /** 对齐到最近的一项 */
    private void justify() {
        // Scrolls the rounded pixel distance to the nearest whole item: position 3.3 with 60 px
        // rows scrolls -18 px.
        startScrolling(Math.round((Math.round(position) - position) * getItemHeight()));
    }

    private void moveBy(float items) {
        position += items;
        if (!isCyclic) {
            // Non-cyclic positions are clamped to 0 through count-1, so a drag stops at the ends.
            position = Math.max(0, Math.min(position, viewAdapter.getItemsCount() - 1));
        }
        updateCurrentItem();
        invalidate();
    }

    private void updateCurrentItem() {
        int item = Math.round(position);
        if (isCyclic) {
            // The index wraps, so position -1 with 12 items selects 11.
            item = mod(item, viewAdapter.getItemsCount());
        }
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            notifyChangingListeners(old, item);
        }
    }

    /** 项视图没有父视图，需自带 LayoutParams 才能测量和复用 */
    private static View withLayoutParams(View view) {
        // Existing params are kept, and only views without any get MATCH_PARENT by WRAP_CONTENT.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private int getItemHeight() {
        // Returns at least 1 px, so before layout, when the height is 0, dividing by row height
        // never divides by zero.
        return Math.max(1, getHeight() / visibleItems);
    }

    private static int mod(int value, int count) {
        // Adding count before the second % keeps negative values in range: -1 gives 11 with 12
        // items, where Java's % alone would give -1.
        return ((value % count) + count) % count;
    }
}
