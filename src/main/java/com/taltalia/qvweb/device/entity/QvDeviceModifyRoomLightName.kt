/*
 * Immutable rename request naming one light by its room and light numbers.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceModifyRoomLightName(
    val roomNum: Int,
    val lightNum: Int,
    val newName: String,
)
