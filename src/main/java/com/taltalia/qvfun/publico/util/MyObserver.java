/*
 * Base RxJava observer that checks connectivity on subscription and passes errors to subclasses as
 * EmitterUtils.ExtError. Subclasses supply onNext and the ExtError overload of onError.
 */
package com.taltalia.qvfun.publico.util;

import android.content.Context;

import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class MyObserver<T> implements Observer<T> {
    private Context context;

    public MyObserver(Context context) {
        this.context = context;
    }

    public abstract void onError(EmitterUtils.ExtError err);

    @Override
    public void onError(Throwable err) {
        // The cast throws ClassCastException for any other Throwable, so the upstream must emit
        // ExtError errors.
        onError((EmitterUtils.ExtError) err);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        LogUtil.i("MyObserver.onStart()");
        // When offline it shows a long toast and calls this observer's onComplete directly. The
        // Disposable is neither kept nor disposed, so the subscription itself goes on.
        if (!NetUtil.isNetworkConnected(context)) {
            QvToastUtil.showL(R.string.key_general_network_unavailable);
            onComplete();
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("MyObserver.onComplete()");
    }
}
