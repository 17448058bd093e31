/*
 * Encrypts and decrypts strings with AES in CBC mode, carrying ciphertext as hex. initAes loads a
 * hex key from SpUtil or creates and saves a random 16-byte one, and initAesKey installs that key
 * with a zero IV and sets isInit. Each thread lazily builds its own encrypt and decrypt Cipher
 * through a ThreadLocal on first use. Before initialization, and on any failure, encodeWithAes and
 * decodeWithAes return their input unchanged. Ciphers already built on a thread keep the key they
 * were built with until resetCipher re-inits them after an error.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import com.taltalia.publico.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    /**
     * Charset for turning text into bytes before encryption and back after decryption.
     */
    public static final String CHARSET = "utf-8";
    private static final String AES = "AES";
    /**
     * Set true only by initAesKey and never cleared.
     */
    private static boolean isInit;
    private static SecretKeySpec secretKeySpec;
    private static IvParameterSpec ivParameterSpec;
    private static final String CIPHER_ALGORITHM = AES + "/CBC/PKCS7Padding";

    // 每个线程各自持有一个加密器
    private static final ThreadLocal<Cipher> encodeCipherThreadLocal = new ThreadLocal<Cipher>() {
        // Runs once per thread on the first get; its result, even null, is kept for that thread,
        // so a thread that gets null keeps getting null.
        @Override
        protected Cipher initialValue() {
            LogUtil.i("init en value");
            return createAesEncodeCipher();
        }
    };

    /**
     * Per-thread decrypt cipher, built the same way as the encrypt one.
     */
    private static final ThreadLocal<Cipher> decodeCipherThreadLocal = new ThreadLocal<Cipher>() {
        @Override
        protected Cipher initialValue() {
            LogUtil.i("init de value");
            return createAesDecodeCipher();
        }
    };

    /**
     * Returns null if no key is installed or the provider rejects the algorithm, key or IV.
     */
    public static Cipher createAesDecodeCipher() {
        if (!isInit) {
            LogUtil.i("key not init");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return null;
    }

    /**
     * Same as the decrypt factory but in encrypt mode.
     */
    public static Cipher createAesEncodeCipher() {
        if (!isInit) {
            LogUtil.i("key not init");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return null;
    }

    /**
     * Expects hex of whole 16-byte blocks, so the length must be a multiple of 32: 64 characters
     * decode to 32 bytes, while 48 characters are returned untouched.
     */
    public static String decodeWithAes(String string) throws NullPointerException {
        if (!isInit) {
            return string;
        }
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        if (string.length() % 32 != 0) {
            LogUtil.i("string size error : " + string.length());
            return string;
        }
        Cipher cipher = decodeCipherThreadLocal.get();
        if (cipher == null) {
            LogUtil.i("de not init");
            return string;
        }
        try {
            byte[] bytes = DataUtil.hextoBytes(string);
            // doFinal leaves the cipher ready with the same key and IV, so the thread's cipher is
            // reused on the next call.
            byte[] finalBytes = cipher.doFinal(bytes);
            return new String(finalBytes, CHARSET);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            // Re-init after any exception so the thread's cipher is not left mid-operation.
            resetCipher(cipher, false);// 只要抛异常，需要重新初始化
            return string;
        }
    }

    /**
     * With the fixed IV, the same text under the same key always gives the same hex.
     */
    public static String encodeWithAes(String string) throws NullPointerException {
        if (!isInit) {
            return string;
        }
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        Cipher cipher = encodeCipherThreadLocal.get();
        if (cipher == null) {
            LogUtil.i("en not init");
            return string;
        }
        try {
            // UTF-8 bytes are padded to full blocks, so "hello" becomes 16 bytes, that is 32 hex
            // characters, which meets decodeWithAes's length rule.
            byte[] bytes = cipher.doFinal(string.getBytes(CHARSET));
            return DataUtil.bytesToHex(bytes);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            resetCipher(cipher, true);// 只要抛异常，需要重新初始化
            return string;
        }
    }

    /**
     * The key is saved through SpUtil so later runs reuse it and can read earlier ciphertext.
     */
    public static void initAes() {
        LogUtil.i("init encrypt self");
        // 加密类型密钥
        String myKey = SpUtil.getInstance().getMyKey();
        if (TextUtils.isEmpty(myKey)) {
            // Two UUID longs fill 16 bytes, giving a 32-character hex key for AES-128.
            ByteBuffer byteBuffer = ByteBuffer.allocate(16);
            UUID uuid = UUID.randomUUID();
            byteBuffer.putLong(uuid.getMostSignificantBits());
            byteBuffer.putLong(uuid.getLeastSignificantBits());
            myKey = DataUtil.bytesToHex(byteBuffer.array());
            SpUtil.getInstance().setMyKey(myKey);
        }
        LogUtil.i("init encrypt");
        initAesKey(DataUtil.hextoBytes(myKey));
    }

    /**
     * A key of a length AES does not accept is only caught later, when cipher creation logs the
     * error and returns null.
     */
    public static void initAesKey(byte[] key) {
        secretKeySpec = new SecretKeySpec(key, AES);
        // The IV is 16 zero bytes, the same for every operation.
        byte[] origin = new byte[16];
        Arrays.fill(origin, (byte) 0);
        ivParameterSpec = new IvParameterSpec(origin);
        isInit = true;
    }

    public static boolean isIsInit() {
        return isInit;
    }

    /**
     * Re-inits the given cipher in encrypt or decrypt mode with the currently installed key and
     * IV; failures are only logged.
     */
    private static void resetCipher(Cipher cipher, boolean isEncode) {
        if (cipher == null || secretKeySpec == null || ivParameterSpec == null) {
            LogUtil.i("reset is null");
            return;
        }
        LogUtil.i("reset aes");
        int opmode = isEncode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        try {
            cipher.init(opmode, secretKeySpec, ivParameterSpec);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

}
