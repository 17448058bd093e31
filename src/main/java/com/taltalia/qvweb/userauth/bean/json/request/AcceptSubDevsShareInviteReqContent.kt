package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "accept-subdevs-share-invitation": the box, the sharer's id, the name to show for
 * the share and the scanned invitation code.
 */
data class AcceptSubDevsShareInviteReqContent(
    val duid: String?,
    val tuid: Int,
    val toshareMemo: String?,
    val scancode: String?,
)
