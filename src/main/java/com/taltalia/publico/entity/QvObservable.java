package com.taltalia.publico.entity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A handle on running work that the caller can stop: stop() marks it stopped, disposes the
 * subscription it holds and tells the stop listener. Work checks isStop() before delivering.
 */
public class QvObservable {
    private volatile boolean isStop;
    private Disposable disposable;
    private StopListener stopListener;

    public interface StopListener {
        void onStop();
    }

    public boolean isStop() {
        return isStop;
    }

    public void stop() {
        Disposable d;
        StopListener l;
        synchronized (this) {
            if (isStop) return;
            isStop = true;
            d = disposable;
            l = stopListener;
        }
        if (d != null) d.dispose();
        if (l != null) l.onStop();
    }

    public synchronized Disposable getDisposable() {
        return disposable;
    }

    /**
     * A subscription handed over after stop() is disposed at once.
     */
    public void setDisposable(Disposable disposable) {
        synchronized (this) {
            this.disposable = disposable;
            if (!isStop) return;
        }
        if (disposable != null) disposable.dispose();
    }

    public void setStopListener(StopListener stopListener) {
        synchronized (this) {
            this.stopListener = stopListener;
            if (!isStop) return;
        }
        if (stopListener != null) stopListener.onStop();
    }

    /**
     * Ties this handle to a composite: clearing or disposing the composite stops it.
     */
    public void attachCompositeDisposable(CompositeDisposable compositeDisposable) {
        compositeDisposable.add(new Disposable() {
            @Override
            public void dispose() {
                stop();
            }

            @Override
            public boolean isDisposed() {
                return isStop;
            }
        });
    }
}
