package com.tallanex.kaola.widget.wheelview;

/**
 * Supplies wheel items as strings; WheelViewAdapter supplies Views instead.
 */
public interface WheelAdapter {
    /**
     * 获取数据源大小
     *
     * @return 获取数据源大小
     */
    int getItemsCount();

    /**
     * 根据下标获取数据源
     *
     * @param index 下标
     * @return 数据源的某一下标数据
     */
    String getItem(int index);

    /**
     * 获取数据源名称的最大长度
     *
     * @return 最大长度
     */
    int getMaximumLength();
}
