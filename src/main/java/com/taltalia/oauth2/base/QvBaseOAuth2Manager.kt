/*
 * Obtains a Retrofit service proxy for a service type by pairing that type's current base URL with
 * an access token, then runs a caller-supplied request on it. Every request path zips the URL and
 * token, caches the proxy in apiMap, and flatMaps through a block mapper and a retry mapper.
 * Response code 5 becomes an ORDER_RETRY error that checkRequestFail allows to resubscribe once.
 * The chain runs on the io scheduler and is observed on the Android main thread. Results return
 * either by resuming a suspended coroutine or through a listener, with response codes translated
 * by getCode.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.suspendCoroutine

open class QvBaseOAuth2Manager {
    /**
     * Cache of service proxies keyed by service type, each stored with the base URL it was built
     * for; it is shared by all request paths and written from io-scheduler threads, which is why
     * it is a ConcurrentHashMap.
     */
    val apiMap = ConcurrentHashMap<Int, Pair<String, Any?>>()

    /**
     * Retry predicate used with retry(1), so the chain resubscribes at most once. Only an
     * ORDER_RETRY error returns true, after clearing the current token so the resubscribed zip
     * asks QvOAuthManager for a token again.
     */
    protected fun checkRequestFail(serviceType: Int): Predicate<Throwable> = Predicate {
        if (ORDER_RETRY == it.message) {
            QvOAuthManager.getInstance().clearCurrentToken()
            LogUtil.i("access token inlaid, retry")
            true
        } else {
            // Other failures trigger a service re-search unless the message is "-10022", the same
            // value getCode produces for code 6; the false result lets the error propagate.
            if ("-10022" != it.message) {
                QvLocationManager.getInstance().researchCurrentService(serviceType)
            }
            false
        }
    }

    /**
     * Emits the cached or freshly created proxy of type T without sending any request, using the
     * same URL/token zip and cache rules as the send methods.
     */
    protected inline fun <reified T> getApi(serviceType: Int): Observable<T> {
        return Observable.zip(
            QvLocationManager.getInstance().getCurrentService(serviceType),
            QvOAuthManager.getInstance().getAccessToken(),
            BiFunction { url: String, token: String ->
                val pair = apiMap[serviceType]
                // A proxy is rebuilt only when none is cached or the current URL differs from the
                // cached one. For example, a cached pair ("a", p) with a new URL "b" is replaced
                // by ("b", new proxy).
                if (pair == null) {
                    apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(T::class.java)
                } else {
                    if (url != pair.first) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(T::class.java)
                    }
                }
                // The token is set on the shared OkHttp helper on every emission, before the proxy
                // is used, so a token obtained after a retry is the one the request carries.
                OkHttpUtil.setToken(token)
                apiMap[serviceType]?.second as T
            }
        )
    }

    /**
     * Suspends until dealWithResult reports to SendRequestResumeListener, returning the wrapped
     * response as-is. Code interpretation is left to the caller.
     */
    protected suspend inline fun <K : QvCommonOpenApiResp<*>, reified S> sendRequest(
        serviceType: Int,
        noinline block: (S) -> ObservableSource<K>
    ): QvResult<K> = suspendCoroutine { cont ->
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(serviceType),
            QvOAuthManager.getInstance().getAccessToken(),
            BiFunction { url: String, token: String ->
                val pair = apiMap[serviceType]
                if (pair == null) {
                    apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                } else {
                    if (url != pair.first) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                    }
                }
                OkHttpUtil.setToken(token)
                apiMap[serviceType]?.second as S
            }
        ).flatMap (SendRequestBlockMapper(block)).flatMap(SendRequestRetryMapper<K>())
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendRequestResumeListener(cont)))
    }

    /**
     * Suspending variant for responses without data, which resumes with a single local code.
     * SendSimpleRequestResumeListener picks the body's code on success or the wrapper's code
     * otherwise, and maps it through getCode.
     */
    protected suspend inline fun <reified S> sendSimpleRequest(
        serviceType: Int,
        noinline block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>
    ): Int = suspendCoroutine { cont ->
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(serviceType),
            QvOAuthManager.getInstance().getAccessToken(),
            BiFunction { url: String, token: String ->
                val pair = apiMap[serviceType]
                if (pair == null) {
                    apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                } else {
                    if (url != pair.first) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                    }
                }
                OkHttpUtil.setToken(token)
                apiMap[serviceType]?.second as S
            }
        ).flatMap (SendSimpleRequestBlockMapper(block)).flatMap(SendSimpleRequestRetryMapper)
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleRequestResumeListener(cont, this)))
    }

    /**
     * Suspending variant that also unwraps the payload and passes it through transform, so callers
     * receive their own result type or a local error code.
     */
    protected suspend inline fun <T, K : QvCommonOpenApiResp<T>, reified S, Y> sendRequest(
        serviceType: Int,
        noinline block: (S) -> ObservableSource<K>,
        transform: (T) -> QvResult<Y>
    ): QvResult<Y> {
        val resp = suspendCoroutine<QvResult<K>> { cont ->
            Observable.zip(
                QvLocationManager.getInstance().getCurrentService(serviceType),
                QvOAuthManager.getInstance().getAccessToken(),
                BiFunction { url: String, token: String ->
                    val pair = apiMap[serviceType]
                    if (pair == null) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                    } else {
                        if (url != pair.first) {
                            apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                        }
                    }
                    OkHttpUtil.setToken(token)
                    apiMap[serviceType]?.second as S
                }
            ).flatMap(SendRequestBlockMapper(block)).flatMap(SendRequestRetryMapper<K>())
                .retry(1, checkRequestFail(serviceType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(SendRequestResumeListener(cont)))
        }
        // Trace: if the wrapper succeeds with body code 0 and non-null data, transform(data) is
        // returned. If the body code is 3, the result is QvResult(-10020). If the wrapper fails
        // with code 2, the result is QvResult(-10004).
        return if (resp.retSuccess()) {
            val code = resp.result.code
            if (code == 0) {
                // Null data and any exception thrown by transform both collapse to -1, so callers
                // cannot tell them apart from other -1 failures.
                resp.result.data?.let {
                    try {
                        transform(it)
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        QvResult(-1)
                    }
                } ?: QvResult(-1)
            } else {
                QvResult(getCode(code))
            }
        } else {
            QvResult(getCode(resp.code))
        }
    }

    // Maps open API response codes to local error codes
    fun getCode(code: Int?): Int = if (null == code || -1 == code) -1 else when (code) {
        // Known open API codes map to local codes; null and -1 give -1, and anything else passes
        // through unchanged, e.g. 0 stays 0 and 7 stays 7.
        2 -> -10004
        3 -> -10020
        4 -> -10021
        5 -> -10005
        6 -> -10022
        else -> code
    }


    /**
     * Adapts a caller's LoadListener<T> to the response type K. On body code 0 it forwards the
     * data, even if that data is null; otherwise it forwards a getCode-mapped code from the body
     * or from the wrapper.
     */
    protected fun <T, K : QvCommonOpenApiResp<T>> getListener(
        listener: LoadListener<T>
    ) = LoadListener<K> {
        if (it.retSuccess()) {
            if (it.result.code == 0) {
                listener.onResult(QvResult(it.result.data))
            } else {
                listener.onResult(QvResult(getCode(it.result.code)))
            }
        } else {
            listener.onResult(QvResult(getCode(it.code)))
        }
    }

    /**
     * Callback variant of sendSimpleRequest. The outcome reaches simpleLoadListener through
     * SendSimpleRequestCallbackListener on the main thread instead of resuming a coroutine.
     */
    protected inline fun <reified S> sendSimpleRequest(
        serviceType: Int,
        noinline block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>,
        simpleLoadListener: SimpleLoadListener
    ) {
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(serviceType),
            QvOAuthManager.getInstance().getAccessToken(),
            BiFunction { url: String, token: String ->
                val pair = apiMap[serviceType]
                if (pair == null) {
                    apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                } else {
                    if (url != pair.first) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                    }
                }
                OkHttpUtil.setToken(token)
                apiMap[serviceType]?.second as S
            }
        ).flatMap (SendSimpleRequestCallbackBlockMapper(block)).flatMap(SendSimpleRequestCallbackRetryMapper)
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleRequestCallbackListener(simpleLoadListener)))
    }

    /**
     * Callback variant of sendRequest. The manager itself is passed to SendRequestCallbackListener
     * along with the caller's listener.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S> sendRequest(
        serviceType: Int,
        noinline block: (S) -> ObservableSource<K>,
        listener: LoadListener<T>
    ) {
        Observable.zip(
            QvLocationManager.getInstance().getCurrentService(serviceType),
            QvOAuthManager.getInstance().getAccessToken(),
            BiFunction { url: String, token: String ->
                val pair = apiMap[serviceType]
                if (pair == null) {
                    apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                } else {
                    if (url != pair.first) {
                        apiMap[serviceType] = url to RetrofitUtil.getTokenRetrofit(url).create(S::class.java)
                    }
                }
                OkHttpUtil.setToken(token)
                apiMap[serviceType]?.second as S
            }
        ).flatMap (SendRequestCallbackBlockMapper(block)).flatMap(SendRequestCallbackRetryMapper<K>())
            .retry(1, checkRequestFail(serviceType))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                QvOpenComHelper.dealWithResult(SendRequestCallbackListener(listener, this))
            )
    }
    companion object {
        /**
         * Error message shared by the retry mappers and checkRequestFail; it is the signal that
         * the token should be cleared and the request retried once.
         */
        const val ORDER_RETRY = "order_retry"
    }
}
