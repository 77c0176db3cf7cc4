package com.baidu.pass.gid;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.pass.ndid.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collector's stored values, kept in one SharedPreferences file. The private keys are a JSON
 * object of key id to key, and the cloud config a JSON object with gps_cache_hours and
 * item_black_list.
 */
public class GidStorage {

    private static final String PREFS_NAME = "gid_storage";
    private static final String KEY_PRIVATE_KEY_ID = "private_key_id";
    private static final String KEY_PRIVATE_KEYS = "private_keys";
    private static final String KEY_GID_TOKEN = "gid_token";
    private static final String KEY_DID_TOKEN = "did_token";
    private static final String KEY_BDUSS = "bduss";
    private static final String KEY_USER_AGENT = "user_agent";
    private static final String KEY_CLOUD_CONFIG = "cloud_config";
    private static final int DEFAULT_GPS_CACHE_HOURS = 24;

    private final SharedPreferences prefs;

    /**
     * Private so callers use getInstance, which makes a new instance on each call over the same
     * prefs file.
     */
    private GidStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static GidStorage getInstance(Context context) {
        return new GidStorage(context);
    }

    /**
     * Defaults to key id 1 when no id is stored.
     */
    public int getPrivateKeyId() {
        return prefs.getInt(KEY_PRIVATE_KEY_ID, 1);
    }

    /**
     * Bad JSON is logged and leaves the ids read so far; an id that isn't a number throws
     * NumberFormatException from Integer.valueOf.
     */
    public Map<Integer, String> getPrivateKeys() {
        Map<Integer, String> keys = new HashMap<>();
        try {
            JSONObject json = new JSONObject(prefs.getString(KEY_PRIVATE_KEYS, "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String id = it.next();
                keys.put(Integer.valueOf(id), json.getString(id));
            }
        } catch (JSONException e) {
            LogUtil.logException(e);
        }
        return keys;
    }

    /**
     * Each of these getters returns empty rather than null when nothing is stored.
     */
    public String getGidToken() {
        return prefs.getString(KEY_GID_TOKEN, "");
    }

    public String getDidToken() {
        return prefs.getString(KEY_DID_TOKEN, "");
    }

    public String getBduss() {
        return prefs.getString(KEY_BDUSS, "");
    }

    public String getUserAgent() {
        return prefs.getString(KEY_USER_AGENT, "");
    }

    public void setUserAgent(String userAgent) {
        prefs.edit().putString(KEY_USER_AGENT, userAgent).apply();
    }

    /**
     * Missing or bad JSON gives 24 hours and an empty black list; a gps_cache_hours that isn't a
     * number also gives 24.
     */
    public CloudConfig getCloudConfig() {
        int gpsCacheHours = DEFAULT_GPS_CACHE_HOURS;
        List<Short> itemBlackList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(prefs.getString(KEY_CLOUD_CONFIG, "{}"));
            gpsCacheHours = json.optInt("gps_cache_hours", DEFAULT_GPS_CACHE_HOURS);
            JSONArray ids = json.optJSONArray("item_black_list");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                // The cast keeps only the low 16 bits, so 70000 is kept as 4464.
                itemBlackList.add((short) ids.getInt(i));
            }
        } catch (JSONException e) {
            LogUtil.logException(e);
        }
        return new CloudConfig(gpsCacheHours, itemBlackList);
    }
}
