/*
 * Routes the refresh view's debug, error and info messages, all under one fixed tag, either to a
 * static, publicly assignable CustomLogger or, when that is null, to android.util.Log. The field
 * is read on every call, so a logger set or cleared at runtime takes effect with the next message.
 */
package com.taltalia.qvfun.publico.widget.XRefreshView.utils;

import android.util.Log;

/**
 * Logging for the refresh view and the app code that borrows it. When customLogger is set
 * (App does so), every message goes there; otherwise to android.util.Log.
 */
public class LogUtils {
    private static final String TAG = "XRefreshView";

    public static CustomLogger customLogger;

    /**
     * Mirrors the android.util.Log overloads, but only the two-argument d, e and i are called from
     * this class.
     */
    public interface CustomLogger {
        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void w(String tag, Throwable tr);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable tr);

        void wtf(String tag, Throwable tr);
    }

    public static void d(String msg) {
        if (customLogger != null) {
            customLogger.d(TAG, msg);
        } else {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (customLogger != null) {
            customLogger.e(TAG, msg);
        } else {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (customLogger != null) {
            customLogger.i(TAG, msg);
        } else {
            Log.i(TAG, msg);
        }
    }
}
