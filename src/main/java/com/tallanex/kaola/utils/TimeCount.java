/*
 * A CountDownTimer that runs for 60 s and ticks every second. It disables the given button and
 * shows the seconds left, then re-enables it when finished; the caller must start it.
 */
package com.tallanex.kaola.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时：60 秒内按钮不可点，显示剩余秒数，结束后恢复。
 */
public class TimeCount extends CountDownTimer {

	private Button mButton;

	public TimeCount(Button button) {
		super(60 * 1000, 1000);
		mButton = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mButton.setClickable(false);
		// Integer division truncates, so 59400 ms shows as 59.
		mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		mButton.setText("重新获取验证码");
		mButton.setClickable(true);
	}
}
