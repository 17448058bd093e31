/*
 * Describes one face picture: its owner's details, the lock channels it went to, its start and end
 * times, and its id.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class Facepic(
    //图片所属用户的姓名
    val name: String?,
    val apartment: String?,
    //图片所属用户的房号
    val house: String?,
    //上传图片的锁具通道列表
    val channels: List<Channel>,
    val starttime: String,
    val endtime: String,
    val picid: String
)
