/*
 * Runs a per-second countdown shown in a TextView on the main thread and tells an optional
 * listener when it reaches zero. setTimeOut must be called before start, which restarts the count
 * from that value after disposing any running interval. stop cancels the interval, and relaese
 * also drops the view, so a pending tick stops itself instead of writing to it.
 */
package com.taltalia.qvfun.publico.util;

import android.widget.TextView;

import com.taltalia.qvfun.publico.widget.XRefreshView.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {

    private int timeOut;
    private Disposable disposable;
    private TextView view;
    private Listener listener;
    private int currentCount;

    public CountDownUtil(TextView view) {
        this.view = view;
    }

    public void relaese(){
        stop();
        this.view = null;
    }

    public interface Listener {
        void onComplete();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTimeOut(int timeOut){
        this.timeOut = timeOut;
    }

    /**
     * Without a view nothing is scheduled. With timeOut 3 the view shows 3, then 2, 1 and 0 one
     * second apart, and the tick that reaches 0 stops the timer before calling the listener. A
     * timeOut of 0 or less still runs one tick, which shows the value minus one.
     */
    public void start(){
        stop();
        currentCount = timeOut;

        if (view == null){
            stop();
            return;
        } else {
            view.setText(String.valueOf(currentCount));
        }

        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stop can cancel this subscription; a later start disposes
                        // it before subscribing again.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.d("time = " + currentCount);
                        if (view == null){
                            stop();
                            return;
                        }
                        currentCount--;
                        view.setText(String.valueOf(currentCount));
                        if (currentCount <= 0) {
                            stop();
                            if (listener != null){
                                listener.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void stop(){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
