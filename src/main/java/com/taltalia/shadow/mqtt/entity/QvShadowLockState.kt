/*
 * Channel lock entry; companion constants give off as 0 and on as 1.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowLockState(var channel: Int,
                             var lock: Int,
                             var state: Int) {
    companion object {
        const val LOCK_STATE_OFF = 0
        const val LOCK_STATE_ON = 1
    }
}
