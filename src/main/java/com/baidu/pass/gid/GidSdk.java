package com.baidu.pass.gid;

import android.content.Context;

import com.baidu.pass.ndid.NdidSdk;

/**
 * Entry of the collector: the app starts it once with its context and params.
 */
public class GidSdk {

    /**
     * Built eagerly, so getInstance never returns null; getSdkParams does until init runs.
     */
    private static final GidSdk INSTANCE = new GidSdk();

    private Context context;
    private SdkParams sdkParams;

    public static GidSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the context and params, and starts NdidSdk with the context.
     */
    public void init(Context context, SdkParams sdkParams) {
        this.context = context;
        this.sdkParams = sdkParams;
        // NdidSdk needs this context before getNdid can work.
        NdidSdk.getInstance().init(context);
    }

    public SdkParams getSdkParams() {
        return sdkParams;
    }
}
