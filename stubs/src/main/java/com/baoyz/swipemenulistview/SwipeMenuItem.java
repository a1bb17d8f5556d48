// Stand-in for baoyz SwipeMenuListView's SwipeMenuItem (one button of a swipe menu).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private String title;
    private int titleColor;
    private int titleSize;

    /**
     * The context is ignored here; the library keeps it to resolve resource-id backgrounds, icons
     * and titles.
     */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** 单位 sp */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
