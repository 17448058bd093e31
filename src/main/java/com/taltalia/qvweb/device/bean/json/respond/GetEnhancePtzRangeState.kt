package com.taltalia.qvweb.device.bean.json.respond

/**
 * Reply content of "get.enhance.ptz.range", and the content sent by "set.enhance.ptz.range".
 */
data class GetEnhancePtzRangeState(val mode: Int)
