/*
 * Request payload whose only field is one non-null cardid string.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetCreateRFIDResultContentReq(
    val cardid: String
)
