package com.baidu.pass.gid.base.utils;

import android.os.Build;

import com.baidu.pass.ndid.base.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * Big-endian conversions for the collector's frame, read back by ColItemUtil's readers.
 */
public class ByteUtil {

    private static final String TAG = "ByteUtil";

    /**
     * Keeps only the low 32 bits: 4294967295L becomes ff ff ff ff.
     */
    public static byte[] unsignedIntToBytes(long value) {
        return ByteBuffer.allocate(4).putInt((int) value).array();
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] longToBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Keeps only the low 8 bits: 300 becomes 44.
     */
    public static byte shortToByte(short value) {
        return (byte) value;
    }

    /**
     * Reads the first four bytes; ff ff ff ff gives 4294967295, not -1.
     */
    public static long bytesToUnsignedInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt() & 0xffffffffL;
    }

    public static int bytesToUnsignedShort(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getShort() & 0xffff;
    }

    /**
     * @return the first byte, unsigned
     */
    public static int byteToInt(byte[] bytes) {
        // Masked so that 0xff reads as 255, not -1.
        return bytes[0] & 0xff;
    }

    /**
     * @return the CRC32 of the bytes
     */
    public static long checksum(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        return crc32.getValue();
    }

    public static byte[] getModel() {
        return Build.MODEL.getBytes();
    }

    /**
     * Writes the error to the log; no server to send it to is named.
     */
    public static void reportError(String error) {
        LogUtil.error(TAG, "reportError", error);
    }
}
