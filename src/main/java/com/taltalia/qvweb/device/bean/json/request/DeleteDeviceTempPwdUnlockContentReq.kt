/*
 * Wraps a list of Pwd entries, each holding one non-null pwdid string.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteDeviceTempPwdUnlockContentReq(
    val pwds: List<Pwd>
) {
    data class Pwd(
        val pwdid: String
    )
}
