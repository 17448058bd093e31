/*
 * Carries one cloud doorbell's device record, filled from JSON through Gson annotations, and
 * reuses the sub-device and profile types nested in GetSubDeviceListResp instead of declaring its
 * own.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

import com.google.gson.annotations.SerializedName
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp

/**
 * Every property is nullable, so callers must check each one; the sub-device list is read from the
 * JSON key "sub-devlist".
 */
data class CloudDoorbellBean(
    val deviceId: String?,
    val deviceName: String?,
    val deviceStatus: Int?,
    val deviceRegion: String?,
    val deviceType: String?,
    val deviceModel: String?,
    val deviceModelType: String?,
    val channelCount: String?,
    val userAccess: List<String>?,
    val transparentBaseData: String?,
    val encodeKey: String?,
    val dynamicPassword: String?,
    val outAuthCodeDefault: String?,
    val outAuthCode : String?,
    val authCodeType : String?,
    val passwordExpired : String?,
    @SerializedName(value = "sub-devlist")
    val subDeviceList: List<GetSubDeviceListResp.ContentBean.SubdevlistBean>?,
    val profile: GetSubDeviceListResp.ContentBean.ProfileBean?
)
