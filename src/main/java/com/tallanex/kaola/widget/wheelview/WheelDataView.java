/*
 * Keeps its own listener lists and passes itself as the source to each listener. In every notify
 * hook, the base class's listeners run first and then these. Listeners added here are separate
 * from those added through the base type. Each add appends, so a listener added twice is called
 * twice. Click listeners exist only in this subclass.
 */
package com.tallanex.kaola.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 日期滚轮，与 WheelView 相同，监听器回传 WheelDataView
 */
public class WheelDataView extends WheelView {

    private final List<OnWheelDateChangedListener> dateChangingListeners = new ArrayList<>();
    private final List<OnWheelDateScrollListener> dateScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    public WheelDataView(Context context) {
        super(context);
    }

    public WheelDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addChangingListener(OnWheelDateChangedListener listener) {
        dateChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelDateScrollListener listener) {
        dateScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        super.notifyChangingListeners(oldValue, newValue);
        for (OnWheelDateChangedListener listener : dateChangingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void notifyScrollingStarted() {
        super.notifyScrollingStarted();
        for (OnWheelDateScrollListener listener : dateScrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void notifyScrollingFinished() {
        super.notifyScrollingFinished();
        for (OnWheelDateScrollListener listener : dateScrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    protected void onItemClicked(int item, int offset) {
        // Calling super first starts the scroll to the tapped item before the click listeners run.
        // For cyclic wheels, item is already the wrapped index.
        super.onItemClicked(item, offset);
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }
}
