/*
 * Request payload with apartment and house strings, both non-null and required at construction.
 */
package com.taltalia.qvweb.device.bean.json.request

data class GetFaceUnlockInfoContentReq (
    val apartment: String,
    val house: String
)
