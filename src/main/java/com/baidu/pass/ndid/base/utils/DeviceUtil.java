package com.baidu.pass.ndid.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.baidu.xray.agent.util.CommonUtil;

public class DeviceUtil {

    /**
     * @return the hex MD5 of the android_id
     */
    public static String getCuid(Context context) {
        // Needs an android_id: hash reads the text's bytes, so a null id would throw.
        return CommonUtil.hash(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static boolean hasPermission(String permission, Context context) {
        // During an incoming IPC this also checks the caller, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return the package's versionName, or empty when the package can't be read
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
            return "";
        }
    }
}
