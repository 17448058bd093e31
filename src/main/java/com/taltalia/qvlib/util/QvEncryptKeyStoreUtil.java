package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Keeps the app's local AES key. At rest the key lies in private preferences, encrypted with a key
 * that never leaves the Android key store; get() hands back the plain key of this run.
 */
public class QvEncryptKeyStoreUtil {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String ALIAS = "qv_local_aes_key";
    private static final String SP_NAME = "qv_key_store";
    private static final String SP_KEY = "local_aes_key";
    private static final int KEY_SIZE = 16;

    private static byte[] sKey = new byte[0];

    /**
     * @param transformation cipher for the stored key, "AES/mode/padding"
     * @param oldKey         a key (hex) kept in plain preferences by an earlier version; when
     *                       given it replaces the stored one. Otherwise the stored key is read,
     *                       and a new random one is made on the first run.
     */
    public static void initKeyStore(String transformation, String oldKey, IvParameterSpec iv) {
        try {
            SecretKey storeKey = storeKey(transformation);
            SharedPreferences sp = QvBaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String stored = sp.getString(SP_KEY, null);
            if (TextUtils.isEmpty(oldKey) && stored != null) {
                sKey = crypt(Cipher.DECRYPT_MODE, transformation, storeKey, iv, Base64.decode(stored, Base64.NO_WRAP));
                return;
            }
            byte[] key;
            if (!TextUtils.isEmpty(oldKey)) {
                key = hexToBytes(oldKey);
            } else {
                key = new byte[KEY_SIZE];
                new SecureRandom().nextBytes(key);
            }
            byte[] sealed = crypt(Cipher.ENCRYPT_MODE, transformation, storeKey, iv, key);
            sp.edit().putString(SP_KEY, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply();
            sKey = key;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * The local AES key; empty when initKeyStore has not set one up.
     */
    public static byte[] get() {
        return sKey;
    }

    private static SecretKey storeKey(String transformation) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(ALIAS)) {
            return (SecretKey) keyStore.getKey(ALIAS, null);
        }
        String[] parts = transformation.split("/");
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(parts[1])
                .setEncryptionPaddings(parts[2])
                // the caller's fixed IV is used, so the key store must allow a chosen one
                .setRandomizedEncryptionRequired(false)
                .build());
        return generator.generateKey();
    }

    private static byte[] crypt(int mode, String transformation, SecretKey key, IvParameterSpec iv,
                                byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key, iv);
        return cipher.doFinal(data);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
