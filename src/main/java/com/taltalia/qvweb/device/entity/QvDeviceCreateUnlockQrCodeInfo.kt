package com.taltalia.qvweb.device.entity

/**
 * An unlock QR code to create. schedule may be null (no plan); channelList and each lockList must
 * be given.
 */
data class QvDeviceCreateUnlockQrCodeInfo(
    val qrCodeName: String,
    val startTime: String,
    val endTime: String,
    val times: Int,
    val useNum: Int,
    val channelList: List<Channel>,
    val schedule: List<QvDeviceQrCodeUnlockScheduleBean>? = null,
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
