package com.taltalia.qvlib.util;

import android.util.Log;

import com.taltalia.qvlib.helper.QvAppReportHelper;

/**
 * The app's logger. Lines go to logcat while LogSwitch is on, and to the log files of
 * QvAppReportHelper once it has been initialised.
 */
public class LogUtil {

    private static String sTag = "QvLib";
    private static boolean sShow = false;

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void LogSwitch(boolean show) {
        sShow = show;
    }

    public static void v(String msg) {
        v(sTag, msg);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        d(sTag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        i(sTag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String msg) {
        w(sTag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        e(sTag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void printStackTrace(Throwable tr) {
        e(sTag, Log.getStackTraceString(tr));
    }

    private static void log(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        if (sShow) {
            Log.println(priority, tag, text);
        }
        QvAppReportHelper.getInstance().write(priority, tag, text);
    }
}
