/*
 * Pairs one device id with two integer status codes for cloud storage.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvUserDeviceCloudStorageStatus(
    var devId: String,
    var devCloudStorageStatus: Int,
    var userDevStatus: Int
)
