package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltalia.qvfun.publico.common.AppConfig;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * The app's saved settings and account in one preference file. Strings read as "" until set.
 * Besides the named keys below, getValue/setValue hold free keys such as "server_ip" and
 * "server_port" (the server the SDK is pointed at).
 */
public class SpUtil {
    private static final String SP_NAME = "qvfun";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String REMENBER_PASS = "remenber_pass";
    private static final String LOCAL_AES_KEY = "local_aes_key";
    private static final String APP_PUSH_MODE = "app_push_mode";
    private static final String APP_PUSH_TOKEN = "app_push_token";

    private static class SingletonHolder {
        private static final SpUtil INSTANCE = new SpUtil();
    }

    public static SpUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SpUtil() {
    }

    private SharedPreferences sp() {
        return QvBaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return sp().getString(key, "");
    }

    public void setValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getUserName() {
        return getValue(USER_NAME);
    }

    public void setUserName(String userName) {
        setValue(USER_NAME, userName);
    }

    /**
     * The password as it is sent to the server (its sha256), not as typed.
     */
    public String getPassword() {
        return getValue(PASSWORD);
    }

    public void setPassword(String password) {
        setValue(PASSWORD, password);
    }

    public boolean getRemenberPass() {
        return sp().getBoolean(REMENBER_PASS, false);
    }

    public void setRemenberPass(boolean remenberPass) {
        sp().edit().putBoolean(REMENBER_PASS, remenberPass).apply();
    }

    public String getLocalAesKey() {
        return getValue(LOCAL_AES_KEY);
    }

    public void setLocalAesKey(String key) {
        setValue(LOCAL_AES_KEY, key);
    }

    /**
     * One of AppConst.PUSH_MODE_*; AppConfig.PUSH_MODE unless another mode was saved.
     */
    public int getAppPushMode() {
        return sp().getInt(APP_PUSH_MODE, AppConfig.PUSH_MODE);
    }

    /**
     * The push channel's token for this phone ("" while there is none); SdkManager hands it to
     * the alarm server.
     */
    public String getAppPushToken() {
        return getValue(APP_PUSH_TOKEN);
    }
}
