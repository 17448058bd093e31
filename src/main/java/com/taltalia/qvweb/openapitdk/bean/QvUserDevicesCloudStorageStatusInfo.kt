/*
 * Wraps a list of per-device cloud storage statuses in one object.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvUserDevicesCloudStorageStatusInfo(
    var info: List<QvUserDeviceCloudStorageStatus>
)
