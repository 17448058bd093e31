/*
 * Pairs a private password with minimum and maximum length values; the class itself never checks
 * pwd against them.
 */
package com.taltalia.qvweb.device.entity

data class QvPrivatePasswordInfo(
    val pwd: String,
    val min: Int, // 最小密码长度
    val max: Int, // 最大密码长度
)
