package com.taltalia.qvweb.device.bean.json.request

/**
 * @Describe 撤防触发码密码
 */
data class CloseDefenseZoneAlarmTriggeredContent(
    var password: String,
)
