/*
 * Bridges the listener callback to the coroutine: each QvResult it receives goes to resumeWithEx
 * on the continuation captured by suspendCoroutine in sendRequest.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation

class SendRequestResumeListener<K: QvCommonOpenApiResp<*>>(
    private val continuation: Continuation<QvResult<K>>
) : LoadListener<K> {
    override fun onResult(result: QvResult<K>) = continuation.resumeWithEx(result)
}
