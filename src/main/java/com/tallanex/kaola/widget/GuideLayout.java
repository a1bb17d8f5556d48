/*
 * Fills the layout with a new ViewPager that pages through the given views in list order once init
 * is called.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 引导页：把给出的页面放进 ViewPager 左右滑动。
 */
public class GuideLayout extends FrameLayout {

  public GuideLayout(Context context) {
    super(context);
  }

  /**
   * Each call adds another ViewPager above any earlier one.
   */
  public void init(final List<View> views) {
    ViewPager pager = new ViewPager(getContext());
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return views.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      // Pages are the list's own views: each one is added to the container and returned as its
      // key, and isViewFromObject compares that key by identity.
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }
}
