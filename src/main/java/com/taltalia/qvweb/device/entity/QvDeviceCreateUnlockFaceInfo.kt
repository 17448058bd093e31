package com.taltalia.qvweb.device.entity

/**
 * The user a face picture unlocks for, with the channels and locks it opens.
 */
data class QvDeviceCreateUnlockFaceInfo(
    val qrCodeName: String,
    val startTime: String,
    val endTime: String,
    val channelList: List<Channel>,
) {
    data class Channel(
        val channelNum: Int,
        val channelName: String?,
        val lockList: List<Lock>,
    )

    data class Lock(
        val lockNum: Int,
        val name: String?,
    )
}
