package com.baidu.pass.ndid.base.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {

    /**
     * AES/CBC/PKCS5Padding with the iv's bytes and the 32-byte key.
     */
    public byte[] encrypt(byte[] data, String iv, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 32 bytes for AES-256, and the iv's bytes must number 16.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(data);
    }
}
