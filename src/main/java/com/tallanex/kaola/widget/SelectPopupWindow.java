/*
 * Shows a full-screen popup with a half-transparent background, two buttons sharing one click
 * listener, and a touch handler on the root. Neither button dismisses the popup, so the caller's
 * listener must. A finger lifted above pop_layout dismisses it.
 */
package com.tallanex.kaola.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tallanex.kaola.R;

/**
 * 底部退出登录弹窗：quitBtn 与 cancelBtn 都交给传入的监听，由调用方按 id 区分；点在弹窗外关闭。
 */
public class SelectPopupWindow extends PopupWindow {
	private View mMenuView;

	@SuppressLint("InflateParams")
	public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.select_popup_quit, null);
		mMenuView.findViewById(R.id.quitBtn).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.cancelBtn).setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup receive key events such as back.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// 半透明背景
		this.setBackgroundDrawable(new ColorDrawable(0x66000000));
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// 在按钮区域上方抬起时关闭
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				// A release at or below the top of pop_layout keeps the popup open.
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
					dismiss();
				}
				// Returning true consumes every touch on the root, including those that do not
				// dismiss.
				return true;
			}
		});
	}
}
