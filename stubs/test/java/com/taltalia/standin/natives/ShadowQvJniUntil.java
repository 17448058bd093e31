package com.taltalia.standin.natives;

import com.taltalia.qvplayer.jni.util.QvJniUntil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native crypto helpers of QvJniUntil. AES-256/CBC/PKCS5 with the SHA-256 of
 * the key text as key and a zero IV; cipher text as Base64 (the callers always pass flag true).
 * The security codes are HMAC-SHA256 of the clear text under the key text.
 */
@Implements(QvJniUntil.class)
public class ShadowQvJniUntil {

    @Implementation
    protected static String sslAes256Encrypt(String input, String key, boolean flag) throws GeneralSecurityException {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(input.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    /**
     * length is the byte count of input, as the callers give it.
     */
    @Implementation
    protected static String sslAes256Decrypt(String input, int length, String key, boolean flag)
            throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(input);
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
    }

    @Implementation
    protected static String sslAes256EncryptForVSU(String input, String key) throws GeneralSecurityException {
        return sslAes256Encrypt(input, key, true);
    }

    @Implementation
    protected static String sslAes256EncryptForAuthVSU(String input, String key) throws GeneralSecurityException {
        return sslAes256Encrypt(input, key, true);
    }

    @Implementation
    protected static String sslAes256DecryptForVSU(String input, int version, String key)
            throws GeneralSecurityException {
        return sslAes256Decrypt(input, input.length(), key, true);
    }

    /**
     * The code of clear text under key, for algorithm version algorithmVer.
     */
    @Implementation
    protected static String MakeSecurityCode(int algorithmVer, String clearText, String key)
            throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(hmac(key, algorithmVer + ":" + clearText));
    }

    /**
     * A code of num decimal digits from seed and the device's code, under resCode.
     */
    @Implementation
    protected static String MakeSecurityCode(int seed, String devCode, String resCode, int num)
            throws GeneralSecurityException {
        StringBuilder code = new StringBuilder();
        for (byte b : hmac(resCode, seed + ":" + devCode)) {
            if (code.length() == num) {
                break;
            }
            code.append((b & 0xff) % 10);
        }
        return code.toString();
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    private static byte[] hmac(String key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
