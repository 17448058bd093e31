/*
 * Singleton entry point for device release notes, cloud-storage status and push registration
 * calls. Each public method passes its listener and a lambda to checkUser from QvBaseSDK. The
 * lambda forwards the arguments and that same listener to one shared QvOpenApiTdkApi instance.
 * Callers therefore go through this object rather than the API class, and results come back
 * through the listener they supplied.
 */
package com.taltalia.openapi

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.openapi.base.QvBaseSDK
import com.taltalia.openapi.impl.QvOpenApiTdkApi
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq

object QvOpenApiTdkSDK : QvBaseSDK() {
    /**
     * Built on first access and then reused by every method in this object.
     */
    private val api: QvOpenApiTdkInterface by lazy { QvOpenApiTdkApi() }

    fun getDeviceVersionReleaseNotes(
        version: String,
        language: String?,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) = checkUser(listener, {
        // A null language is turned into an empty string before it reaches the API.
        api.getDeviceVersionReleaseNotes(version, language.orEmpty(), listener)
    })

    fun getUserDevicesCloudStorageStatus(
        ids: List<String>,
        listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    ) = checkUser(listener, {
        api.getUserDevicesCloudStorageStatus(ids, listener)
    })

    fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    ) = checkUser(listener, {
        api.pushInfo(pushRegisterInfoReq, listener)
    })


    fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    ) = checkUser(listener, {
        api.pushToken(pushRegisterTokenReq, listener)
    })

    fun setUserDevicesCloudStorageStatus(
        status: QvSetUserDevicesCloudStorageStatusReq,
        listener: SimpleLoadListener
    ) = checkUser(listener, {
        api.setUserDevicesCloudStorageStatus(status, listener)
    })

}
