package com.taltalia.qvweb.device.entity

/**
 * 报警推送消息状态信息模型
 *
 * @param pushResStatus 推送状态
 * @param sound 报警声音
 *
 */
data class QvAlarmPushStateInfo (
    var pushResStatus: Boolean? = null,
    val sound: String? = null
)
