/*
 * Wraps a list of Pwd entries; only each entry's pwd stays reassignable.
 */
package com.taltalia.qvweb.device.bean.json.request

data class UpdateDeviceTempPwdUnlockContentReq(
    val pwds: List<Pwd>,
) {
    data class Pwd(
        val name: String,
        var pwd: String,
        val pwdid: String,
    )
}
