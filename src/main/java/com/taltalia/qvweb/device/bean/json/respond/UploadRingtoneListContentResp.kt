/*
 * Pairs a nullable list of Ring entries with a required, reassignable Info of three mutable
 * integers.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class UploadRingtoneListContentResp(
    val rings: List<Ring>?,
    var info: Info
) {
    data class Ring(
        val order: Int?,
        val name: String,
        val ringid: String,
        val filename: String
    )

    data class Info(
        var sample: Int,
        var channel: Int,
        var bit: Int,
    )
}
