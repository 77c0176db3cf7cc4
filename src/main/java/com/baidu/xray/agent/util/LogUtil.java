package com.baidu.xray.agent.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "XrayAgent";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable tr) {
        // Log.e prints the throwable's stack after the message.
        Log.e(TAG, msg, tr);
    }
}
