package com.baidu.xray.agent.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * @return the hex MD5 of the text, 32 digits
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            // Signum 1 keeps the digest positive; %032x puts back leading zeros, so a digest
            // starting 00 still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the millis as local time, yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long millis) {
        // A new formatter per call, as SimpleDateFormat isn't thread-safe; Locale.US keeps the
        // digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
