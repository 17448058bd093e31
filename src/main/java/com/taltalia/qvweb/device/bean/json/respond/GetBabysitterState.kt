package com.taltalia.qvweb.device.bean.json.respond

/**
 * Reply content of "get.babysitter", and the content sent by "set.babysitter".
 */
data class GetBabysitterState(val mode: Int)
