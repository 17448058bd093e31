/*
 * Keeps the running Application in a static field and forwards only the start and stop of each
 * activity to two abstract hooks that subclasses must implement.
 */
package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Application base: keeps the one instance for getInstance() and reports each activity that
 * becomes visible or hidden to onActivityStarted and onActivityStopped.
 */
public abstract class QvBaseApp extends Application {

    private static QvBaseApp instance;

    public static QvBaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // getInstance() returns null until this line runs, so code that needs it, including a
        // subclass's own onCreate, must come after the super call.
        instance = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                QvBaseApp.this.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                QvBaseApp.this.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Android calls this on the main thread each time an activity starts. It is never called for
     * create, resume, pause or destroy.
     */
    protected abstract void onActivityStarted(Activity activity);

    protected abstract void onActivityStopped(Activity activity);
}
