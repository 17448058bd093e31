package com.taltalia.qvweb.device.entity

/**
 * 自动开锁设置的数据封装
 *
 * @param channel    通道号
 * @param lock    锁状态
 * @param schedule 计划设置
 */
data class QvDeviceAutoUnlockSettingInfo(
    var channel: Int,
    var lock: Int,
    var apply: List<Apply>?,
    var schedule: List<QvDeviceAutoUnlockScheduleBean>,
) {
    /**
     * Each Apply repeats a channel and lock pair; apply may be null, schedule may not.
     */
    data class Apply(
        var channel: Int,	// 通道号
        var lock: Int,	// 锁状态
    )
}
