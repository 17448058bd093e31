/*
 * Gson-mapped device state record in which each property is read from the capitalised JSON key
 * named in its SerializedName, and every field is nullable.
 */
package com.taltalia.shadow.mqtt.entity

import com.google.gson.annotations.SerializedName

data class QvShadowDeviceStateInfo(@SerializedName("F1_state") var f1_state: Int?,
                                   @SerializedName("Switch_state") var switch_state: QvShadowSwitchState?,
                                   @SerializedName("Private_mode_state") var private_mode_state: Int?,
                                   @SerializedName("Fisheye_chn_state") var fisheye_chn_state: Int?,
                                   @SerializedName("Lock_state") var lock_state: List<QvShadowLockState>?)
