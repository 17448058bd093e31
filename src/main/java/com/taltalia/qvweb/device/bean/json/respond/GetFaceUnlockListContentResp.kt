/*
 * Carries the face-unlock picture list, which may be null rather than empty.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetFaceUnlockListContentResp(
    val facepics: List<Facepic>?
)
