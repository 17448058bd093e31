/*
 * Immutable rename request naming one room by its number.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceModifyRoomName(
    val roomNum: Int,
    val newName: String,
)
