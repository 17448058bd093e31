package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult

/**
 * Ends the callback form of sendRequest: the payload of a code-0 response, otherwise the code
 * mapped by the manager's getCode.
 */
class SendRequestCallbackListener<T, K : QvCommonOpenApiResp<T>>(
    private val listener: LoadListener<T>,
    private val manager: QvBaseOAuth2Manager
) : LoadListener<K> {
    override fun onResult(result: QvResult<K>) {
        if (!result.retSuccess()) {
            listener.onResult(QvResult(manager.getCode(result.code)))
        } else if (result.result.code == 0) {
            listener.onResult(QvResult(result.result.data))
        } else {
            listener.onResult(QvResult(manager.getCode(result.result.code)))
        }
    }
}
