package com.taltalia.qvlib;

import android.app.Activity;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * The library's Application base as the tests' application, while the app's own is not built.
 */
public class QvTestApp extends QvBaseApp {

    @Override
    protected void onActivityStarted(Activity activity) {
    }

    @Override
    protected void onActivityStopped(Activity activity) {
    }
}
