/*
 * Every level method first checks showLog, then sends the line to customLogger when one is set and
 * otherwise to android.util.Log. The one-argument forms use the fixed tag below, while jniLog
 * keeps the caller's tag and logs at info level. Only the android.util.Log branch wraps the
 * message in String.valueOf, so a null message prints as "null" there; a custom logger gets the
 * raw value.
 */
package com.taltalia.publico.utils;

import android.util.Log;

/**
 * The SDK's log. Nothing is written while showLog is off (QvCore.setLogShown). With a customLogger
 * set, every line goes there instead of to android.util.Log.
 */
public class LogUtil {
    /**
     * Tag for the one-argument methods and for printStackTrace.
     */
    private static final String TAG = "QvSDK";

    /**
     * Volatile, so turning logging off on one thread is seen by logging calls on other threads; it
     * starts on.
     */
    public static volatile boolean showLog = true;

    public static CustomLogger customLogger;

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
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (!showLog) return;
        if (customLogger != null) customLogger.d(tag, msg);
        else Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!showLog) return;
        if (customLogger != null) customLogger.i(tag, msg);
        else Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!showLog) return;
        if (customLogger != null) customLogger.e(tag, msg);
        else Log.e(tag, String.valueOf(msg));
    }

    /**
     * Lines from the native libraries, under the library's own tag.
     */
    public static void jniLog(String tag, String msg) {
        i(tag, msg);
    }

    public static void printStackTrace(Throwable tr) {
        // A null throwable writes nothing; the empty message leaves just the stack trace in the
        // line.
        if (!showLog || tr == null) return;
        if (customLogger != null) customLogger.e(TAG, "", tr);
        else Log.e(TAG, "", tr);
    }
}
