/*
 * Keeps at most one AlertDialog per instance. noticeDialog first dismisses whatever dialog this
 * instance last showed, then builds and shows a new one. It adds a confirm button that runs the
 * listener unless the type is TYPE_WAIT, so a wait dialog carries only its message.
 */
package com.tallanex.kaola.centerm.ctmpos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 蓝牙连接提示框
 */
public class DialogMessage {
    /** 等待框：只有提示，没有按钮 */
    public static final int TYPE_WAIT = 3;
    private Context mContext;
    private AlertDialog mDialog;

    public DialogMessage(Context context) {
        mContext = context;
    }

    public void noticeDialog(String msg, int type, DialogInterface.OnClickListener listener) {
        dialogDismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(msg);
        if (type != TYPE_WAIT) {
            builder.setPositiveButton("确定", listener);
        }
        mDialog = builder.show();
    }

    /**
     * Acts on the most recently shown dialog even if it has already been dismissed, and does
     * nothing before the first noticeDialog.
     */
    public void cancelDialog(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void dialogDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
