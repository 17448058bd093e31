/*
 * Shows a toast with the app's context, given a string resource or text, for a short or long time.
 * Each public method ends in show, which shows the toast at once on the main thread and otherwise
 * posts it to the main looper.
 */
package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Toasts from any thread: off the main thread they are posted to it.
 */
public class QvToastUtil {

    public static void showS(@StringRes int resId) {
        // The resource is looked up on the calling thread, before any posting.
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showS(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showL(@StringRes int resId) {
        show(QvBaseApp.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // A thread without a looper gets null from myLooper, so it takes the posting branch too.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(QvBaseApp.getInstance(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(QvBaseApp.getInstance(), text, duration).show());
        }
    }
}
