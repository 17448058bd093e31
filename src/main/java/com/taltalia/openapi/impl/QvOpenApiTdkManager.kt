/*
 * Issues calls against QvOpenApiTdkApi. Every public method builds the same RxJava chain. It zips
 * a service URL with an access token, then reuses or rebuilds the Retrofit proxy cached in apiMap
 * slot 8 and writes the token into OkHttpUtil. It then calls one endpoint and passes the response
 * through a retry mapper. The chain retries once if checkRequestFail(8) accepts the error, does
 * its work on an io thread and observes results on the Android main thread. Two methods convert
 * response beans into info beans for a typed LoadListener, while the other three report only
 * success or failure to a SimpleLoadListener.
 */
package com.taltalia.openapi.impl

import com.taltalia.oauth2.base.SendRequestCallbackListener
import com.taltalia.oauth2.base.SendRequestCallbackRetryMapper
import com.taltalia.oauth2.base.SendSimpleRequestCallbackListener
import com.taltalia.oauth2.base.SendSimpleRequestCallbackRetryMapper
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.openapi.base.QvBaseOpenApiTdkManager
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.publico.utils.QvLanguageUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.openapitdk.api.QvOpenApiTdkApi
import com.taltalia.qvweb.openapitdk.bean.QvDeviceVersionReleaseNotesInfo
import com.taltalia.qvweb.openapitdk.bean.QvUserDeviceCloudStorageStatus
import com.taltalia.qvweb.openapitdk.bean.QvUserDevicesCloudStorageStatusInfo
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterInfoReq
import com.taltalia.qvweb.openapitdk.bean.request.PushRegisterTokenReq
import com.taltalia.qvweb.openapitdk.bean.request.QvDeviceVersionReleaseNotesReq
import com.taltalia.qvweb.openapitdk.bean.request.QvGetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.request.QvSetUserDevicesCloudStorageStatusReq
import com.taltalia.qvweb.openapitdk.bean.response.QvDeviceVersionReleaseNotesRes
import com.taltalia.qvweb.openapitdk.bean.response.QvGetUserDevicesCloudStorageStatusRes
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * As a singleton object, every caller shares one apiMap entry and the token last written to
 * OkHttpUtil, and each request rewrites both inside its zip step before any endpoint is called.
 */
object QvOpenApiTdkManager : QvBaseOpenApiTdkManager() {
    /**
     * Fetches release notes for the given version and time and delivers a
     * QvDeviceVersionReleaseNotesInfo. The raw response is converted by resultListener, and
     * results are observed on the main thread.
     */
    fun getDeviceVersionReleaseNotes(version: String, time: String,
                                     listener: LoadListener<QvDeviceVersionReleaseNotesInfo>) {
        // Adapts the raw response type to the caller's info type. It is wrapped in
        // SendRequestCallbackListener, and this object is the only place where listener is
        // invoked.
        val resultListener = object : LoadListener<QvDeviceVersionReleaseNotesRes> {
            override fun onResult(result: QvResult<QvDeviceVersionReleaseNotesRes>) {
                if (result.retSuccess()) {
                    try {
                        // The cast throws if result.result is null or of another type, and the
                        // catch below turns that into a -1 result instead of letting the exception
                        // escape the callback.
                        val res = result.result as QvDeviceVersionReleaseNotesRes
                        // Null fields become empty strings. For example, a response with content
                        // null and version "1.2" yields info with content "", time (or ""),
                        // version "1.2", and upgradeForced passed through unchanged.
                        val info = QvDeviceVersionReleaseNotesInfo(res.content ?: "",
                            res.time ?: "", res.version ?: "", res.upgradeForced)
                        listener.onResult(QvResult(info))
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        // -1 is the code reported for a conversion failure here, while failures
                        // from the request itself keep their own code in the else branch.
                        listener.onResult(QvResult(-1))
                    }
                } else {
                    // A non-success code is forwarded unchanged, so the caller sees the code that
                    // SendRequestCallbackListener produced.
                    listener.onResult(QvResult(result.code))
                }
            }
        }
        // zip pairs the first URL with the first token, so an error from either source fails the
        // request before any endpoint call. retry(1L, checkRequestFail(8)) resubscribes from this
        // zip at most once, and only when the predicate accepts the error. A retry therefore
        // repeats the URL lookup, the token fetch and the proxy check.
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().getAccessToken(),
            object : BiFunction<String, String, Any> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): Any {
                    // Slot 8 holds a Pair of the base URL and the Retrofit proxy built for it, and
                    // all five methods read and write this same slot.
                    val k = apiMap[8]
                    // 若该域名下不存在此类型的api，新建，若存在判断是否需要更新api
                    if (k == null) {
                        // Example: a first call with URL A stores (A, apiA). A later call with A
                        // reuses apiA, but a switch to B builds apiB and replaces the pair, so the
                        // returned proxy always targets the URL just emitted.
                        apiMap[8] =
                            Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                            )
                    } else {
                        // 判断当前api是否需要更新
                        if (url != k.first) {
                            apiMap[8] =
                                Pair(
                                    url,
                                    RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                                )
                        }
                    }
                    // The token is stored before the proxy is returned, so it is in place before
                    // the endpoint call in the next flatMap runs.
                    OkHttpUtil.setToken(token)
                    // The entry was just written or confirmed for this url. It is returned as Any
                    // because of the BiFunction's output type, and the flatMap casts it back.
                    return apiMap[8]?.second as QvOpenApiTdkApi
                }
            })
            .flatMap { api ->
                (api as QvOpenApiTdkApi).getDeviceVersionReleaseNotes(
                    QvDeviceVersionReleaseNotesReq(
                        QvLanguageUtil.initMsgNotifyLang(),
                        time,
                        version
                    )
                )
            }
            .flatMap(SendRequestCallbackRetryMapper())
            .retry(1L, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendRequestCallbackListener(resultListener, this)))
    }

    /**
     * Queries cloud storage status for the given device ids. It returns one
     * QvUserDeviceCloudStorageStatus per response entry, in response order, wrapped in
     * QvUserDevicesCloudStorageStatusInfo.
     */
    fun getUserDevicesCloudStorageStatus(
        ids: List<String>, listener: LoadListener<QvUserDevicesCloudStorageStatusInfo>
    ) {
        val resultListener = object : LoadListener<List<QvGetUserDevicesCloudStorageStatusRes>> {
            override fun onResult(result: QvResult<List<QvGetUserDevicesCloudStorageStatusRes>>) {
                if (result.retSuccess()) {
                    try {
                        // Only the List type is checked at runtime. An element of another type
                        // would throw inside map below and land in the same catch.
                        val res = result.result as List<QvGetUserDevicesCloudStorageStatusRes>
                        // Each entry copies devId, devCloudStorageStatus and userDevStatus as they
                        // are. An empty response list yields an info holding an empty list, still
                        // reported as success.
                        val list = res.map {
                            QvUserDeviceCloudStorageStatus(it.devId, it.devCloudStorageStatus, it.userDevStatus)
                        }
                        val info = QvUserDevicesCloudStorageStatusInfo(list)
                        listener.onResult(QvResult(info))
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        // Uses the same -1 convention for conversion failures as
                        // getDeviceVersionReleaseNotes.
                        listener.onResult(QvResult(-1))
                    }
                } else {
                    listener.onResult(QvResult(result.code))
                }
            }
        }
        // Uses the same URL and token zip and the same slot-8 cache as
        // getDeviceVersionReleaseNotes, and the ids are sent in the request exactly as given.
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().getAccessToken(),
            object : BiFunction<String, String, Any> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): Any {
                    val k = apiMap[8]
                    // 若该域名下不存在此类型的api，新建，若存在判断是否需要更新api
                    if (k == null) {
                        apiMap[8] =
                            Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                            )
                    } else {
                        // 判断当前api是否需要更新
                        if (url != k.first) {
                            apiMap[8] =
                                Pair(
                                    url,
                                    RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                                )
                        }
                    }
                    OkHttpUtil.setToken(token)
                    return apiMap[8]?.second as QvOpenApiTdkApi
                }
            })
            .flatMap { api ->
                (api as QvOpenApiTdkApi).getUserDevicesCloudStorageStatus(QvGetUserDevicesCloudStorageStatusReq(ids))
            }
            .flatMap(SendRequestCallbackRetryMapper())
            .retry(1L, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendRequestCallbackListener(resultListener, this)))
    }

    /**
     * Sends push registration info with no body conversion. The caller learns only success or
     * failure, through SendSimpleRequestCallbackRetryMapper and SendSimpleRequestCallbackListener.
     */
    fun pushInfo(pushRegisterInfoReq: PushRegisterInfoReq, listener: SimpleLoadListener) {
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().getAccessToken(),
            object : BiFunction<String, String, Any> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): Any {
                    // Because this method shares slot 8 with the other four, a proxy built here is
                    // reused by them while the URL stays the same.
                    val k = apiMap[8]
                    // 若该域名下不存在此类型的api，新建，若存在判断是否需要更新api
                    if (k == null) {
                        apiMap[8] =
                            Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                            )
                    } else {
                        // 判断当前api是否需要更新
                        if (url != k.first) {
                            apiMap[8] =
                                Pair(
                                    url,
                                    RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                                )
                        }
                    }
                    // The shared token is rewritten on every subscription, so the single retry
                    // sends whatever token that resubscription emitted.
                    OkHttpUtil.setToken(token)
                    return apiMap[8]?.second as QvOpenApiTdkApi
                }
            })
            .flatMap { api ->
                (api as QvOpenApiTdkApi).pushInfo(pushRegisterInfoReq)
            }
            .flatMap(SendSimpleRequestCallbackRetryMapper)
            .retry(1L, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleRequestCallbackListener(listener)))
    }

    /**
     * Registers a push token using the same chain as pushInfo, differing only in endpoint and
     * request body.
     */
    fun pushToken(pushRegisterTokenReq: PushRegisterTokenReq, listener: SimpleLoadListener) {
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().getAccessToken(),
            object : BiFunction<String, String, Any> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): Any {
                    val k = apiMap[8]
                    // 若该域名下不存在此类型的api，新建，若存在判断是否需要更新api
                    if (k == null) {
                        apiMap[8] =
                            Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                            )
                    } else {
                        // 判断当前api是否需要更新
                        if (url != k.first) {
                            apiMap[8] =
                                Pair(
                                    url,
                                    RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                                )
                        }
                    }
                    // The token is written here, before the endpoint call, because pushToken's
                    // request runs in the following flatMap.
                    OkHttpUtil.setToken(token)
                    return apiMap[8]?.second as QvOpenApiTdkApi
                }
            })
            .flatMap { api ->
                (api as QvOpenApiTdkApi).pushToken(pushRegisterTokenReq)
            }
            .flatMap(SendSimpleRequestCallbackRetryMapper)
            .retry(1L, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleRequestCallbackListener(listener)))
    }

    /**
     * Writes cloud storage status, passing the request object straight to the endpoint, and
     * reports only success or failure to listener.
     */
    fun setUserDevicesCloudStorageStatus(
        status: QvSetUserDevicesCloudStorageStatusReq, listener: SimpleLoadListener
    ) {
        // As in the other methods, the proxy comes from slot 8 and is rebuilt only when the
        // emitted URL differs from the cached one.
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(8),
            QvOAuthManager.getInstance().getAccessToken(),
            object : BiFunction<String, String, Any> {
                @Throws(Exception::class)
                override fun apply(url: String, token: String): Any {
                    val k = apiMap[8]
                    // 若该域名下不存在此类型的api，新建，若存在判断是否需要更新api
                    if (k == null) {
                        apiMap[8] =
                            Pair(
                                url,
                                RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                            )
                    } else {
                        // 判断当前api是否需要更新
                        if (url != k.first) {
                            apiMap[8] =
                                Pair(
                                    url,
                                    RetrofitUtil.getTokenRetrofit(url).create(QvOpenApiTdkApi::class.java)
                                )
                        }
                    }
                    OkHttpUtil.setToken(token)
                    // Returns the proxy for the current URL, which the following flatMap uses to
                    // send status.
                    return apiMap[8]?.second as QvOpenApiTdkApi
                }
            })
            .flatMap { api ->
                (api as QvOpenApiTdkApi).setUserDevicesCloudStorageStatus(status)
            }
            .flatMap(SendSimpleRequestCallbackRetryMapper)
            .retry(1L, checkRequestFail(8))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleRequestCallbackListener(listener)))
    }

}
