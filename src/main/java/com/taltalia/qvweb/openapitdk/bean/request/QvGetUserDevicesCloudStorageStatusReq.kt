/*
 * Request carrying a non-null list of device ids to query cloud storage status.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvGetUserDevicesCloudStorageStatusReq(
    var devIds: List<String>,
)
