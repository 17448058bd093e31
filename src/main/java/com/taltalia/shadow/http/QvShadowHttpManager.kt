/*
 * Wraps the device shadow HTTP service in RxJava calls that report to a LoadListener. Each request
 * first zips an access token with the shadow service address into a Retrofit api and token pair.
 * It then flatMaps into one api call, runs on the io scheduler and delivers the result on the
 * Android main thread. Subscribing caches that pair in shadowApi for later unsubscribes, and
 * subscribe and unsubscribe results are tracked in the shared disposables.
 */
package com.taltalia.shadow.http

import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceUnsubscribeFieldInfo
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

object QvShadowHttpManager {
    /**
     * Shared by the subscribe and unsubscribe calls so their subscriptions are held together;
     * created on first use.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Set only in subscribeDevicesShadow. Unsubscribe reuses its api, when initialized, and
     * fetches a new token.
     */
    lateinit var shadowApi: Pair<QvShadowApi, String>

    /**
     * zip pairs the first token with the first address, so each subscription to this observable
     * fetches both again and builds a new api from the address.
     */
    private fun getShadowApiAndToken(): Observable<Pair<QvShadowApi, String>> {
        // 8 selects the shadow service address
        return Observable.zip(
            QvOAuthManager.getInstance().getAccessToken(),
            QvLocationManager.getInstance().getCurrentService(8),
            BiFunction { token, url ->
                Pair(RetrofitUtil.getShadowApi(url), token)
            })

    }

    /**
     * Asks only for the Device_state field of one device; the result goes to loadListener through
     * dealWithResult and is not added to disposables.
     */
    fun getDeviceShadowInfo(uid: String, loadListener: LoadListener<QvDeviceShadowStatusResponse>) {

        getShadowApiAndToken()
            .flatMap { pair ->
                pair.first.getDeviceShadowInfo(
                    pair.second,
                    QvDeviceFieldInfo(uid, listOf("Device_state"))
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }


    /**
     * Every uid asks for the same Device_state field, e.g. ["a","b"] sends two QvDeviceFieldInfo
     * entries in one request.
     */
    fun getDevicesShadowInfo(
        uids: List<String>,
        loadListener: LoadListener<QvDevicesShadowStatusResponse>
    ) {
        getShadowApiAndToken()
            .flatMap { pair ->
                pair.first.getDevicesShadowInfo(
                    pair.second,
                    uids.map { QvDeviceFieldInfo(it, listOf("Device_state")) }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    fun subscribeDeviceShadow(
        uid: String,
        fields: List<String>,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // e.g. ("a", ["Device_state"]) becomes subData [QvDeviceFieldInfo("a", ["Device_state"])].
        subscribeDevicesShadow(listOf(uid to fields), loadListener)
    }


    fun subscribeDevicesShadow(
        shadows: List<Pair<String, List<String>>>,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // With nothing to subscribe no request is made and loadListener is never called.
        if (shadows.isEmpty())
            return
        // retry(1) resubscribes the whole chain once on error, so the second attempt also fetches
        // a new token and address.
        getShadowApiAndToken()
            .flatMap {
                // Cached before the request runs, so it is set even when the subscribe call then
                // fails.
                shadowApi = it
                it.first.subscribeDeviceShadow(
                    it.second, QvDeviceShadowSubscribeRequest(
                        subData =
                        shadows.map { (thingId, fieldNames) ->
                            QvDeviceFieldInfo(thingId, fieldNames)
                        }
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .retry(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResultWithCompositeDisposable(disposables, loadListener))
    }

    /**
     * Builds one request for all uids, each with the same domainId and an empty field list, e.g.
     * ["a","b"] with 3 gives two entries.
     */
    fun unSubscribeDevicesShadow(
        uids: List<String>,
        domainId: Int,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {

        // With a cached pair, the api is reused and each attempt, retry included, fetches the token.
        val observable =
            if (this::shadowApi.isInitialized)
                QvOAuthManager.getInstance().getAccessToken().map { Pair(shadowApi.first, it) }
            else getShadowApiAndToken()

        observable.flatMap { pair ->
            pair.first.unSubscribeDeviceShadow(
                pair.second, QvDeviceShadowUnsubscribeRequest(
                    subData =
                    uids.map { QvDeviceUnsubscribeFieldInfo(it, domainId, listOf()) }
                )
            )
        }.subscribeOn(Schedulers.io())
            .retry(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResultWithCompositeDisposable(disposables, loadListener))
    }

    /**
     * @param loadListener result callback
     */
    fun unSubscribeDevicesShadow(
        uid: String,
        domainId: Int,
        loadListener: LoadListener<QvDeviceShadowSubscribeResponse>
    ) {
        // Wraps uid in a one-element list.
        unSubscribeDevicesShadow(
            listOf(uid),
            domainId, loadListener
        )
    }


}
