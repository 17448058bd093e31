/*
 * Retrofit interface for the device shadow calls. Each method POSTs its request body to a path
 * constant from QvShadowConfig and puts the caller's token in the "token" header. It returns an
 * Observable of the parsed reply type. The single-device and multi-device status calls differ only
 * in body and reply shape.
 */
package com.taltalia.shadow.http

import com.taltalia.shadow.QvShadowConfig
import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Device shadow over HTTP on the open-api server (QvShadowHttpManager); the OAuth access token
 * goes in the token header.
 */
interface QvShadowApi {

    @POST(QvShadowConfig.HTTP_PATH_GET_SHADOW_STATUS)
    fun getDeviceShadowInfo(
        @Header("token") token: String,
        @Body req: QvDeviceFieldInfo
    ): Observable<QvDeviceShadowStatusResponse>

    /**
     * Batch form: the whole list is sent as one request body and answered by a single
     * QvDevicesShadowStatusResponse, not one call per device.
     */
    @POST(QvShadowConfig.HTTP_PATH_GET_SHADOW_STATUS_MULTI)
    fun getDevicesShadowInfo(
        @Header("token") token: String,
        @Body req: List<QvDeviceFieldInfo>
    ): Observable<QvDevicesShadowStatusResponse>

    @POST(QvShadowConfig.HTTP_PATH_SUBSCRIBE)
    fun subscribeDeviceShadow(
        @Header("token") token: String,
        @Body req: QvDeviceShadowSubscribeRequest
    ): Observable<QvDeviceShadowSubscribeResponse>

    /**
     * Unsubscribe is answered with the same response type as subscribe, so both replies are read
     * the same way.
     */
    @POST(QvShadowConfig.HTTP_PATH_UNSUBSCRIBE)
    fun unSubscribeDeviceShadow(
        @Header("token") token: String,
        @Body req: QvDeviceShadowUnsubscribeRequest
    ): Observable<QvDeviceShadowSubscribeResponse>
}
