/*
 * Template for a network call on a background thread, with UI updates sent as messages through the
 * given Handler. onPreExecute may post a show-dialog message, then calls handlePreExecute.
 * doInBackground runs handleNetworkProcess and, on any exception, posts the timeout text.
 * onPostExecute posts the matching dismiss message and calls handleResult. The string from the
 * background step is not passed to handleResult, so subclasses keep their results in their own
 * fields.
 */
package com.tallanex.kaola.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.tallanex.kaola.R;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppManager;

/**
 * 网络请求任务：子类在 handleNetworkProcess 中用 httptask 请求，在 handleResult 中处理结果。
 * 通过 Handler 发送 R.id.ui_show_dialog / ui_dismiss_dialog / ui_show_text(arg1 为字符串资源)。
 */
public abstract class NetAsyncTask extends AsyncTask<String, Integer, String> {

	private static final String TAG = "NetAsyncTask";

	protected HttpTask httptask = new HttpTask();
	/**
	 * Must be non-null, because every UI message goes through updateUI, which calls obtainMessage
	 * on it.
	 */
	protected Handler uiHandler;
	/** 非 0 时请求期间显示进度框 */
	private int dialogId;

	public NetAsyncTask(Handler handler) {
		this.uiHandler = handler;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	@Override
	protected void onPreExecute() {
		if (dialogId != 0) {
			// Show and dismiss both test dialogId, so they stay paired only if it is not changed
			// while the task runs.
			AppManager.updateUI(uiHandler, R.id.ui_show_dialog, 0);
		}
		handlePreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return handleNetworkProcess(params);
		} catch (Exception e) {
			AppLog.e(TAG, "请求失败：" + e);
			// Sent from the worker thread; the Handler delivers it on its own looper thread.
			AppManager.updateUI(uiHandler, R.id.ui_show_text, R.string.exception_timeout);
			return "1";
		}
	}

	@Override
	protected void onPostExecute(String code) {
		if (dialogId != 0) {
			AppManager.updateUI(uiHandler, R.id.ui_dismiss_dialog, 0);
		}
		handleResult();
	}

	protected abstract void handlePreExecute();

	protected abstract String handleNetworkProcess(String... params) throws Exception;

	protected abstract void handleResult();
}
