/*
 * Request payload with nullable channelNum and lockNum integers, so either may be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceTempPwdContentReq(
    val channelNum: Int?,
    val lockNum: Int?
)
