/*
 * Extension helpers that run a suspend step on a QvResult's payload only on success, otherwise
 * returning its code, plus a coroutine resume that cannot throw.
 */
package com.taltalia.oauth2.common

import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import kotlin.coroutines.Continuation

suspend inline fun <T, K> QvResult<T>.result(
    c: suspend T.() -> QvResult<K>
): QvResult<K> {
    if (retSuccess()) {
        return this.result.c()
    }
    return QvResult(this.code)
}

/**
 * Any Exception raised while resuming is logged rather than passed to the caller.
 */
fun <T> Continuation<T>.resumeWithEx(o: T) {
    try {
        resumeWith(Result.success(o))
    } catch (e: Exception) {
        LogUtil.printStackTrace(e)
    }
}

suspend inline fun <T> QvResult<T>.simpleResult(
    c: suspend T.() -> Int
): Int {
    if (retSuccess()) {
        return this.result.c()
    }
    return this.code
}
