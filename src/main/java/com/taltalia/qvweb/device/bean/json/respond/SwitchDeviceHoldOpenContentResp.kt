/*
 * Holds the hold-open switch result; lockstate may be null, otherwise compare it with
 * LOCK_STATE_OFF (0) or LOCK_STATE_ON (1).
 */
package com.taltalia.qvweb.device.bean.json.respond

/**
 * 开关设备保持开门/关门RespContent
 */
data class SwitchDeviceHoldOpenContentResp(
    val lockstate: Int?
) {
    companion object {
        const val LOCK_STATE_OFF = 0
        const val LOCK_STATE_ON = 1
    }
}
