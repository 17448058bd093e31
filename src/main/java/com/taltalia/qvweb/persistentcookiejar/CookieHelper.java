package com.taltalia.qvweb.persistentcookiejar;

import android.content.Context;

import okhttp3.CookieJar;

/**
 * The cookie jars of the two cookie sessions the SDK keeps with the cloud: the user-auth duplex
 * channel and the alarm server. Each is created once, on first init, and can be cleared alone.
 */
public class CookieHelper {
    private PersistentCookieJar authCookieJar;
    private PersistentCookieJar alarmCookieJar;

    private static class SingletonHolder {
        private static final CookieHelper INSTANCE = new CookieHelper();
    }

    public static CookieHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CookieHelper() {
    }

    public synchronized void initAuthCookieJar(Context context) {
        if (authCookieJar == null) {
            authCookieJar = new PersistentCookieJar(context, "qv_auth_cookie");
        }
    }

    public synchronized void initAlarmCookieJar(Context context) {
        if (alarmCookieJar == null) {
            alarmCookieJar = new PersistentCookieJar(context, "qv_alarm_cookie");
        }
    }

    public CookieJar getAuthCookieJar() {
        return authCookieJar;
    }

    public CookieJar getAlarmCookieJar() {
        return alarmCookieJar;
    }

    /**
     * Nothing to clear before the jar is made.
     */
    public void clearAuthCookie() {
        if (authCookieJar != null) {
            authCookieJar.clear();
        }
    }

    public void clearAlarmCookie() {
        if (alarmCookieJar != null) {
            alarmCookieJar.clear();
        }
    }
}
