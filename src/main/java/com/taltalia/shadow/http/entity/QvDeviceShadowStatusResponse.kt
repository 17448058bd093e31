/*
 * Response envelope: a code, the Data payload and optional message fields.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceShadowStatusResponse(
    var code: Int,
    var data: Data,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
