package com.baidu.pass.gid.base.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.android.common.security.Base64;
import com.baidu.android.common.util.DeviceId;
import com.baidu.pass.gid.GidSdk;
import com.baidu.pass.gid.GidStorage;
import com.baidu.pass.gid.core.GidEvent;
import com.baidu.pass.gid.core.lid.LidUtil;
import com.baidu.pass.ndid.NdidSdk;
import com.baidu.pass.ndid.base.utils.CipherUtil;
import com.baidu.pass.ndid.base.utils.DeviceUtil;
import com.baidu.pass.ndid.base.utils.LogUtil;
import com.baidu.pass.ndid.base.utils.ThreadPool;
import com.baidu.pass.ndid.base.utils.ThreadTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ColItemUtil {
    private static final String TAG = "ColItemUtil";

    /**
     * Collects the device items, encrypts them and wraps them in a Base64 frame. Returns null when
     * the payload cannot be built or encrypted.
     */
    public static String buildEncryptedDeviceInfo(Context context, GidEvent event) throws UnsupportedEncodingException {
        String privateKey;
        int kid;
        long curTime = System.currentTimeMillis();
        String iv = randomString(16);
        int keyId = GidStorage.getInstance(context).getPrivateKeyId();
        // Key id 1 always pairs with the built-in key. Any other stored id is used only if its key
        // is also stored; otherwise it falls back to id 1, so the header id always matches the key
        // actually used.
        if (keyId != 1) {
            Map<Integer, String> rsaMap = GidStorage.getInstance(context).getPrivateKeys();
            if (rsaMap.containsKey(keyId)) {
                privateKey = rsaMap.get(keyId);
                kid = keyId;
            } else {
                privateKey = "PRIVATE_KEY_PLACEHOLDER";
                kid = 1;
            }
        } else {
            privateKey = "PRIVATE_KEY_PLACEHOLDER";
            kid = keyId;
        }
        LogUtil.debug(TAG, "buildDeviceInfo", "event", event.getEventId(), "privateKeyId", kid, "curTime", curTime, "iv", iv);
        // The same kid, key, time and iv go into the header and the key derivation. The receiver
        // can only rebuild the key if these values match.
        byte[] payload = buildPayload(context, event, kid, privateKey, curTime, iv);
        if (payload == null) {
            return null;
        }
        // Layout: magic, version, key id, time, checksum of (iv + payload), iv, payload
        byte[] magic = ByteUtil.unsignedIntToBytes(4218459028L);
        byte version = ByteUtil.shortToByte((short) 1);
        byte[] kidBytes = ByteUtil.intToBytes(kid);
        byte[] timeBytes = ByteUtil.longToBytes(curTime);
        // The checksum covers iv plus ciphertext only. Magic, version, key id and time are not
        // protected by it.
        byte[] ivAndPayload = new byte[payload.length + iv.getBytes().length];
        System.arraycopy(iv.getBytes(), 0, ivAndPayload, 0, iv.getBytes().length);
        System.arraycopy(payload, 0, ivAndPayload, iv.getBytes().length, payload.length);
        long hash = ByteUtil.checksum(ivAndPayload);
        byte[] bytes = ByteUtil.unsignedIntToBytes(hash);
        // Header size is the sum of the field lengths in write order. The iv adds 16 bytes,
        // because its 16 characters are ASCII alphanumerics of one byte each.
        int prefixSize = magic.length + 1 + kidBytes.length + timeBytes.length + bytes.length + iv.getBytes().length;
        byte[] data = new byte[prefixSize + payload.length];
        // Each posN is the offset where the next field starts. Reordering these copies changes the
        // wire layout that the receiver parses.
        int pos = magic.length;
        System.arraycopy(magic, 0, data, 0, magic.length);
        int pos2 = pos + 1;
        data[pos] = version;
        int pos3 = pos2 + kidBytes.length;
        System.arraycopy(kidBytes, 0, data, pos2, kidBytes.length);
        int pos4 = pos3 + timeBytes.length;
        System.arraycopy(timeBytes, 0, data, pos3, timeBytes.length);
        int pos5 = pos4 + bytes.length;
        System.arraycopy(bytes, 0, data, pos4, bytes.length);
        int pos6 = pos5 + iv.getBytes().length;
        System.arraycopy(iv.getBytes(), 0, data, pos5, iv.getBytes().length);
        System.arraycopy(payload, 0, data, pos6, payload.length);
        String result = Base64.encode(data, "UTF-8");
        LogUtil.debug(TAG, "encryptedData", result);
        return result;
    }

    /**
     * Draws from a 62-character alphabet, and nextInt(62) covers every index. This is not a
     * cryptographic random source.
     */
    private static String randomString(int count) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    // SHA-256 over key id, secret and masked time, rotated left by the key id
    private static byte[] sha256Rotated(int keyId, String secret, long curTime) throws NoSuchAlgorithmException {
        byte[] kid = ByteUtil.intToBytes(keyId);
        byte[] timeBytes = ByteUtil.longToBytes(curTime ^ 0x1afafafa56454545L);
        byte[] buf = new byte[kid.length + timeBytes.length + secret.getBytes().length];
        System.arraycopy(kid, 0, buf, 0, kid.length);
        System.arraycopy(secret.getBytes(), 0, buf, kid.length, secret.getBytes().length);
        System.arraycopy(timeBytes, 0, buf, kid.length + secret.getBytes().length, timeBytes.length);
        byte[] sha256Bytes = sha256(buf);
        byte[] rotated = new byte[sha256Bytes.length];
        // Rotates the 32-byte digest left by keyId bytes. For example, with keyId 3 the result is
        // digest[3..31] followed by digest[0..2]. A keyId outside 0..32 makes arraycopy throw, and
        // that exception propagates through encryptPayload to buildPayload's catch.
        System.arraycopy(sha256Bytes, keyId, rotated, 0, 32 - keyId);
        System.arraycopy(sha256Bytes, 0, rotated, 32 - keyId, keyId);
        LogUtil.debug(TAG, "sha256Bytes", rotated.length);
        return rotated;
    }

    /**
     * The AES key material is the rotated digest, so a change to kid, secret or time yields a
     * different key.
     */
    private static byte[] encryptPayload(byte[] array, int kid, String secret, long timestamp, String iv) throws Exception {
        byte[] rotatedBytes = sha256Rotated(kid, secret, timestamp);
        return new CipherUtil().encrypt(array, iv, rotatedBytes);
    }

    private static byte[] sha256(byte[] array) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(array);
    }

    private static String getGidToken(Context context) {
        return GidStorage.getInstance(context).getGidToken();
    }

    private static String getDidToken(Context context) {
        return GidStorage.getInstance(context).getDidToken();
    }

    private static String getBaiduCuid(Context context) {
        return DeviceUtil.getCuid(context);
    }

    private static String getLid(Context context) {
        try {
            return LidUtil.getLid(context);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns {ssid, bssid}. Either entry stays null when unknown, and surrounding quotes are
     * stripped from the SSID.
     */
    private static String[] getWifiInfo(Context context) {
        String[] info = new String[2];
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String bssid = wifiInfo.getBSSID();
                String ssid = wifiInfo.getSSID();
                // An all-zero BSSID means no real access point. Both entries are returned null, so
                // no SSID is sent either.
                if ("00:00:00:00:00:00".equals(bssid)) {
                    return info;
                }
                if (!TextUtils.isEmpty(ssid)) {
                    info[0] = ssid.replace("\"", "");
                }
                if (!TextUtils.isEmpty(bssid)) {
                    info[1] = bssid;
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return info;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static Map<String, String> getBondedDevices() {
        Map<String, String> map = new HashMap<>();
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return map;
            }
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            Iterator<BluetoothDevice> it = bondedDevices.iterator();
            while (it != null && it.hasNext()) {
                BluetoothDevice bluetoothDevice = it.next();
                String btaName = bluetoothDevice.getName();
                String btaMacAddr = bluetoothDevice.getAddress();
                if (TextUtils.isEmpty(btaName)) {
                    btaName = "default_bta_name";
                }
                map.put(btaMacAddr, btaName);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return map;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static long[] getCellIds(Context context) {
        try {
            if (!DeviceUtil.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
                return null;
            }
            long[] cellId = new long[2];
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int phoneType = telephonyManager.getPhoneType();
            // Phone type 2 is CDMA, which reports base station and network id in place of GSM cid
            // and lac.
            if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
                if (cdmaCellLocation != null) {
                    cellId[0] = cdmaCellLocation.getBaseStationId();
                    cellId[1] = cdmaCellLocation.getNetworkId();
                }
            } else {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
                if (gsmCellLocation != null) {
                    cellId[0] = gsmCellLocation.getCid();
                    cellId[1] = gsmCellLocation.getLac();
                }
            }
            return cellId;
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    private static String getTpl() {
        return GidSdk.getInstance().getSdkParams().getTpl();
    }

    private static byte[] getAppIdBytes() {
        // The app id must parse as a short. A NumberFormatException here is not caught and escapes
        // buildPayload and buildEncryptedDeviceInfo.
        return new byte[]{ByteUtil.shortToByte(Short.parseShort(GidSdk.getInstance().getSdkParams().getAppId()))};
    }

    private static byte[] getOsTypeBytes() {
        return new byte[]{2};
    }

    private static String getImei(Context context) {
        String imei = "";
        try {
            imei = DeviceId.getIMEI(context);
        } catch (Throwable e) {
            LogUtil.logException(e);
        }
        return imei == null ? "" : imei;
    }

    /**
     * On API 23+ the MAC is formatted from wlan0. Returns "" when wlan0 has no hardware address,
     * and null when wlan0 is absent or an error occurs.
     */
    private static String getMacAddress(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }
                        StringBuilder mac = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two hex digits plus a colon. The trailing colon is
                            // removed below, giving forms like aa:bb:cc:dd:ee:ff.
                            mac.append(String.format("%02X:", b));
                        }
                        if (mac.length() > 0) {
                            mac.deleteCharAt(mac.length() - 1);
                        }
                        return mac.toString().toLowerCase();
                    }
                }
                return null;
            }
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifiMan.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static String getBluetoothAddress(Context context) {
        String macAddress = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                macAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
        // Falls back to the secure setting when the adapter gives nothing, and on API 23+ always
        // uses it. An empty value yields null.
        if (TextUtils.isEmpty(macAddress)) {
            try {
                macAddress = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
                if (TextUtils.isEmpty(macAddress)) {
                    return null;
                }
            } catch (Exception ex) {
                LogUtil.logException(ex);
            }
        }
        return macAddress;
    }

    private static List<String> getIccIds(Context context) {
        List<String> iccIds = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // A null subscription list throws here. The exception is swallowed, so the code
                // falls through to the SIM serial path.
                for (SubscriptionInfo subscriptionInfo : SubscriptionManager.from(context).getActiveSubscriptionInfoList()) {
                    iccIds.add(subscriptionInfo.getIccId());
                }
            }
        } catch (Exception e) {
        }
        try {
            // The SIM serial is read only when no subscription ICCID was found. This avoids
            // sending the same card twice.
            if (iccIds.size() == 0 && DeviceUtil.hasPermission(Manifest.permission.READ_PHONE_STATE, context)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    iccIds.add(telephonyManager.getSimSerialNumber());
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return iccIds;
    }

    private static String getCpuType() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String[] res = {"", ""};
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String firstLine = bufferedReader.readLine();
            if (!TextUtils.isEmpty(firstLine)) {
                // The first cpuinfo line is split on whitespace and tokens from index 2 are kept.
                // For example, "Processor : ARMv7 rev 1" gives "ARMv7 rev 1 ".
                String[] cpuinfo = firstLine.split("\\s+");
                LogUtil.verbose(TAG, "getCpuType()", "str2", firstLine);
                for (int i = 2; i < cpuinfo.length; i++) {
                    res[0] = res[0] + cpuinfo[i] + " ";
                }
                String secondLine = bufferedReader.readLine();
                LogUtil.verbose(TAG, "getCpuType()", "str2", secondLine);
                String[] secondCpuinfo = secondLine.split("\\s+");
                if (secondCpuinfo.length >= 3) {
                    res[1] = res[1] + secondCpuinfo[2];
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex) {
                LogUtil.logException(ex);
            }
        }
        String abi = Build.CPU_ABI;
        String abi2 = "none";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            try {
                abi2 = (String) Build.class.getDeclaredField("CPU_ABI2").get(null);
            } catch (Exception e) {
                LogUtil.error(TAG, "getCpuType() abi2", e.toString());
            }
        }
        LogUtil.info(TAG, "getCpuType()", res[0], res[1], abi, abi2);
        if (abi.equals("armeabi") || abi2.equals("armeabi")) {
            return "armeabi";
        }
        if (abi.equals("armeabi-v7a") || abi2.equals("armeabi-v7a")) {
            return "armeabi-v7a";
        }
        if (abi.equals("arm64-v8a") || abi2.equals("arm64-v8a")) {
            return "arm64-v8a";
        }
        // armv7 is tested before arm because "arm" is also a substring of "armv7". Anything
        // unmatched reports x86 unless mips appears.
        if (res[0].toLowerCase().contains("armv7")) {
            return "armeabi-v7a";
        }
        if (res[0].toLowerCase().contains("arm")) {
            return "armeabi";
        }
        return res[0].toLowerCase().contains("mips") ? "mips" : "x86";
    }

    private static byte[] getMemSize(Context context) {
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            long totalBytes;
            // Below API 16 the first meminfo line is used. Its digits are taken as kB, so
            // "MemTotal: 2048 kB" gives 2048 * 1024 = 2097152 bytes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
                totalBytes = mi.totalMem;
            } else {
                File memfile = new File("/proc/meminfo");
                fis = new FileInputStream(memfile);
                reader = new BufferedReader(new InputStreamReader(fis));
                String tmp = reader.readLine();
                StringBuffer sb = new StringBuffer();
                char[] charArray = tmp.toCharArray();
                for (char c : charArray) {
                    if (c >= '0' && c <= '9') {
                        sb.append(c);
                    }
                }
                totalBytes = Long.parseLong(sb.toString()) * 1024;
            }
            LogUtil.debug(TAG, "getMemSize()", ItemType.MEM_SIZE.getIndex(), totalBytes);
            return ByteUtil.longToBytes(totalBytes);
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ex) {
                LogUtil.logException(ex);
            }
        }
    }

    private static byte[] getInternalStorageSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // The cast to long happens before the multiply so the block product is computed in 64
            // bits.
            long totalBytes = (long) stat.getBlockSize() * stat.getBlockCount();
            LogUtil.debug(TAG, "getInternalMemorySize()", ItemType.INT_STO.getIndex(), totalBytes);
            return ByteUtil.longToBytes(totalBytes);
        } catch (Throwable e) {
            LogUtil.logException(e);
            return null;
        }
    }

    private static byte[] getExternalStorageSize() {
        try {
            // Returns null unless external storage is mounted. buildPayload then omits the item.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return null;
            }
            File file = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSize();
            long totalBytes = blockSize * stat.getBlockCount();
            LogUtil.debug(TAG, "getExternalMemorySize()", ItemType.EXT_STO.getIndex(), totalBytes);
            return ByteUtil.longToBytes(totalBytes);
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Returns {longitude, latitude, altitude}, or null without fine location permission, without
     * an enabled provider, or without any fix. GPS is preferred and network is the fallback.
     */
    public static double[] getGpsLocation(Context context) {
        try {
            double[] result = new double[3];
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (!DeviceUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
                LogUtil.debug(TAG, "getGPSInfo", "no permission");
                return null;
            }
            List<String> providers = locationManager.getProviders(true);
            if (providers == null) {
                LogUtil.debug(TAG, "getGPSInfo", "providers == null");
                return null;
            }
            String enabledProvider = null;
            Location nearLocation = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                enabledProvider = LocationManager.GPS_PROVIDER;
                nearLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (nearLocation == null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                enabledProvider = LocationManager.NETWORK_PROVIDER;
                nearLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            LogUtil.debug(TAG, "getGPSInfo", "enabledProvider", enabledProvider);
            int onCacheHours = GidStorage.getInstance(context).getCloudConfig().getGpsCacheHours();
            // Use the last known location while it is younger than the configured number of hours
            if (nearLocation != null && System.currentTimeMillis() - nearLocation.getTime() <= onCacheHours * 60 * 60 * 1000) {
                result[0] = nearLocation.getLongitude();
                result[1] = nearLocation.getLatitude();
                result[2] = nearLocation.getAltitude();
                LogUtil.info(TAG, "getGPSInfo", "lon", result[0], "lat", result[1], "alt", result[2], "time", nearLocation.getTime());
                return result;
            } else if (enabledProvider == null) {
                return null;
            } else {
                LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        LogUtil.info(ColItemUtil.TAG, "getGPSInfo", "onLocationChanged");
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        LogUtil.info(ColItemUtil.TAG, "getGPSInfo", "onStatusChanged");
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        LogUtil.info(ColItemUtil.TAG, "getGPSInfo", "onProviderEnabled");
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        LogUtil.info(ColItemUtil.TAG, "getGPSInfo", "onProviderDisabled");
                    }
                };
                LogUtil.info(TAG, "getGPSInfo", "request gps");
                // The listener only logs. The value used is whatever last-known location exists
                // right after registering, and the listener is removed at once.
                locationManager.requestLocationUpdates(enabledProvider, 0L, 0.0f, locationListener);
                Location locationByProvider = locationManager.getLastKnownLocation(enabledProvider);
                locationManager.removeUpdates(locationListener);
                if (locationByProvider != null) {
                    result[0] = locationByProvider.getLongitude();
                    result[1] = locationByProvider.getLatitude();
                    result[2] = locationByProvider.getAltitude();
                    LogUtil.info(TAG, "getGPSInfo", "lon", result[0], "lat", result[1], "alt", result[2], "time", locationByProvider.getTime());
                    return result;
                }
                return null;
            }
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    private static String getKernelVersion() {
        String version = "";
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new FileInputStream("/proc/version");
            reader = new BufferedReader(new InputStreamReader(inputStream), 8192);
            String line = "";
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    break;
                }
                line = line + str;
            }
            if (!line.isEmpty()) {
                // Skips past "version " (8 characters) and keeps the text up to the next space.
                // For example, "Linux version 4.4.1 (x)" gives "4.4.1".
                String afterVersion = line.substring(line.indexOf("version ") + 8);
                version = afterVersion.substring(0, afterVersion.indexOf(" "));
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {
                LogUtil.logException(ex);
            }
        }
        return version;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    private static String getSeid() {
        return null;
    }

    private static String getContacts() {
        return "";
    }

    private static String getAlbum() {
        return "";
    }

    private static String getAndroidVersion() {
        return !TextUtils.isEmpty(Build.VERSION.RELEASE) ? Build.VERSION.RELEASE : "";
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String getUserAgent(final Context context) {
        final String userAgent = GidStorage.getInstance(context).getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            // WebView work must run on the main thread, so other threads post the load instead of
            // running it inline.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                loadUserAgent(context);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ColItemUtil.loadUserAgent(context);
                    }
                });
            }
        }
        return userAgent;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static void loadUserAgent(Context context) {
        Throwable error = null;
        String userAgent = null;
        try {
            userAgent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? WebSettings.getDefaultUserAgent(context) : null;
            if (TextUtils.isEmpty(userAgent) && context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.O_MR1) {
                WebView webView = new WebView(context);
                userAgent = webView.getSettings().getUserAgentString();
            }
        } catch (Throwable e) {
            error = e;
            LogUtil.logException(error);
        }
        try {
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = System.getProperty("http.agent");
            }
            if (!TextUtils.isEmpty(userAgent)) {
                GidStorage.getInstance(context).setUserAgent(userAgent);
            }
        } catch (Throwable e) {
            error = e;
            LogUtil.logException(error);
        }
        // The error is reported on the thread pool so the caller, possibly the main thread, does
        // not block on reporting.
        if (error != null) {
            final Throwable captured = error;
            ThreadPool.getInstance().submit(new ThreadTask(new Runnable() {
                @Override
                public void run() {
                    ByteUtil.reportError(Log.getStackTraceString(captured));
                }
            }));
        }
    }

    private static String getManufacturer() {
        return !TextUtils.isEmpty(Build.MANUFACTURER) ? Build.MANUFACTURER : "";
    }

    private static String getSdkVersion() {
        return "1.0.9";
    }

    private static String getAppVersion(Context context) {
        return DeviceUtil.getAppVersion(context);
    }

    private static byte[] getBootUptime() {
        // Wall-clock boot time is now minus time since boot. For example, 1,000,000 - 400,000 =
        // 600,000 ms.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        LogUtil.debug(TAG, "getTimeBoot()", ItemType.UPTIME.getIndex(), bootTime);
        return ByteUtil.longToBytes(bootTime);
    }

    private static byte[] getCurrentTime() {
        long curTime = System.currentTimeMillis();
        LogUtil.debug(TAG, "getCurTime()", ItemType.NA_TIME.getIndex(), curTime);
        return ByteUtil.longToBytes(curTime);
    }

    /**
     * Each item is skipped when its id is in the cloud blacklist. Pairs and triples that are sent
     * together are skipped together, so none is sent alone.
     */
    private static byte[] buildPayload(Context context, GidEvent event, int kid, String privateKey, long timeStamp, String iv) {
        LogUtil.debug(TAG, "encryptData()", "eventID", event.getEventId());
        List<byte[]> itemList = new ArrayList<>();
        List<Short> blackList = GidStorage.getInstance(context).getCloudConfig().getItemBlackList();
        if (!blackList.contains(ItemType.SSID.getIndex())) {
            LogUtil.debug(TAG, "itemStr2Bytes", ItemType.SSID.getIndex(), ItemType.SSID.getName());
            itemList.add(encodeStringItem(ItemType.SSID.getIndex(), getWifiInfo(context)[0]));
        }
        if (!blackList.contains(ItemType.BSSID.getIndex())) {
            LogUtil.debug(TAG, "itemStr2Bytes", ItemType.BSSID.getIndex(), ItemType.BSSID.getName());
            itemList.add(encodeStringItem(ItemType.BSSID.getIndex(), getWifiInfo(context)[1]));
        }
        if (!blackList.contains(ItemType.BONDED_BTA.getIndex()) && !blackList.contains(ItemType.BONDED_BTA_NAME.getIndex())) {
            Map<String, String> bondedDevices = getBondedDevices();
            for (Map.Entry<String, String> entry : bondedDevices.entrySet()) {
                String btaName = entry.getValue();
                LogUtil.debug(TAG, "itemStr2Bytes", ItemType.BONDED_BTA.getIndex(), ItemType.BONDED_BTA.getName());
                itemList.add(encodeStringItem(ItemType.BONDED_BTA.getIndex(), entry.getKey()));
                // Placeholder names are not sent, but the address item still is.
                if (!btaName.equals("default_bta_name")) {
                    LogUtil.debug(TAG, "itemStr2Bytes", ItemType.BONDED_BTA_NAME.getIndex(), ItemType.BONDED_BTA_NAME.getName());
                    itemList.add(encodeStringItem(ItemType.BONDED_BTA_NAME.getIndex(), btaName));
                }
            }
        }
        if (!blackList.contains(ItemType.GSM_CID.getIndex()) && !blackList.contains(ItemType.GSM_LAC.getIndex())) {
            long[] cellIdsAsLong = getCellIds(context);
            if (cellIdsAsLong != null) {
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GSM_CID.getIndex(), ItemType.GSM_CID.getName(), cellIdsAsLong[0]);
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GSM_LAC.getIndex(), ItemType.GSM_LAC.getName(), cellIdsAsLong[1]);
                // Both cell values are written as longs, including zeros for fields that were not
                // reported.
                itemList.add(encodeBytesItem(ItemType.GSM_CID.getIndex(), ByteUtil.longToBytes(cellIdsAsLong[0])));
                itemList.add(encodeBytesItem(ItemType.GSM_LAC.getIndex(), ByteUtil.longToBytes(cellIdsAsLong[1])));
            }
        }
        if (!blackList.contains(ItemType.GPS_LON.getIndex()) && !blackList.contains(ItemType.GPS_LAT.getIndex()) && !blackList.contains(ItemType.GPS_ALT.getIndex())) {
            double[] location = getGpsLocation(context);
            if (location != null) {
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GPS_LON.getIndex(), ItemType.GPS_LON.getName(), Double.doubleToLongBits(location[0]));
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GPS_LAT.getIndex(), ItemType.GPS_LAT.getName(), Double.doubleToLongBits(location[1]));
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GPS_ALT.getIndex(), ItemType.GPS_ALT.getName(), Double.doubleToLongBits(location[2]));
                byte[] gpsLon = ByteUtil.longToBytes(Double.doubleToLongBits(location[0]));
                byte[] gpsLat = ByteUtil.longToBytes(Double.doubleToLongBits(location[1]));
                byte[] gpsAlt = ByteUtil.longToBytes(Double.doubleToLongBits(location[2]));
                itemList.add(encodeBytesItem(ItemType.GPS_LON.getIndex(), gpsLon));
                itemList.add(encodeBytesItem(ItemType.GPS_LAT.getIndex(), gpsLat));
                itemList.add(encodeBytesItem(ItemType.GPS_ALT.getIndex(), gpsAlt));
            }
        }
        if (!blackList.contains(ItemType.TPL.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.APPID.getIndex(), ItemType.APPID.getName());
            itemList.add(encodeStringItem(ItemType.TPL.getIndex(), getTpl()));
        }
        if (!blackList.contains(ItemType.APPID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.APPID.getIndex(), ItemType.APPID.getName(), GidSdk.getInstance().getSdkParams().getAppId());
            itemList.add(encodeBytesItem(ItemType.APPID.getIndex(), getAppIdBytes()));
        }
        if (!blackList.contains(ItemType.EVENT.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.EVENT.getIndex(), ItemType.EVENT.getName());
            itemList.add(encodeStringItem(ItemType.EVENT.getIndex(), event.getEventId()));
        }
        if (!blackList.contains(ItemType.OS_TYPE.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.OS_TYPE.getIndex(), ItemType.OS_TYPE.getName(), (byte) 2);
            itemList.add(encodeBytesItem(ItemType.OS_TYPE.getIndex(), getOsTypeBytes()));
        }
        if (!blackList.contains(ItemType.BDUSS.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.BDUSS.getIndex(), ItemType.BDUSS.getName());
            itemList.add(encodeStringItem(ItemType.BDUSS.getIndex(), GidStorage.getInstance(context).getBduss()));
        }
        if (!blackList.contains(ItemType.MODEL.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.MODEL.getIndex(), ItemType.MODEL.getName());
            itemList.add(encodeBytesItem(ItemType.MODEL.getIndex(), ByteUtil.getModel()));
        }
        if (!blackList.contains(ItemType.IEMI.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.IEMI.getIndex(), ItemType.IEMI.getName());
            itemList.add(encodeStringItem(ItemType.IEMI.getIndex(), getImei(context)));
        }
        if (!blackList.contains(ItemType.MAC.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.MAC.getIndex(), ItemType.MAC.getName());
            itemList.add(encodeStringItem(ItemType.MAC.getIndex(), getMacAddress(context)));
        }
        if (!blackList.contains(ItemType.LOCAL_BTA.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.LOCAL_BTA.getIndex(), ItemType.LOCAL_BTA.getName());
            itemList.add(encodeStringItem(ItemType.LOCAL_BTA.getIndex(), getBluetoothAddress(context)));
        }
        if (!blackList.contains(ItemType.ICCID.getIndex())) {
            for (String iccid : getIccIds(context)) {
                LogUtil.debug(TAG, "itemByte2Bytes", ItemType.ICCID.getIndex(), ItemType.ICCID.getName());
                itemList.add(encodeStringItem(ItemType.ICCID.getIndex(), iccid));
            }
        }
        if (!blackList.contains(ItemType.SEID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.SEID.getIndex(), ItemType.SEID.getName());
            itemList.add(encodeStringItem(ItemType.SEID.getIndex(), getSeid()));
        }
        if (!blackList.contains(ItemType.CPU_TYPE.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.CPU_TYPE.getIndex(), ItemType.CPU_TYPE.getName());
            itemList.add(encodeStringItem(ItemType.CPU_TYPE.getIndex(), getCpuType()));
        }
        if (!blackList.contains(ItemType.MEM_SIZE.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.MEM_SIZE.getIndex(), ItemType.MEM_SIZE.getName());
            itemList.add(encodeBytesItem(ItemType.MEM_SIZE.getIndex(), getMemSize(context)));
        }
        if (!blackList.contains(ItemType.INT_STO.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.INT_STO.getIndex(), ItemType.INT_STO.getName());
            itemList.add(encodeBytesItem(ItemType.INT_STO.getIndex(), getInternalStorageSize()));
        }
        if (!blackList.contains(ItemType.EXT_STO.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.EXT_STO.getIndex(), ItemType.EXT_STO.getName());
            itemList.add(encodeBytesItem(ItemType.EXT_STO.getIndex(), getExternalStorageSize()));
        }
        if (!blackList.contains(ItemType.KERNAL.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.KERNAL.getIndex(), ItemType.KERNAL.getName());
            itemList.add(encodeStringItem(ItemType.KERNAL.getIndex(), getKernelVersion()));
        }
        if (!blackList.contains(ItemType.ANDROID_ID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.ANDROID_ID.getIndex(), ItemType.ANDROID_ID.getName());
            itemList.add(encodeStringItem(ItemType.ANDROID_ID.getIndex(), getAndroidId(context)));
        }
        if (!blackList.contains(ItemType.ANDROID_VERSION.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.ANDROID_VERSION.getIndex(), ItemType.ANDROID_VERSION.getName());
            itemList.add(encodeStringItem(ItemType.ANDROID_VERSION.getIndex(), getAndroidVersion()));
        }
        if (!blackList.contains(ItemType.USERAGENT.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.USERAGENT.getIndex(), ItemType.USERAGENT.getName());
            itemList.add(encodeStringItem(ItemType.USERAGENT.getIndex(), getUserAgent(context)));
        }
        if (!blackList.contains(ItemType.MANUFACTURERS.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.MANUFACTURERS.getIndex(), ItemType.MANUFACTURERS.getName());
            itemList.add(encodeStringItem(ItemType.MANUFACTURERS.getIndex(), getManufacturer()));
        }
        if (!blackList.contains(ItemType.CONTACTS.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.CONTACTS.getIndex(), ItemType.CONTACTS.getName());
            itemList.add(encodeStringItem(ItemType.CONTACTS.getIndex(), getContacts()));
        }
        if (!blackList.contains(ItemType.ALBUM.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.ALBUM.getIndex(), ItemType.ALBUM.getName());
            itemList.add(encodeStringItem(ItemType.ALBUM.getIndex(), getAlbum()));
        }
        if (!blackList.contains(ItemType.APP_VERSION.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.APP_VERSION.getIndex(), ItemType.APP_VERSION.getName());
            itemList.add(encodeStringItem(ItemType.APP_VERSION.getIndex(), getAppVersion(context)));
        }
        if (!blackList.contains(ItemType.SDK_VERSION.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.SDK_VERSION.getIndex(), ItemType.SDK_VERSION.getName());
            itemList.add(encodeStringItem(ItemType.SDK_VERSION.getIndex(), getSdkVersion()));
        }
        if (!blackList.contains(ItemType.UPTIME.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.UPTIME.getIndex(), ItemType.UPTIME.getName());
            itemList.add(encodeBytesItem(ItemType.UPTIME.getIndex(), getBootUptime()));
        }
        if (!blackList.contains(ItemType.BAIDU_CUID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.BAIDU_CUID.getIndex(), ItemType.BAIDU_CUID.getName());
            itemList.add(encodeStringItem(ItemType.BAIDU_CUID.getIndex(), getBaiduCuid(context)));
        }
        if (!blackList.contains(ItemType.NA_TIME.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.NA_TIME.getIndex(), ItemType.NA_TIME.getName());
            itemList.add(encodeBytesItem(ItemType.NA_TIME.getIndex(), getCurrentTime()));
        }
        if (!blackList.contains(ItemType.GID_TOKEN.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.GID_TOKEN.getIndex(), ItemType.GID_TOKEN.getName());
            itemList.add(encodeStringItem(ItemType.GID_TOKEN.getIndex(), getGidToken(context)));
        }
        if (!blackList.contains(ItemType.DID_TOKEN.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.DID_TOKEN.getIndex(), ItemType.DID_TOKEN.getName());
            itemList.add(encodeStringItem(ItemType.DID_TOKEN.getIndex(), getDidToken(context)));
        }
        if (!blackList.contains(ItemType.NDID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.NDID.getIndex(), ItemType.NDID.getName());
            itemList.add(encodeStringItem(ItemType.NDID.getIndex(), NdidSdk.getInstance().getNdid()));
        }
        if (!blackList.contains(ItemType.LID.getIndex())) {
            LogUtil.debug(TAG, "itemByte2Bytes", ItemType.LID.getIndex(), ItemType.LID.getName());
            itemList.add(encodeStringItem(ItemType.LID.getIndex(), getLid(context)));
        }
        LogUtil.info(TAG, "itemlist size", itemList.size());
        int size = 0;
        // Null items, coming from empty strings or missing values, are left out of both the size
        // sum and the copy. The buffer therefore holds exactly the encoded items back to back.
        for (byte[] item : itemList) {
            if (item != null) {
                size += item.length;
            }
        }
        byte[] items = new byte[size];
        int i = 0;
        for (byte[] item : itemList) {
            if (item != null) {
                for (int k = 0; k < item.length; k++) {
                    items[i] = item[k];
                    i++;
                }
            }
        }
        // Encryption failure returns null, which makes buildEncryptedDeviceInfo return null.
        try {
            return encryptPayload(items, kid, privateKey, timeStamp, iv);
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Layout is id byte, length byte, then the value bytes. For example, id 54 with "abc" gives
     * [54, 3, 'a', 'b', 'c']. Empty or null input produces no item.
     */
    private static byte[] encodeStringItem(short itemId, String item) {
        LogUtil.debug(TAG, "itemStr2Bytes", itemId, item);
        if (TextUtils.isEmpty(item)) {
            return null;
        }
        byte index = ByteUtil.shortToByte(itemId);
        byte itemValueLength = ByteUtil.shortToByte((short) item.getBytes().length);
        byte[] itemBytes = new byte[item.getBytes().length + 2];
        itemBytes[0] = index;
        itemBytes[1] = itemValueLength;
        byte[] valueBytes = item.getBytes();
        System.arraycopy(valueBytes, 0, itemBytes, 2, valueBytes.length);
        return itemBytes;
    }

    /**
     * Layout is id byte, then the raw bytes, with no length. The receiver must know each id's
     * width. Null or empty input produces no item.
     */
    private static byte[] encodeBytesItem(short itemId, byte[] item) {
        LogUtil.debug(TAG, "itemByte2Bytes", itemId, item);
        if (item == null || item.length == 0) {
            return null;
        }
        byte index = ByteUtil.shortToByte(itemId);
        byte[] itemBytes = new byte[item.length + 1];
        itemBytes[0] = index;
        System.arraycopy(item, 0, itemBytes, 1, item.length);
        return itemBytes;
    }

    /**
     * Reads 4 bytes at start as an unsigned int and widens it to long.
     */
    public static long readLong(byte[] buffer, int start) {
        byte[] tempBytes = new byte[4];
        System.arraycopy(buffer, start, tempBytes, 0, tempBytes.length);
        return ByteUtil.bytesToUnsignedInt(tempBytes);
    }

    public static int readUnsignedShort(byte[] buffer, int start) {
        byte[] tempBytes = new byte[2];
        System.arraycopy(buffer, start, tempBytes, 0, tempBytes.length);
        return ByteUtil.bytesToUnsignedShort(tempBytes);
    }

    public static int readByte(byte[] buffer, int start) {
        byte[] tempBytes = new byte[1];
        System.arraycopy(buffer, start, tempBytes, 0, tempBytes.length);
        return ByteUtil.byteToInt(tempBytes);
    }

    public static String readString(byte[] buffer, int start, int length) {
        byte[] tempBytes = new byte[length];
        System.arraycopy(buffer, start, tempBytes, 0, tempBytes.length);
        return new String(tempBytes);
    }

    public static class CollectInfo {
        public int count;
        public int flags;
        public int height;
        public String label;
        public int level;
        public int pageCount;
        public int status;
        public String text;
        public String title;
        public long timeMillis;
        public int type;
        public int width;
    }

    /**
     * Each index is the wire id written as one byte in front of an item. Changing a number changes
     * how the receiver reads that item.
     */
    public enum ItemType {
        SSID(31, "ssid"),
        BSSID(32, "bssid"),
        ESSID(33, "essid"),
        BONDED_BTA(34, "bonded_bta"),
        BONDED_BTA_NAME(40, "bonded_bta_name"),
        GSM_CID(35, "gsm_cid"),
        GSM_LAC(36, "gsm_lac"),
        GPS_LON(37, "gps_lon"),
        GPS_LAT(38, "gps_lat"),
        GPS_ALT(39, "gps_alt"),
        TPL(52, "tpl"),
        APPID(53, "appid"),
        EVENT(54, "event"),
        OS_TYPE(55, "os_type"),
        BDUSS(56, "bduss"),
        MODEL(57, "model"),
        IEMI(58, "imei"),
        MAC(60, "mac"),
        LOCAL_BTA(61, "local_bta"),
        ICCID(63, "iccid"),
        SEID(64, "seid"),
        CPU_TYPE(65, "cpu_type"),
        MEM_SIZE(66, "mem_size"),
        INT_STO(67, "int_sto"),
        EXT_STO(68, "ext_sto"),
        KERNAL(74, "kernel"),
        ANDROID_ID(75, "android_id"),
        ANDROID_VERSION(76, "android_version"),
        USERAGENT(77, "useragent"),
        MANUFACTURERS(78, "manufacturers"),
        CONTACTS(79, "contacts"),
        ALBUM(80, "album"),
        APP_VERSION(82, "app_version"),
        SDK_VERSION(83, "sdk_version"),
        UPTIME(84, "uptime"),
        BAIDU_CUID(85, "pass_cuid"),
        NA_TIME(87, "na_time"),
        GID_TOKEN(88, "gid_token"),
        DID_TOKEN(89, "did_token"),
        NDID(90, "cuid"),
        LID(92, "lid");

        private int index;
        private String label;

        ItemType(int index, String label) {
            this.index = index;
            this.label = label;
        }

        public short getIndex() {
            return (short) this.index;
        }

        public String getName() {
            return this.label;
        }
    }
}
