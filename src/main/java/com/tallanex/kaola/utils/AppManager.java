package com.tallanex.kaola.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 向界面 Handler 发送消息。
 */
public class AppManager {

	/** what 为消息类型（如 R.id.ui_show_text），arg1 为附带的值（如字符串资源 id） */
	public static void updateUI(Handler handler, int what, int arg1) {
		Message msg = handler.obtainMessage(what);
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}
}
