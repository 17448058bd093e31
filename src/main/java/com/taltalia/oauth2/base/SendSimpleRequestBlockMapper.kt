/*
 * Wraps a block producing a simple, dataless response as an RxJava Function, letting the
 * suspending sendSimpleRequest flatMap from the proxy to the request.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SendSimpleRequestBlockMapper<S>(
    private val block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>
) : Function<S, ObservableSource<QvCommonOpenApiSimpleResp>> {

    override fun apply(t: S): ObservableSource<QvCommonOpenApiSimpleResp> = block(t)
}
