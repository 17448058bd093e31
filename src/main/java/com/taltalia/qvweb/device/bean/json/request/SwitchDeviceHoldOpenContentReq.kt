/*
 * Holds channel, lock and lockstate integers plus a nullable password string.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SwitchDeviceHoldOpenContentReq(
    val channel: Int,
    val lock: Int,
    val password: String?,
    val lockstate: Int,
)
