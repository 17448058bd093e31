/*
 * Request payload whose only field is a nullable channel integer.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetDeviceCallTimeContentReq(
    val channel: Int?
)
