package com.taltalia.qvweb.device.bean.json.request

/**
 * @param order 排序
 * @param name  文件名称。自定义MD5
 * @param filename  文件名称
 */
data class RingtoneUploadContentReq(
    val order: Int? = null,
    val name: String,
    val filename: String,
)
