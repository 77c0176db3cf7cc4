/*
 * Stand-in for the maker's common library, which can't be had here: Base64.encode as the
 * collector calls it, handed on to java.util.Base64.
 */
package com.baidu.android.common.security;

import java.io.UnsupportedEncodingException;

public class Base64 {

    /**
     * @return the standard Base64 of the bytes, as text in the given charset
     */
    public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {
        return new String(java.util.Base64.getEncoder().encode(data), charset);
    }
}
