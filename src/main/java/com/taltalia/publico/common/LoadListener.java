package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * Receives the outcome of an SDK call: the code and, on success, the result of type T.
 */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
