package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "share-apply": the device to share, its name, and the user it is shared with.
 */
data class SendShareRequestContent(
    val duid: String?,
    val memo: String?,
    val share_uuid: Int,
)
