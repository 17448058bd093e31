/*
 * One device entry pairing a non-null device id with an integer user status.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvSetUserDevicesCloudStorageStatusReqItem(var devId: String, var userDevStatus: Int)
