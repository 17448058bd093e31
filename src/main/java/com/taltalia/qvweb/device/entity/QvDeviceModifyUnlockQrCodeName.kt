/*
 * Immutable rename request pairing the qrCodeInfo text with the new name.
 */
package com.taltalia.qvweb.device.entity

data class QvDeviceModifyUnlockQrCodeName(
    val qrCodeInfo: String,
    val name: String,
)
