/*
 * Request body wrapping a mutable list of per-device status items, each sent as one entry.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvSetUserDevicesCloudStorageStatusReq(var deviceInfoList: MutableList<QvSetUserDevicesCloudStorageStatusReqItem>)
