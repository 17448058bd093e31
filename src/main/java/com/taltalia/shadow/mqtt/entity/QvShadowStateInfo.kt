package com.taltalia.shadow.mqtt.entity

/**
 * Device state is held as a plain String rather than a QvShadowDeviceStateInfo.
 */
data class QvShadowStateInfo(var Device_state: String)
