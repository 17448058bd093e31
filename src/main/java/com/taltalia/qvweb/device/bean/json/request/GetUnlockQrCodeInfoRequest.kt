/*
 * Holds apartment and house strings as one immutable request value.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetUnlockQrCodeInfoRequest(
    val apartment: String,
    val house: String,
)
