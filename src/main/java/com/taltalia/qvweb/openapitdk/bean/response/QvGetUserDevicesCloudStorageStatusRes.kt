/*
 * Per-device response carrying a non-null id and two integer status fields, none nullable.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvGetUserDevicesCloudStorageStatusRes(var devId: String,var devCloudStorageStatus:Int,var userDevStatus: Int)
