/*
 * Request payload with nullable channel and lock integers, so either may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceAutoUnlockContentReq(
    val channel: Int?,
    val lock: Int?
)
