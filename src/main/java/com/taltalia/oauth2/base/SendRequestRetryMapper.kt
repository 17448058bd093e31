/*
 * For the suspending sendRequest paths, converts response code 5 into an ORDER_RETRY error so one
 * retry follows; any other response is emitted as is.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import io.reactivex.Observable
import io.reactivex.functions.Function

class SendRequestRetryMapper<K : QvCommonOpenApiResp<*>> : Function<K, Observable<K>> {
    override fun apply(t: K): Observable<K>
        = if (t.code == 5) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}
