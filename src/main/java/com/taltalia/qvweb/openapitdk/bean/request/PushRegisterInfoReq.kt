package com.taltalia.qvweb.openapitdk.bean.request

/**
 * 注册消息的req
 */
data class PushRegisterInfoReq(
    var clientId: String?,
    var appId: String?,
    var oemId: String?,
    var userId: String?,
    var systemType: String?,
    var systemVersion: String?,
    var clientType: String?, // 当前的app终端的类型
    var appVersion: String?,
    var voipEnable: String?,
    var language: String?,
    var timezone: String?,
    var pushType: String?,
)
