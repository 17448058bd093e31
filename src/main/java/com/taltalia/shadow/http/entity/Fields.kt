/*
 * Maps the JSON key Device_state to device_state, which is null when that key is absent.
 */
package com.taltalia.shadow.http.entity

import com.google.gson.annotations.SerializedName
import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo

data class Fields(
    @SerializedName("Device_state") var device_state: QvShadowDeviceStateInfo?
)
