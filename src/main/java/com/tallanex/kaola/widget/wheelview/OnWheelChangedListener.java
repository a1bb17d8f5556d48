package com.tallanex.kaola.widget.wheelview;

/**
 * @Description: 滚轮滚动监听
 */
public interface OnWheelChangedListener {
    /**
     * 当前item发生改变回调函数
     *
     * @param wheel    滚轮
     * @param oldValue 老的Item下标
     * @param newValue 当前选中的Item下标
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
