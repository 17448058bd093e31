/*
 * Holds the parameters of a device email password-recovery request as mutable properties. Every
 * String field defaults to an empty string and deviceId defaults to null, so the no-argument
 * constructor yields an object whose unset fields are blank.
 */
package com.taltalia.openapi2.email.entity.request

/**
 *
 * 设备邮箱找回密码参数
 */
class QvDeviceEmailPasswordRecoveryInfo {
    var platform: String = "" //渠道
    var type: String = "" //类型
    var receiver: String = "" //邮箱号
    var code: String = "" //邮箱验证码
    var clientId: String = "" //客户端ID
    var deviceId: String? = null //设备ID
    var oemId: String = "" //OEM id
    var appId: String = "" //app id
    var language: String = "" //语言
    var timestamp: String = "" //时间戳
    var sign: String = ""  //签名

    /**
     * The other constructors call this one first and then overwrite fields, so a default survives
     * only where a constructor leaves that field untouched.
     */
    constructor()

    /**
     * This constructor takes no deviceId, so deviceId stays null.
     */
    constructor(
        platform: String,
        type: String,
        receiver: String,
        code: String,
        clientId: String,
        oemId: String,
        appId: String,
        language: String,
        timestamp: String,
        sign: String
    ) : this() {
        this.platform = platform
        this.type = type
        this.receiver = receiver
        this.code = code
        this.clientId = clientId
        this.oemId = oemId
        this.appId = appId
        this.language = language
        this.timestamp = timestamp
        this.sign = sign
    }

    /**
     * deviceId sits between clientId and oemId; because every parameter is a String, a call with
     * the arguments in the wrong order still compiles but fills the wrong fields.
     */
    constructor(
        platform: String,
        type: String,
        receiver: String,
        code: String,
        clientId: String,
        deviceId: String,
        oemId: String,
        appId: String,
        language: String,
        timestamp: String,
        sign: String
    ) : this() {
        this.platform = platform
        this.type = type
        this.receiver = receiver
        this.code = code
        this.clientId = clientId
        this.deviceId = deviceId
        this.oemId = oemId
        this.appId = appId
        this.language = language
        this.timestamp = timestamp
        this.sign = sign
    }
}
