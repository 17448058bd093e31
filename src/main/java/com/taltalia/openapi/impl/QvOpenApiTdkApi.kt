/*
 * Implements the interface by sending each call to the same-named function on QvOpenApiTdkManager,
 * with the arguments and listener passed through unchanged. No validation, threading or state
 * lives here, so results and errors reach the caller only through the listener it supplied.
 */
package com.taltalia.openapi.impl

import com.taltalia.openapi.api.QvOpenApiTdkInterface
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq

class QvOpenApiTdkApi : QvOpenApiTdkInterface {
    /**
     * Version and time go to the manager in the same order; both are plain strings, so swapping
     * them would still compile.
     */
    override fun getDeviceVersionReleaseNotes(
        version: String,
        time: String,
        listener: LoadListener<QvDeviceVersionReleaseNotesInfo>
    ) {
        QvOpenApiTdkManager.getDeviceVersionReleaseNotes(version,time,listener)
    }

    override fun pushToken(
        pushRegisterTokenReq: PushRegisterTokenReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushToken(pushRegisterTokenReq,listener)
    }

    override fun pushInfo(
        pushRegisterInfoReq: PushRegisterInfoReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.pushInfo(pushRegisterInfoReq,listener)
    }

    /**
     * The ids list is forwarded exactly as given, including when it is empty.
     */
    override fun getUserDevicesCloudStorageStatus(
        ids: List<String>,
        listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    ) {
        QvOpenApiTdkManager.getUserDevicesCloudStorageStatus(ids,listener)
    }

    /**
     * Completion is reported only as an integer code through SimpleLoadListener.
     */
    override fun setUserDevicesCloudStorageStatus(
        status: QvSetUserDevicesCloudStorageStatusReq,
        listener: SimpleLoadListener
    ) {
        QvOpenApiTdkManager.setUserDevicesCloudStorageStatus(status,listener)
    }
}
