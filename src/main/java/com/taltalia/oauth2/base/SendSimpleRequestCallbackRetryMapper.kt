/*
 * Stateless singleton for the listener-based simple path: a response whose code is 5 becomes an
 * ORDER_RETRY error, triggering one token-clearing retry, while other responses continue
 * unchanged.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import io.reactivex.Observable
import io.reactivex.functions.Function

object SendSimpleRequestCallbackRetryMapper : Function<QvCommonOpenApiSimpleResp, Observable<QvCommonOpenApiSimpleResp>> {
    override fun apply(t: QvCommonOpenApiSimpleResp) : Observable<QvCommonOpenApiSimpleResp>
        = if (t.code == 5) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}
