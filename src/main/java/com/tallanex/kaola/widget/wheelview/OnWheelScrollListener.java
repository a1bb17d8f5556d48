package com.tallanex.kaola.widget.wheelview;

/**
 * @Description: 滚轮滚动监听
 */
public interface OnWheelScrollListener {
    /**
     * 开始滚动
     * @param wheel 滚轮
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 完成滚动
     * @param wheel 滚轮
     */
    void onScrollingFinished(WheelView wheel);
}
