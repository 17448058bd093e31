/*
 * Sends open API requests by passing each one to the inherited OAuth2 request methods under
 * service type 8. Building an instance logs a message, initializes the OAuth manager and registers
 * that service type, all before any request is sent. The overloads differ only in how the result
 * is delivered: by listener, by suspending, or as a plain status code. Two of them convert the
 * response and turn a thrown conversion error into code -1.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.ObservableSource

open class QvBaseOpenApiTdkManager: QvBaseOAuth2Manager() {

    init {
        LogUtil.i("init openapi and oAuth")
        QvOAuthManager.getInstance().init()
        // service type 8 is the open API service used by every request below
        QvLocationManager.getInstance().addQueryServiceType(8, false)
    }

    protected inline fun <T, K: QvCommonOpenApiResp<T>, reified S, Y> sendRequest(
        noinline block: (S) -> ObservableSource<K>,
        loadListener: LoadListener<Y>,
        noinline successCallBack: (T) -> Y
    ) {
        // Wraps the caller's listener so that a successful result is mapped through
        // successCallBack first, while a failed result such as code 5 reaches loadListener as
        // QvResult(5).
        sendRequest(8, block, object : LoadListener<T> {
            override fun onResult(result: QvResult<T>) {
                if (result.retSuccess()) {
                    try {
                        loadListener.onResult(QvResult(successCallBack(result.result)))
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        // Catches an exception thrown by successCallBack, so a conversion error
                        // reaches the listener as code -1 instead of propagating to the caller.
                        loadListener.onResult(QvResult<Y>(-1))
                    }
                } else {
                    loadListener.onResult(QvResult<Y>(result.code))
                }
            }
        })
    }

    protected suspend inline fun <reified S> sendSimpleRequest(
        noinline block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>
    ): Int = sendSimpleRequest(8, block)

    protected suspend inline fun <T, K: QvCommonOpenApiResp<T>, reified S, U> sendRequest(
        noinline block: (S) -> ObservableSource<K>,
        transfer: (T) -> QvResult<U>
    ): QvResult<U> {
        // A successful result here only means the call itself went through, because the response
        // body still carries its own code.
        val result = sendRequest(8, block)
        return if (result.retSuccess()) {
            val resp = result.result
            val code: Int? = resp.code
            // A missing or nonzero body code is mapped through getCode, and only code 0 goes on to
            // read the data.
            if (code == null || code != 0) {
                QvResult<U>(getCode(code))
            } else {
                val data = resp.data
                if (data != null) {
                    try {
                        transfer(data)
                    } catch (e: Exception) {
                        LogUtil.i(" data resolve fail")
                        LogUtil.printStackTrace(e)
                        QvResult<U>(-1)
                    }
                } else {
                    // Code 0 without data is reported as -1, the same as a failed conversion.
                    QvResult<U>(-1)
                }
            }
        } else {
            // Call failures are also mapped through getCode, while the listener overload forwards
            // result.code unchanged.
            QvResult<U>(getCode(result.code))
        }
    }

    protected inline fun <reified S> sendSimpleRequest(
        noinline block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>,
        simpleLoadListener: SimpleLoadListener
    ) {
        sendSimpleRequest(8, block, simpleLoadListener)
    }

    protected inline fun <T, K: QvCommonOpenApiResp<T>, reified S> sendRequest(
        noinline block: (S) -> ObservableSource<K>,
        loadListener: LoadListener<T>
    ) {
        sendRequest(8, block, loadListener)
    }

}
