/*
 * Holds the tip-sound state, with companion constants for tone and voice types.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetDeviceTipSoundContentResp(
    val state: Int
) {
    companion object {
        const val TYPE_TONE: Int = 0x01
        const val TYPE_VOICE: Int = 0x02
    }
}
