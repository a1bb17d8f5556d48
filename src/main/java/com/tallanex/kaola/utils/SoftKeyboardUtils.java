/*
 * Judges whether the soft keyboard is showing by how far the visible window frame has shrunk, and
 * toggles the input method through InputMethodManager.
 */
package com.tallanex.kaola.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示判断与切换。
 */
public class SoftKeyboardUtils {

	/** 可见区域比窗口矮出三分之一以上时，认为软键盘正在显示 */
	public static boolean isSoftShowing(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		int screenHeight = decorView.getHeight();
		Rect rect = new Rect();
		decorView.getWindowVisibleDisplayFrame(rect);
		// This uses integer math: with a 1920 px decor view the threshold is 1280, so a frame
		// bottom below 1280 counts as the keyboard showing.
		return screenHeight * 2 / 3 > rect.bottom;
	}

	public static void showORhideSoftKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS leaves
		// it open when it was forced open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
