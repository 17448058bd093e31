/*
 * Carries a named temporary unlock password and its pwdid; only pwd can be reassigned.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceUpdateTempPwdUnlockInfo(
    val name: String,
    var pwd: String, // 解锁密码
    val pwdid: String
)
