/*
 * Builds a popup from the pop_window layout with two buttons, select_pic and take_pic, both wired
 * to the listener the caller passes in. It spans the full width, takes its height from the
 * activity window's attributes, is focusable, animates with AnimBottom and draws a translucent
 * black backdrop. A touch released above the pop_layout view closes it.
 */
package com.tallanex.kaola.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tallanex.kaola.R;

public class SelectPopWindow extends PopupWindow {
	private View mMenuView;
	private Button take_pic;
	private Button select_pic;

	@SuppressLint("InflateParams")
	public SelectPopWindow(Activity context, View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_window, null);
		select_pic = (Button) mMenuView.findViewById(R.id.select_pic);
		take_pic = (Button) mMenuView.findViewById(R.id.take_pic);
		// Both buttons share one listener, so the caller receives the clicked Button and must tell
		// the two apart itself.
		select_pic.setOnClickListener(listener);
		take_pic.setOnClickListener(listener);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(context.getWindow().getAttributes().height);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {

				// getTop is measured from pop_layout's parent; a release at y 120 against a top of
				// 400 dismisses, and one at y 500 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch is consumed, including ones that do not dismiss.
				return true;
			}
		});

	}
}
