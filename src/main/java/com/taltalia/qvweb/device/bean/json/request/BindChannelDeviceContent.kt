package com.taltalia.qvweb.device.bean.json.request

/**
 * Content of "set.channel.device": binds the sub-device with this code to the channel.
 */
data class BindChannelDeviceContent(
    val channel: String,
    val code: String,
)
