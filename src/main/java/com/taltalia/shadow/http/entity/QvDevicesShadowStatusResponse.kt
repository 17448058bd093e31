/*
 * Mutable status response in which code and the data list cannot be null.
 */
package com.taltalia.shadow.http.entity

data class QvDevicesShadowStatusResponse(
    var code: Int,
    var data: List<Data>,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
