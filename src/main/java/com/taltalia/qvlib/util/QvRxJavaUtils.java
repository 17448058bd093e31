package com.taltalia.qvlib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class QvRxJavaUtils {

    public interface WaitCallBack {
        void onWait();
    }

    /**
     * Runs the callback on the main thread after the given number of seconds.
     */
    public static void Wait(int seconds, WaitCallBack callBack) {
        Wait(TimeUnit.SECONDS.toMillis(seconds), callBack);
    }

    /**
     * Runs the callback on the main thread after the given number of milliseconds.
     */
    public static void Wait(long millis, WaitCallBack callBack) {
        Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> callBack.onWait(), LogUtil::printStackTrace);
    }
}
