/*
 * Device state message keyed by uid; every state field is nullable and defaults to null, so a
 * message can carry any subset of states.
 */
package com.taltalia.shadow

import com.taltalia.shadow.mqtt.entity.QvShadowLockState
import com.taltalia.shadow.mqtt.entity.QvShadowSwitchState

data class QvMqttDeviceShadowMessage(
    var uid: String,
    var f1State:Int?=null,
    var switchState: QvShadowSwitchState?=null,
    var privateModeState:Int?=null,
    var fisheye_chn_state:Int?=null,
    var lockState:List<QvShadowLockState>?=null
)
