package com.baidu.pass.gid.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.baidu.pass.gid.GidSdk;
import com.baidu.pass.gid.SdkParams;
import com.baidu.pass.gid.core.GidEvent;
import com.baidu.pass.gid.core.lid.LidUtil;
import com.baidu.pass.ndid.NdidSdk;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ColItemUtilTest {

    /**
     * The secret the frame opens with under key id 1 when no stored key matches.
     */
    private static final String PLACEHOLDER_SECRET = "PRIVATE_KEY_PLACEHOLDER";

    private Application app;

    @Before
    public void startCollector() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no android_id, which a real device always has.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Inits again before each test; tpl "tpl-x" and app id "7" are checked as items below.
        GidSdk.getInstance().init(app, new SdkParams("tpl-x", "7"));
    }

    /**
     * Reads the frame back as a receiver would and returns the decrypted payload.
     */
    private static byte[] openFrame(String frame, int expectedKeyId, String secret) throws Exception {
        byte[] data = Base64.getDecoder().decode(frame);
        // Header: bytes 0-3 hold a fixed value, byte 4 holds 1, bytes 5-8 the key id.
        assertEquals(4218459028L, ColItemUtil.readLong(data, 0));
        assertEquals(1, ColItemUtil.readByte(data, 4));
        assertEquals(expectedKeyId, ColItemUtil.readLong(data, 5));
        // The time is two 32-bit halves at 9 and 13; the low half must read unsigned, or a set top
        // bit would sign-extend over the high half.
        long time = (ColItemUtil.readLong(data, 9) << 32) | ColItemUtil.readLong(data, 13);
        // Allows up to a minute between building and reading the frame.
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
        CRC32 crc = new CRC32();
        // The CRC32 at bytes 17-20 covers byte 21 onward, iv and ciphertext, but not the header.
        crc.update(data, 21, data.length - 21);
        assertEquals(crc.getValue(), ColItemUtil.readLong(data, 17));
        // Bytes 21-36 are the iv as 16 characters; the ciphertext starts at 37.
        String iv = ColItemUtil.readString(data, 21, 16);

        byte[] secretBytes = secret.getBytes();
        // SHA-256 over the key id (4 bytes), the secret, and the time XOR a fixed mask (8 bytes),
        // hence 12 plus the secret's length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(ByteBuffer.allocate(12 + secretBytes.length)
                .putInt(expectedKeyId).put(secretBytes).putLong(time ^ 0x1afafafa56454545L).array());
        byte[] key = new byte[32];
        // Rotates the digest by the key id: for id 5 the key starts at digest[5] and ends with
        // digest[4].
        for (int i = 0; i < 32; i++) {
            key[i] = digest[(i + expectedKeyId) % 32];
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(Arrays.copyOfRange(data, 37, data.length));
    }

    /**
     * Plain subsequence search; an empty item always matches.
     */
    private static boolean contains(byte[] payload, byte... item) {
        for (int i = 0; i + item.length <= payload.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(payload, i, i + item.length), item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Item layout is id byte, length byte, value bytes. The length is the char count, so values
     * must be ASCII and under 256 chars.
     */
    private static byte[] stringItem(int id, String value) {
        return ByteBuffer.allocate(2 + value.length()).put((byte) id).put((byte) value.length()).put(value.getBytes()).array();
    }

    private void store(String key, Object value) {
        // Writes straight into GidStorage's prefs file, so this name and the keys must match those
        // in GidStorage.
        SharedPreferences.Editor editor = app.getSharedPreferences("gid_storage", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    @Test
    public void encryptedDeviceInfoOpensWithDerivedKey() throws Exception {
        byte[] payload = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("login")), 1, PLACEHOLDER_SECRET);
        assertTrue(contains(payload, stringItem(54, "login")));
        assertTrue(contains(payload, stringItem(52, "tpl-x")));
        // App id 7 goes out as id 53 followed by the byte 7, with no length byte.
        assertTrue(contains(payload, (byte) 53, (byte) 7));
        // The kept ids go out as items too.
        assertTrue(contains(payload, stringItem(90, NdidSdk.getInstance().getNdid())));
        assertTrue(contains(payload, stringItem(92, LidUtil.getLid(app))));
    }

    @Test
    public void keyChoiceFollowsStoredKeys() throws Exception {
        // Key id 5 with no stored key for it: the frame falls back to id 1 and that id's secret.
        store("private_key_id", 5);
        byte[] fallback = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("e1")), 1, PLACEHOLDER_SECRET);
        assertTrue(contains(fallback, stringItem(54, "e1")));

        store("private_keys", "{\"5\":\"secret-five\"}");
        byte[] stored = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("e2")), 5, "secret-five");
        assertTrue(contains(stored, stringItem(54, "e2")));
    }

    @Test
    public void blackListedItemIsLeftOut() throws Exception {
        // Only item 54 is dropped; the other items still go out.
        store("cloud_config", "{\"item_black_list\":[54]}");
        byte[] payload = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("login")), 1, PLACEHOLDER_SECRET);
        assertFalse(contains(payload, stringItem(54, "login")));
        assertTrue(contains(payload, stringItem(52, "tpl-x")));
    }

    @Test
    public void cpuTypeFollowsBothAbis() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "armeabi-v7a");
        // With CPU_ABI x86, item 65 carries CPU_ABI2.
        byte[] secondary = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("e1")), 1, PLACEHOLDER_SECRET);
        assertTrue(contains(secondary, stringItem(65, "armeabi-v7a")));

        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "arm64-v8a");
        // With CPU_ABI2 empty, item 65 carries CPU_ABI.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI2", "");
        byte[] arm64 = openFrame(ColItemUtil.buildEncryptedDeviceInfo(app, new GidEvent("e2")), 1, PLACEHOLDER_SECRET);
        assertTrue(contains(arm64, stringItem(65, "arm64-v8a")));
    }

    @Test
    public void gpsLocationNeedsFinePermission() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.3);
        fix.setLatitude(39.9);
        fix.setAltitude(50.0);
        // Stamped now, so the location is recent enough to be used.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // Null without ACCESS_FINE_LOCATION, even with a location available.
        assertNull(ColItemUtil.getGpsLocation(app));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The order is longitude, latitude, altitude, compared exactly.
        assertArrayEquals(new double[]{116.3, 39.9, 50.0}, ColItemUtil.getGpsLocation(app), 0.0);
    }

    @Test
    public void userAgentIsStoredOnFirstCall() {
        // The first call returns the stored value, empty here; from the second call on, the loaded
        // value comes back and stays the same.
        assertEquals("", ColItemUtil.getUserAgent(app));
        String loaded = ColItemUtil.getUserAgent(app);
        assertFalse(loaded.isEmpty());
        assertEquals(loaded, ColItemUtil.getUserAgent(app));
    }
}
