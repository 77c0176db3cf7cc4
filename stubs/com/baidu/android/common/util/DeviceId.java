/*
 * Stand-in for the maker's common library, which can't be had here: DeviceId.getIMEI as the
 * collector calls it, read from the TelephonyManager.
 */
package com.baidu.android.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class DeviceId {

    /**
     * @return the TelephonyManager's device id when READ_PHONE_STATE is granted, else empty
     */
    public static String getIMEI(Context context) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}
