/*
 * Data class, so equality, hashCode and copy use all four properties.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceSmartSwitchControl(
    val roomNumber: Int,
    val switchNumber: Int,
    val switchChannelNumber: Int,
    val isOpen: Boolean,
)
