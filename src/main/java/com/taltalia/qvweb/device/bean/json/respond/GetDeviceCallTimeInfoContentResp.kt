/*
 * Lists each channel's call time setting as a level range, current level and step.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDeviceCallTimeInfoContentResp(val call: List<Call>) {
    data class Call(val channel: Int, val name: String, val time: Time) {
        data class Time(val max_level: Int, val min_level: Int, val level: Int, val step: Int)
    }
}
