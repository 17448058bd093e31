/*
 * Bundles a mode, server config, SIP list and DTMF settings, using
 * QvDeviceSIPParamListInfo.Server's nested types, into a Parcelable whose implementation Parcelize
 * generates.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QvDeviceCreateSIPParamInfo constructor(
    val id: String? = null,
    val mode: Int,
    val server: QvDeviceSIPParamListInfo.Server.ServerConfig,
    val sips: MutableList<QvDeviceSIPParamListInfo.Server.Sip>,
    val dtmf: QvDeviceSIPParamListInfo.Server.Dtmf,
): Parcelable
