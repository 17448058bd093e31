package com.taltalia.openapi.api

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq

/**
 * Callback-style API. Every method returns Unit and reports its outcome only through the listener
 * it is given. SimpleLoadListener calls report just an Int result code. LoadListener calls are
 * typed by the info class they deliver.
 */
interface QvOpenApiTdkInterface {

    /**
     * 获取设备升级说明
     *
     * @param version       设备当前版本信息
     * @param time          查询时间
     */
    fun getDeviceVersionReleaseNotes(version: String,time: String,listener: LoadListener<QvDeviceVersionReleaseNotesInfo>)

    /**
     * 设置推送 token
     *
     * @param pushRegisterTokenReq       推送 token 请求体
     * @param listener                  回调
     */
    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq,listener: SimpleLoadListener)


    /**
     * 设置推送信息
     *
     * @param pushRegisterInfoReq       推送信息请求体
     * @param listener                  回调
     */
    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq,listener: SimpleLoadListener)

    /**
     * 云存储状态
     *
     * @param ids   设备ID数组
     * @param listener                  回调
     */
    fun getUserDevicesCloudStorageStatus(ids: List<String>,listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>)

    /**
     * 设置云存储状态
     *
     * @param status   状态请求体
     * @param listener                  回调
     */
    fun setUserDevicesCloudStorageStatus(status: QvSetUserDevicesCloudStorageStatusReq,listener: SimpleLoadListener)


}
