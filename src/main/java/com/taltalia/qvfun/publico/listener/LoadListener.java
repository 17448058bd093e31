package com.taltalia.qvfun.publico.listener;

/**
 * Hears how a load (a download) ended.
 */
public interface LoadListener {
    void onSuccess(Object result);

    void onFail();
}
