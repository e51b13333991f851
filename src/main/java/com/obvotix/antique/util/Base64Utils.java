package com.obvotix.antique.util;

import android.util.Base64;

/**
 * Base64编码工具类
 */
public class Base64Utils {

    /**
     * Standard Base64 without line breaks. RsaUtils.encryptData returns null when it fails, which
     * gives an empty string here.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
