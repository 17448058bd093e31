/*
 * Carries a private password together with integer min and max values.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetPrivatePasswordContentResp(
    val pwd: String,
    val min: Int,
    val max: Int
)
