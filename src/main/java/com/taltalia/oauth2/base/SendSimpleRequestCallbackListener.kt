package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult

/**
 * Ends the callback form of sendSimpleRequest: the response code (-1 when it has none), or the
 * failure code when the call did not go through.
 */
class SendSimpleRequestCallbackListener(
    private val listener: SimpleLoadListener
) : LoadListener<QvCommonOpenApiSimpleResp> {
    override fun onResult(result: QvResult<QvCommonOpenApiSimpleResp>) {
        listener.onResult(if (result.retSuccess()) result.result.code ?: -1 else result.code)
    }
}
