package com.tallanex.kaola.widget.wheelview;

/**
 * @Description: 滚轮点击Item监听
 */
public interface OnWheelClickedListener {
    /**
     * 当前Item点击事件
     *
     * @param wheel    滚轮
     * @param itemIndex 当前item
     */
    void onItemClicked(WheelDataView wheel, int itemIndex);

}
