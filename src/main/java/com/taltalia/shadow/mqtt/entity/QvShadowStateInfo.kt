/*
 * Holds the Device_state value as a plain string, keyed through SerializedName.
 */
package com.taltalia.shadow.mqtt.entity

import com.google.gson.annotations.SerializedName

data class QvShadowStateInfo(@SerializedName("Device_state") var device_state: String)
