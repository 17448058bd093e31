/*
 * Declares Retrofit POST endpoints, each taking a request object as its body and returning an
 * RxJava Observable of a common response wrapper. With Retrofit's RxJava adapter nothing is sent
 * until the Observable is subscribed. Two calls read and update cloud storage status, one fetches
 * release notes, and two upload push registration data.
 */
package com.taltalia.qvweb.openapitdk.api

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq
import com.taltalia.qvweb.openapitdk.bean.request.QvGetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes
import com.taltalia.qvweb.openapitdk.bean.response.QvGetUserDevicesCloudStorageStatusRes

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface QvOpenApiTdkApi {
    /**
     * The payload is a list of status records inside the common wrapper.
     */
    @POST("$BASE_OPEN_API_URL/csms/device/findUserDeviceStatus")
    fun getUserDevicesCloudStorageStatus(
        @Body req: QvGetUserDevicesCloudStorageStatusReq
    ): Observable<QvCommonOpenApiResp<List<QvGetUserDevicesCloudStorageStatusRes>>>

    /**
     * The simple response type carries no typed payload.
     */
    @POST("$BASE_OPEN_API_URL/csms/device/updateUserDeviceStatus")
    fun setUserDevicesCloudStorageStatus(
        @Body req: QvSetUserDevicesCloudStorageStatusReq
    ): Observable<QvCommonOpenApiSimpleResp>

    @POST("$BASE_OPEN_API_URL/upgrade/openapi")
    fun getDeviceVersionReleaseNotes(
        @Body req: QvDeviceVersionReleaseNotesReq
    ): Observable<QvCommonOpenApiResp<QvDeviceVersionReleaseNotesRes>>

    // 上传Push Token到TDK
    @POST("$BASE_OPEN_API_URL/client/push/token")
    fun pushToken(
        @Body req: PushRegisterTokenReq
    ): Observable<QvCommonOpenApiSimpleResp>

    /**
     * Uploads client info to a separate path from the token upload above.
     */
    @POST("$BASE_OPEN_API_URL/client/info")
    fun pushInfo(
        @Body req: PushRegisterInfoReq
    ): Observable<QvCommonOpenApiSimpleResp>

    companion object {
        // Because of its leading slash, Retrofit resolves every path against the host root and
        // drops any path set in the base URL.
        const val BASE_OPEN_API_URL = "/openapi-tdk"
    }
}
