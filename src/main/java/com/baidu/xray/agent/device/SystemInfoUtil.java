package com.baidu.xray.agent.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.baidu.xray.agent.XraySDK;

public class SystemInfoUtil {

    /**
     * Needs XraySDK.start first, like every method here.
     */
    private static DisplayMetrics getMetrics() {
        return XraySDK.getContext().getResources().getDisplayMetrics();
    }

    /**
     * Density and height come back as text, width as an int.
     */
    public static String getScreenDensity() {
        return String.valueOf(getMetrics().density);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static String getScreenHeight() {
        return String.valueOf(getMetrics().heightPixels);
    }

    /**
     * @return the active network's type name, such as WIFI or MOBILE, or NONE without one
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) XraySDK.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, hence NONE.
        return info == null ? "NONE" : info.getTypeName();
    }
}
