/*
 * Wraps a single integer state field as a request data class.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetDeviceTipSoundContentReq(
    val state: Int,
)
