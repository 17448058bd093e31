package com.taltalia.qvweb.device.entity

/**
 * A temporary unlock password to create. pwd is plain text here; it is encrypted for the device
 * when the request is built.
 */
data class QvDeviceCreateTempPwdUnlockInfo(
    val name: String,
    val pwd: String,
    val startTime: String,
    val times: Int, // 有效时长(分钟)
    val useNum: Int, // 可用次数
    val channelList: List<Channel>?,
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
