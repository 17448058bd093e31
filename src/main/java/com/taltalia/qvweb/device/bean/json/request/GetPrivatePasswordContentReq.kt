package com.taltalia.qvweb.device.bean.json.request

/**
 * @param apartment    门牌号
 * @param num   查询次数
 */
data class GetPrivatePasswordContentReq(
    val apartment: String,
    val num: String,
)
