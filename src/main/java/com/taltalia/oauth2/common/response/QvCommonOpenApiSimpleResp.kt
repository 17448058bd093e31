/*
 * Carries the same status and message fields as the generic response, without data.
 */
package com.taltalia.oauth2.common.response

data class QvCommonOpenApiSimpleResp(
    var code: Int?,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
