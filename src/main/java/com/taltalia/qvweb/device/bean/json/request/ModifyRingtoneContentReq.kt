package com.taltalia.qvweb.device.bean.json.request

/**
 * @param name  自定义md5
 * @param ringid    排序
 */
data class ModifyRingtoneContentReq(
    val name: String,
    val ringid: String,
)
