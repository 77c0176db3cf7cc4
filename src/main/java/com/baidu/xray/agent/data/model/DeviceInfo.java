/*
 * Builds one snapshot of device and app facts and turns it into a flat 20-entry JSON array.
 * Callers get the shared instance from getInstance, which triggers the nested holder class. That
 * class gathers the ids, build, locale, storage, CPU, screen and network values and passes them by
 * position to the constructor. The values are read once at first access, so later changes such as
 * a new network type never reach this object.
 */
package com.baidu.xray.agent.data.model;

import android.os.Build;

import com.baidu.xray.agent.XraySDK;
import com.baidu.xray.agent.device.CpuUtil;
import com.baidu.xray.agent.device.DeviceIdUtil;
import com.baidu.xray.agent.device.StorageUtil;
import com.baidu.xray.agent.device.SystemInfoUtil;
import com.baidu.xray.agent.util.CommonUtil;
import com.baidu.xray.agent.util.LogUtil;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;

/**
 * 基本配置信息的完整json格式如下：
 * <pre>
 *     [tid,
 *     appKey,
 *     deviceModel,
 *     deviceBrand,
 *     2,		// osType
 *     osVersion,
 *     sdkVersionCode,
 *     country,
 *     language,
 *     diskSize,
 *     cpuCount,
 *     startTime,
 *     screenDensity,
 *     screenWidth,
 *     screenHeight,
 *     networkType,
 *     deviceId,
 *     cpuAbi,
 *     sdkVersion,
 *     cuid]</pre>
 */
public class DeviceInfo implements DataRecord {

    private String tid;

    private String appKey;

    private String model;
    private String brand;
    /**
     * Written fifth in the array. The field default and the singleton both use 2, but a
     * constructor argument replaces it.
     */
    private int platform = 2;
    private String osVersion;
    private String sdkVersionCode;
    private String country;
    private String language;
    private long diskSize;

    private int cpuCount;

    /**
     * For the shared instance this comes from the agent configuration's start time, not from when
     * this object is built.
     */
    private long startTime;

    private String screenDensity;
    private int screenWidth;
    private String screenHeight;

    private String networkType;
    private String deviceId;
    private String cpuAbi;
    private String sdkVersion;
    private String cuid;

    /**
     * Values are stored as given, without checks. Parameters follow the same order as the JSON
     * output, which helps keep the holder's long positional call aligned.
     */
    public DeviceInfo(String tid, String appKey, String model, String brand, int platform, String osVersion, String sdkVersionCode, String country, String language, long diskSize, int cpuCount, long startTime, String screenDensity, int screenWidth, String screenHeight, String networkType, String deviceId, String cpuAbi, String sdkVersion, String cuid) {

        this.tid = tid;
        this.appKey = appKey;
        this.model = model;
        this.brand = brand;
        this.platform = platform;
        this.osVersion = osVersion;
        this.sdkVersionCode = sdkVersionCode;
        this.country = country;
        this.language = language;
        this.diskSize = diskSize;
        this.cpuCount = cpuCount;
        this.startTime = startTime;
        this.screenDensity = screenDensity;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.networkType = networkType;
        this.deviceId = deviceId;
        this.cpuAbi = cpuAbi;
        this.sdkVersion = sdkVersion;
        this.cuid = cuid;
    }

    /**
     * Thread-safe lazy creation comes from JVM class initialization: SingletonHolder is
     * initialized on the first call here, and every caller then gets that one instance.
     */
    public static DeviceInfo getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public JSONArray toJsonArray() {
        // Position is the only schema, so inserting or reordering a put shifts every later field
        // for the receiver.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(tid);
        jsonArr.put(appKey);
        jsonArr.put(model);
        jsonArr.put(brand);
        jsonArr.put(platform);
        jsonArr.put(osVersion);
        jsonArr.put(sdkVersionCode);
        jsonArr.put(country);
        jsonArr.put(language);
        jsonArr.put(diskSize);
        jsonArr.put(cpuCount);
        jsonArr.put(startTime);
        jsonArr.put(screenDensity);
        jsonArr.put(screenWidth);
        jsonArr.put(screenHeight);
        jsonArr.put(networkType);
        jsonArr.put(deviceId);
        jsonArr.put(cpuAbi);
        jsonArr.put(sdkVersion);
        jsonArr.put(cuid);
        LogUtil.debug("Base Info = " + jsonArr.toString());
        return jsonArr;
    }

    @Override
    public String toLogString() {
        return null;
    }

    public String getTid() {
        return tid;
    }

    private static class SingletonHolder {

        // deviceId 与 tid 先构造好，再传入构造函数
        private static String deviceId = DeviceIdUtil.getDeviceId();
        /**
         * Static initializers run in textual order, so deviceId must stay declared above this line
         * or it would be null here. Mixing in the current time and a random UUID before hashing
         * gives a different tid on every process start.
         */
        private static String tid = CommonUtil.hash(deviceId + System.currentTimeMillis() + UUID.randomUUID().toString());
        /**
         * SDK_INT is turned into a string for sdkVersionCode, while the literal string fills the
         * separate sdkVersion slot near the end.
         */
        private static final DeviceInfo instance = new DeviceInfo(tid, XraySDK.getAgentConfig().getAppKey(), Build.MODEL, Build.BRAND, 2, Build.VERSION.RELEASE, Build.VERSION.SDK_INT + "", Locale.getDefault().getCountry(), Locale.getDefault().getLanguage(), StorageUtil.getDiskSize(), CpuUtil.getCpuCount(), XraySDK.getAgentConfig().getStartTime(), SystemInfoUtil.getScreenDensity(), SystemInfoUtil.getScreenWidth(), SystemInfoUtil.getScreenHeight(), SystemInfoUtil.getNetworkType(), deviceId, Build.CPU_ABI, "4.2.0", XraySDK.getAgentConfig().getCuid());
    }
}
