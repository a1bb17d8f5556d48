/*
 * Callback given the WheelDataView and its old and new values after a change.
 */
package com.tallanex.kaola.widget.wheelview;

/**
 * @Description: 滚轮滚动监听
 */
public interface OnWheelDateChangedListener {

    void onChanged(WheelDataView wheel, int oldValue, int newValue);
}
