/*
 * Turns ViewPager visibility hints into two subclass callbacks. onFragmentFirstVisible fires at
 * most once per instance, and onFragmentVisibleChange fires on each hint once a view exists. A
 * hint that arrives before the view is created is replayed from onViewCreated by checking
 * getUserVisibleHint.
 */
package com.tallanex.kaola.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载 Fragment：在 ViewPager 中可见性变化时回调 onFragmentVisibleChange，第一次可见时回调
 * onFragmentFirstVisible。
 */
public class BaseFragment extends Fragment {

	private boolean isFirstVisible = true;
	private boolean isReuseView = true;
	private View rootView;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (rootView == null) {
			return;
		}
		if (isFirstVisible && isVisibleToUser) {
			onFragmentFirstVisible();
			isFirstVisible = false;
		}
		onFragmentVisibleChange(isVisibleToUser);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// With reuse on, rootView survives onDestroyView, so recreating the view does not fire the
		// visibility callbacks again.
		if (rootView == null) {
			rootView = view;
			if (getUserVisibleHint()) {
				if (isFirstVisible) {
					onFragmentFirstVisible();
					isFirstVisible = false;
				}
				onFragmentVisibleChange(true);
			}
		}
		super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (!isReuseView) {
			rootView = null;
		}
	}

	/** 是否复用第一次创建的 View */
	protected void reuseView(boolean isReuse) {
		isReuseView = isReuse;
	}

	protected void onFragmentFirstVisible() {
	}

	protected void onFragmentVisibleChange(boolean isVisible) {
	}
}
