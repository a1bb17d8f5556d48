// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): errors and events go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void reportError(Context context, String error) {
        Log.w(TAG, "error: " + error);
    }

    public static void reportError(Context context, Throwable e) {
        Log.w(TAG, "error", e);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }
}
