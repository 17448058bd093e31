package com.taltalia.shadow.http.entity

import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo

/**
 * Named after the requested Device_state field. Null when the response omits it.
 */
data class Fields(
    var Device_state: QvShadowDeviceStateInfo?
)
