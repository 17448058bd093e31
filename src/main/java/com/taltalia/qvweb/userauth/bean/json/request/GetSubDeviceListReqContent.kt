package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "get-subdev-list": the boxes to list. acceptSubShare 1, with an optional list of
 * device types, also returns sub-devices shared to this account; null leaves both out.
 */
class GetSubDeviceListReqContent {
    var deviceid: List<String>? = null
    var acceptSubShare: Int? = null
    var deviceTypeList: List<Int>? = null
}
