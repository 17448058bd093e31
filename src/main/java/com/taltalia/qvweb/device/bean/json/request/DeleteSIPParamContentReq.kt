/*
 * Request payload carrying a non-null list of string ids, which may be empty.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteSIPParamContentReq(
    val ids: List<String>
)
