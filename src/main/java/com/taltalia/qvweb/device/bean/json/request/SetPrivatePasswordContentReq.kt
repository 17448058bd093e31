/*
 * Carries old and new string values, both non-null, read-only properties.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SetPrivatePasswordContentReq(
    val old: String,
    val new: String,
)
