package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.publico.common.SDKVariates;

/**
 * Base of the SDK's SharedPreferences stores: each subclass names its own preference file. Plain
 * values are stored as given; the encrypted ones are AES-encrypted with EncryptUtil (hex text)
 * and stored under the same key.
 */
public abstract class QvSpUtil {

    protected abstract String getSharePreferencesName();

    protected SharedPreferences getSP() {
        return SDKVariates.applicationContext.getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences.Editor getEditor() {
        return getSP().edit();
    }

    public String getValue(String key) {
        return getSP().getString(key, "");
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public String getEncryptValue(String key) {
        return EncryptUtil.decodeWithAes(getValue(key));
    }

    public void setEncryptValue(String key, String value) {
        setValue(key, EncryptUtil.encodeWithAes(value));
    }

    public int getIntValue(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        getEditor().clear().apply();
    }
}
