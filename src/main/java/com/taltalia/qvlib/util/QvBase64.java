package com.taltalia.qvlib.util;

import android.util.Base64;

/**
 * Standard Base64 on one line, as the device's ability data and Wi-Fi settings travel.
 */
public class QvBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
