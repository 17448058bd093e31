/*
 * Runs callbacks on the io scheduler, or after a delay on the Android main thread, using RxJava.
 * RunOnSubThread runs work on io and reports 0 or -1 to a listener on the main thread. The Wait
 * methods route to WaitEx (int, seconds) or WaitEx2 (long, milliseconds). Those return a
 * QvObservable holding the timer subscription, and a pending callback is skipped if it reports
 * stopped when the timer fires.
 */
package com.taltalia.qvweb.publico.utils;

import android.annotation.SuppressLint;

import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxJavaUtils {
    public interface RunCallback{
        void onRun();
    }

    public interface WaitCallBack{
        void onWait();
    }

    public static void RunOnMainThread(WaitCallBack callBack){
        // The int literal 0 selects the int overload, so WaitEx posts the callback to the main
        // thread through Observable.just instead of calling it directly. It therefore runs later,
        // even when called from the main thread.
        Wait(0, callBack);
    }

    public static void RunOnSubThread(SimpleLoadListener manager, RunCallback callback){
        // The callback runs on io. If it throws, the exception reaches onError and manager
        // receives -1; otherwise manager receives 0, both on the main thread.
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            callback.onRun();
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Observer<Integer>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer o) {
                        // manager may be null, as in the single-argument overload.
                        if(manager != null) {
                            manager.onResult(0);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        if(manager != null) {
                            manager.onResult(-1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public static void RunOnSubThread(RunCallback callback){
        RunOnSubThread(null, callback);
    }

    /**
     * Units depend on the overload: Wait(3, cb) waits 3 seconds via WaitEx, while Wait(3L, cb)
     * waits 3 milliseconds via WaitEx2.
     */
    public static void Wait(int i, WaitCallBack callBack){
        WaitEx(i,  callBack);
    }

    public static void Wait(long i, WaitCallBack callBack){
        WaitEx2(i,  callBack);
    }

    /**
     * Same as Wait(long): the delay is in milliseconds.
     */
    public static void Wait2(long i, WaitCallBack callBack){
        WaitEx2(i,  callBack);
    }

    @SuppressLint("CheckResult")
    public static QvObservable WaitEx(int i, WaitCallBack callBack) {
        QvObservable qvObservable = new QvObservable();
        // A non-positive delay starts no timer and only observes 0 on the main thread. In this
        // branch the returned QvObservable has no disposable set.
        if (i <= 0){
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new QvSimpleObserver<Integer>() {

                @Override
                public void onNext(@NonNull Integer o) {
                    callBack.onWait();
                }
            });
        }else {
            Observable.timer(i, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Stores the timer subscription in the QvObservable handed back to the
                            // caller.
                            qvObservable.setDisposable(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Checked when the timer fires, so a stop requested during the delay
                            // skips the callback.
                            if (qvObservable.isStop()) {
                                return;
                            }
                            callBack.onWait();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e("onError " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        return qvObservable;
    }

    public static QvObservable WaitEx2(long i, WaitCallBack callBack) {
        QvObservable qvObservable = new QvObservable();
            // The delay is in milliseconds and always goes through timer, even for 0, so the
            // callback is never run synchronously.
            Observable.timer(i, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            qvObservable.setDisposable(d);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (qvObservable.isStop()) {
                                return;
                            }
                            callBack.onWait();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e("onError " + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        return qvObservable;
    }

}
