/*
 * Wraps the caller's request block as an RxJava Function so flatMap can call it with the proxy.
 */
package com.taltalia.oauth2.base

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SendRequestBlockMapper<S, K: Any>(
    private val block: (S) -> ObservableSource<K>
) : Function<S, ObservableSource<K>> {

    override fun apply(t: S): ObservableSource<K> = block(t)
}
