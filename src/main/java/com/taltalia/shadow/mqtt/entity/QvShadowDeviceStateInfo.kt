package com.taltalia.shadow.mqtt.entity

/**
 * Every state field is nullable, so readers must check for null before using any of them.
 */
data class QvShadowDeviceStateInfo(var F1_state: Int?,
                                   var Switch_state: QvShadowSwitchState?,
                                   var Private_mode_state: Int?,
                                   var Fisheye_chn_state: Int?,
                                   var Lock_state: List<QvShadowLockState>?)
