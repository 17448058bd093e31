package com.taltalia.qvweb.device.bean.json.request

/**
 * 获取rfid 卡列表
 */
data class GetRFIDListContentReq(var channel: Int)
