package com.baidu.xray.agent.device;

import android.provider.Settings;

import com.baidu.xray.agent.XraySDK;

public class DeviceIdUtil {

    /**
     * @return the device's android_id
     */
    public static String getDeviceId() {
        // XraySDK.start must run first, or the context is null.
        return Settings.Secure.getString(XraySDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
