/*
 * Callback contract with one no-argument method, so an implementation carries whatever state it
 * needs itself.
 */
package com.tallanex.kaola.listener;

/**
 * 首页标题栏右侧按钮的点击回调。
 */
public interface HomeRightListener {

	void onRightCLick();
}
