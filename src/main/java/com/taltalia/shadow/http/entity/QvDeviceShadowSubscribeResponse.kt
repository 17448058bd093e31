/*
 * Immutable response holder with a status code, optional data and messages, path and timestamp.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceShadowSubscribeResponse(
    val code: Int,
    val data: String?,
    val errTip: String?,
    val msg: String?,
    val path: String,
    val timestamp: Long
)
