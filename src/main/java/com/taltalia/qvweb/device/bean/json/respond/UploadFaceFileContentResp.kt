/*
 * Immutable value holder for one non-null picid string, with data-class equality.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class UploadFaceFileContentResp(
    val picid: String
)
