/*
 * Models call time settings as a mutable list of named channels, each with a stepped level range.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceCallTimeInfo(
    val call: MutableList<Call> = mutableListOf(),
) {
    data class Call(
        val channel: Int,
        val name: String,
        val time: Time,
    ) {
        data class Time(
            val max_level: Int,
            val min_level: Int,
            var level: Int,
            val step: Int
        )
    }
}
