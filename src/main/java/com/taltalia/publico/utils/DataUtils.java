package com.taltalia.publico.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DataUtils {
    private static final String SP_NAME = "qv_sdk_data";
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * Bit index counts from 0 (the lowest bit); bitGet(5, 2) is true.
     */
    public static boolean bitGet(long value, int index) {
        return (value & (1L << index)) != 0;
    }

    public static long bitSet(long value, int index, boolean set) {
        return set ? value | (1L << index) : value & ~(1L << index);
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same for
     * this installation.
     */
    public static synchronized String getUniqueId(Application app) {
        SharedPreferences sp = app.getSharedPreferences(SP_NAME, Application.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
