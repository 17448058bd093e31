package com.taltalia.qvweb.device.entity

/**
 * Each Rename names a room, a switch or a switch channel; type says which, and the numbers
 * address it.
 */
data class QvDeviceModifySmartSwitchName(
    val renameList: List<Rename>,
) {
    data class Rename(
        val type: Int,
        val roomNumber: Int,
        val switchNumber: Int,
        val switchChannelNumber: Int,
        val name: String,
    )
}
