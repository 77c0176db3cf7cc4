package com.baidu.pass.gid;

/**
 * The app's settings for the collector; the app id is a number as text that fits in a short.
 */
public class SdkParams {

    private String tpl;
    /**
     * Kept as text; a caller must parse it, e.g. "7" for app id 7.
     */
    private String appId;

    public SdkParams(String tpl, String appId) {
        this.tpl = tpl;
        this.appId = appId;
    }

    public String getTpl() {
        return tpl;
    }

    public String getAppId() {
        return appId;
    }
}
