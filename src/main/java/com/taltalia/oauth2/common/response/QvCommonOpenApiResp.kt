/*
 * Mutable generic response holder pairing status and message fields with typed data.
 */
package com.taltalia.oauth2.common.response

data class QvCommonOpenApiResp<T>(
    var code: Int?,
    var data: T,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
