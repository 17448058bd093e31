/*
 * Pairs a string id with an integer enable value for requests.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetSIPParamEnableContentReq(
    val id: String,
    val enable: Int,
)
