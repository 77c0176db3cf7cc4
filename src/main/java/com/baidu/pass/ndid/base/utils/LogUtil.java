package com.baidu.pass.ndid.base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Writes the given parts, joined by spaces, to android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "PassCollector";

    public static void debug(String tag, Object... parts) {
        // Parts join with single spaces: ("a", 1) logs "a 1".
        Log.d(tag, TextUtils.join(" ", parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, TextUtils.join(" ", parts));
    }

    public static void verbose(String tag, Object... parts) {
        Log.v(tag, TextUtils.join(" ", parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, TextUtils.join(" ", parts));
    }

    public static void logException(Throwable e) {
        // Always under the PassCollector tag, whatever tag the other methods are given.
        Log.e(TAG, "exception", e);
    }
}
