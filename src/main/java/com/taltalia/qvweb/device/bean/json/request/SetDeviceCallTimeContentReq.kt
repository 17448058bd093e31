/*
 * Pairs a channel number with an optional nested level holder.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetDeviceCallTimeContentReq(
    val channel: Int,
    val time: Time?,
) {
    data class Time(
        val level: Int,
    )
}
