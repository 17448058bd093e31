package com.taltalia.qvweb.openapitdk.bean.request

/**
 * @property serverType 服务器类型
 * @property pushToken 推送token
 */
data class ServerTypeToken(var serverType: String?, var pushToken: String?)
