/*
 * Declares static native methods that take strings, integer modes and boolean flags and return
 * strings. All of their work is done in native code, so the library that binds them must be loaded
 * before the first call.
 */
package com.taltalia.qvplayer.jni.util;

public class QvJniUntil {
    public static native String MakeSecurityCode(int code, String first, String second);

    public static native String MakeSecurityCode(int code, String first, String second, int extra);

    public static native String sslAes256Decrypt(String input, int mode, String key, boolean flag);

    public static native String sslAes256DecryptForVSU(String input, int mode, String key);

    public static native String sslAes256Encrypt(String input, String key, boolean flag);

    public static native String sslAes256EncryptForAuthVSU(String input, String key);

    public static native String sslAes256EncryptForVSU(String input, String key);
}
