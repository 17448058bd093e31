/*
 * Resumes the suspended sendSimpleRequest with one local code: the body's code when the wrapper
 * succeeded, or the wrapper's code otherwise, each passed through the manager's getCode. For
 * example, a successful wrapper whose body code is 2 resumes with -10004, and a body code of 0
 * resumes with 0.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation

class SendSimpleRequestResumeListener (
    private val continuation: Continuation<Int>,
    private val manager: QvBaseOAuth2Manager
) : LoadListener<QvCommonOpenApiSimpleResp> {
    override fun onResult(result: QvResult<QvCommonOpenApiSimpleResp>) {
        continuation.resumeWithEx(
            if (result.retSuccess()) {
                manager.getCode(result.result.code)
            } else {
                manager.getCode(result.code)
            }
        )
    }
}
