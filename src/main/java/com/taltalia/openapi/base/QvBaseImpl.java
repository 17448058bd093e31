package com.taltalia.openapi.base;

import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;

/**
 * Base of the api implementations: runs a request stream off the main thread and calls the
 * listener back on it, with the emitted value as the result or the error mapped to a code.
 */
public class QvBaseImpl {

    protected void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        QvOpenComHelper.doRxJavaFunction(listener, observable);
    }

    protected <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        QvOpenComHelper.doRxJavaFunction(listener, observable);
    }
}
