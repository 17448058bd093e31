package com.taltalia.publico.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lowercase hex of the UTF-8 bytes.
 */
public class QvEncrypt {

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    public static String getMD5(String text) {
        return digest("MD5", text);
    }

    /**
     * The form a device password takes on the wire when the device supports hashed passwords: the
     * SHA-256 of the plain password. An empty password stays empty.
     */
    public static String EncodeDevicePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return sha256(password);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
