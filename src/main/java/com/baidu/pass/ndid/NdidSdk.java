package com.baidu.pass.ndid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the ndid, a random UUID made once and stored in SharedPreferences.
 */
public class NdidSdk {

    private static final NdidSdk INSTANCE = new NdidSdk();

    private static final String PREFS_NAME = "ndid_storage";
    private static final String KEY_NDID = "ndid";

    private Context context;

    public static NdidSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * init must run first, or context is null. Synchronized so one id is made per process; apply
     * writes later, but the prefs return the new value from memory at once.
     */
    public synchronized String getNdid() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String ndid = prefs.getString(KEY_NDID, null);
        if (ndid == null) {
            ndid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_NDID, ndid).apply();
        }
        return ndid;
    }
}
