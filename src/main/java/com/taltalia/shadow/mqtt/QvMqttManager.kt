/*
 * Keeps one MQTT connection for the signed-in account. It resolves a broker URL, sets up and
 * subscribes the client, connects with an OAuth access token, and reconnects with growing delays
 * after failures or lost connections. initMqttClient resets everything and builds the service URL.
 * initMqtt then wires the listeners and subscriptions, and realConnect fetches a token after a
 * timer before calling mClient.connect. After a successful connect, a heartbeat publishes every
 * five minutes, and incoming JSON messages are routed to the shadow-state or doorbell-info
 * callbacks. The shared isRun flag, the wait counters and the QvObservable handles decide whether
 * pending reconnects go ahead, and unInitMqtt stops all of them.
 */
package com.taltalia.shadow.mqtt

import com.google.gson.Gson
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.utils.LogUtil
import com.taltalia.publico.utils.QvDeviceHelper
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.OkHttpUtil
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.taltalia.shadow.mqtt.entity.QvMqttBeat
import com.taltalia.shadow.mqtt.entity.QvMqttCommonMessage
import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo
import com.taltalia.shadow.mqtt.entity.QvShadowInfo
import com.taltalia.shadow.mqtt.entity.cloud.doorbell.QvCloudDoorbellShadowInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object QvMqttManager {

    /**
     * Time in milliseconds when currentLostWaitTime was last reset; onConnectLost compares it
     * against LAST_RESET_TIME.
     */
    internal var lastLostRestTime: Long = 0
    private val compositeDisposable = CompositeDisposable()
    /**
     * Delay in seconds for the next reconnect after a connect failure. It grows by one per failure
     * up to 10, and a failure while it is already 10 re-resolves the service instead.
     */
    internal var currentWaitTime: Int = 0
    /**
     * Delay in seconds for the next reconnect after a lost connection, capped at 10 like
     * currentWaitTime but reset on a time window rather than on success.
     */
    internal var currentLostWaitTime: Int = 0

    var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = null
    var onCloudDoorbellInfoChange: ((QvDevice) -> Unit)? = null
    var onMqttConnectSuccessListener: (() -> Unit)? = null
    /**
     * Handle of the latest pending connect attempt; stopping it makes that attempt's timer chain
     * skip connecting.
     */
    private var observableConnect: QvObservable? = null
    internal var observableMqttBeat: QvObservable? = null
    private val gson: Gson by lazy { Gson() }
    /**
     * True from connect() until unInitMqtt(); the reconnect paths return early while it is false.
     */
    var isRun = false

    /**
     * Milliseconds that must pass after the last lost-backoff reset before a new lost connection
     * resets it again.
     */
    const val LAST_RESET_TIME: Long = 3001000

    val mClient: QvMqttClient by lazy {
        QvMqttClient()
    }
    private val currentRequestId = AtomicInteger(0)

    /**
     * Increments atomically. Once the new id exceeds 0xFFFA the counter is set back to 0, but the
     * large id is still returned, so ids run 1 through 0xFFFB and then restart at 1.
     */
    fun getRequestId(): Int {
        val currentId = currentRequestId.incrementAndGet()
        if (currentId > 0xFFFA) {
            currentRequestId.set(0)
        }
        return currentId
    }

    /**
     * The envelope's method picks the branch, and its payload is itself a JSON string parsed
     * again; device_state is nested JSON parsed a third time. Any parse or null-field exception is
     * caught and logged, and that message is dropped. Unknown methods are ignored.
     */
    private fun handleMessage(topic: String, content: String) {
        try {
            val message = gson.fromJson(content, QvMqttCommonMessage::class.java)
            when (message.method) {
                "device_status_update" -> {
                    val shadowInfo = gson.fromJson(message.payload, QvShadowInfo::class.java)
                    val deviceShadowInfo = gson.fromJson(shadowInfo.filed.device_state, QvShadowDeviceStateInfo::class.java)
                    LogUtil.i("topic:$topic \n content:$message \n $shadowInfo \n $deviceShadowInfo")
                    onDeviceShadowStateChange?.invoke(QvMqttDeviceShadowMessage(
                        shadowInfo.thingId,
                        deviceShadowInfo.f1_state,
                        deviceShadowInfo.switch_state,
                        deviceShadowInfo.private_mode_state,
                        deviceShadowInfo.fisheye_chn_state,
                        deviceShadowInfo.lock_state
                    ))
                }

                "device_info_update" -> {
                    val qvCloudDoorbellCompatManager = SDKVariates.getQvCloudDoorbellCompatManager()
                    val shadowInfo = gson.fromJson(message.payload, QvCloudDoorbellShadowInfo::class.java)
                    LogUtil.i("topic:$topic \n content:$message \n $shadowInfo")

                    val bellInfo = shadowInfo.deviceInfo
                    val contentBean = GetSubDeviceListResp.ContentBean().apply {
                        // Joins the device id and the house id with U+FFE5. The result becomes
                        // both duid and the device's umid.
                        val devId = "${bellInfo.deviceId}\uffe5${shadowInfo.userHouseId}"
                        subdevlist = bellInfo.subDeviceList
                        profile = bellInfo.profile
                        duid = devId
                    }
                    val attachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(contentBean, true)

                    val device = QvDevice().apply {
                        cloudType = 1
                        umid = contentBean.duid
                        devName = bellInfo.deviceName
                        transparentBasedata = bellInfo.transparentBaseData
                        dataEncodeKey = bellInfo.encodeKey
                        password = bellInfo.dynamicPassword
                        defaultOutAuthcode = bellInfo.outAuthCodeDefault
                        authCode = bellInfo.outAuthCode
                        pwdExpiredTime = bellInfo.passwordExpired
                        qvDeviceAttachmentInfo = attachmentInfo
                        this.powers = qvCloudDoorbellCompatManager.convertToQvDevicePower(bellInfo.userAccess)
                        this.model = bellInfo.deviceModel
                        this.type = bellInfo.deviceModelType
                        // deviceStatus is set only when present, otherwise the device keeps its
                        // default.
                        bellInfo.deviceStatus?.let {
                            deviceStatus = it.toInt()
                        }
                    }
                    onCloudDoorbellInfoChange?.invoke(device)
                }

                else -> Unit
            }
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
        }
    }

    /**
     * Used both as the MQTT client id and as the connect user name.
     */
    fun getMqttClientId(): String {
        return "C_${SDKVariates.ACCOUNT_ID}_${SDKVariates.ALARM_CLIENT_ID}"
    }

    fun connect() {
        isRun = true

        realConnect(0)
    }

    /**
     * Stops the pending connect and the heartbeat, cancels any scheduled service rebuild, releases
     * the client, and clears isRun so later callbacks do not reconnect.
     */
    fun unInitMqtt() {
        LogUtil.i("unInit mqtt")
        observableConnect?.stop()
        observableMqttBeat?.stop()
        compositeDisposable.clear()
        mClient.release()
        isRun = false
    }

    private fun initMqtt(serviceUrl: String) {
        mClient.clientId = getMqttClientId()
        // The socket factory is set only when the URL contains "ssl", which initMqttClient
        // produces for mqtts URLs.
        mClient.sslSocketFactory = if (serviceUrl.contains("ssl")) OkHttpUtil.getSslSocketFactory() else null
        mClient.serviceUrl = serviceUrl
        mClient.connectStatusListener = object : QvMqttClient.ConnectStatusListener {
            override fun onConnectComplete() {
                // Success resets only the failure backoff; currentLostWaitTime keeps its value.
                currentWaitTime = 0
                startMqttBeat()
                onMqttConnectSuccessListener?.invoke()
            }

            override fun onConnectFail(error: Int) {
                observableMqttBeat?.stop()

                // Token rejected: drop it and reconnect with a fresh one
                if (error == -10034) {
                    QvOAuthManager.getInstance().clearCurrentToken()

                    // Reconnects after a fixed 5 seconds through realConnect, bypassing
                    // setFailReconnect, so the failure counter stays at 0.
                    currentWaitTime = 0
                    if (!isRun) return

                    realConnect(5)
                    return
                }

                // Reached after the delay has climbed through 0..10 without a success; the broker
                // address is then re-resolved instead of retrying again.
                if (currentWaitTime >= 10) {
                    researchP2PLocal()
                    currentWaitTime = 0
                    return
                }

                setFailReconnect()
            }

            override fun onConnectLost() {
                val currentTimeMillis = System.currentTimeMillis()
                // Losses closer together than LAST_RESET_TIME keep increasing the delay, while a
                // loss after the window starts again from 0 seconds.
                if (currentTimeMillis - lastLostRestTime >= LAST_RESET_TIME) {
                    lastLostRestTime = currentTimeMillis
                    currentLostWaitTime = 0
                }
                observableMqttBeat?.stop()
                setLostReconnect()
            }

        }
        mClient.messageListener = object : QvMqttClient.MessageListener {

            override fun onMessageArrived(topic: String, content: String) {
                handleMessage(topic, content)
            }

            override fun onMessageSend(result: Int) {
            }
        }
        // The client is fully configured before init, and subscriptions are requested before
        // connect() starts the first attempt.
        mClient.init()
        mClient.subscribe("tdk/client_api/users/get/${SDKVariates.ACCOUNT_ID}/${SDKVariates.ALARM_CLIENT_ID}/#", 1)
        mClient.subscribe("tdk/client_api/sys/get/${SDKVariates.ALARM_CLIENT_ID}/#", 1)

        connect()
    }

    /**
     * Each call cancels the previous attempt and disconnects, then waits timeout seconds, fetches
     * an access token and connects with it. A fresh QvObservable per call means only the latest
     * attempt can reach mClient.connect, and a token error goes to setFailReconnect.
     */
    internal fun realConnect(timeout: Int) {
        LogUtil.i("realConnect: $timeout")
        realDisconnect()
        val observable = QvObservable()
        Observable.timer(timeout.toLong(), TimeUnit.SECONDS)
            .flatMap {
                if (observable.isStop) {
                    // A stopped attempt emits an empty string instead of fetching a token, and
                    // onNext then ignores it.
                    Observable.just("")
                } else {
                    QvOAuthManager.getInstance().accessToken
                }
            }
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    observable.disposable = d
                }

                override fun onNext(accessToken: String) {
                    if (observable.isStop) {
                        LogUtil.i("stop")
                        return
                    }
                    mClient.userName = getMqttClientId()
                    mClient.password = accessToken
                    mClient.connect()
                }

                override fun onError(e: Throwable) {
                    LogUtil.printStackTrace(e)
                    setFailReconnect()
                }

                override fun onComplete() {
                }
            })
        observableConnect = observable
    }

    private fun realDisconnect() {
        LogUtil.i("realDisconnect")
        observableConnect?.stop()
        mClient.disconnect()
    }

    fun initMqttClient() {
        unInitMqtt()
        LogUtil.i("init Mqtt Client")

        val currentUrl = QvLocationManager.getInstance().getCurrentUrl(2)
        try {
            // Host part between the scheme and the last character
            val substring = currentUrl.substring(currentUrl.indexOf("://") + 3, currentUrl.lastIndex)

            val serviceUrl = if (currentUrl.contains("mqtts")) {
                "ssl://$substring"
            } else {
                "tcp://$substring"
            }
            initMqtt(serviceUrl)
        } catch (e: Exception) {
            researchP2PLocal()
            LogUtil.printStackTrace(e)
        }
    }

    /**
     * Asks the location manager to re-resolve service 2, then rebuilds the whole client after 3
     * seconds. Clearing compositeDisposable first cancels any rebuild already scheduled, so only
     * one is pending.
     */
    internal fun researchP2PLocal() {
        LogUtil.i("researchP2PLocal")
        compositeDisposable.clear()
        QvLocationManager.getInstance().researchCurrentService(2)

        RxJavaUtils.WaitEx2(3 * 1000L) {
            LogUtil.i("researchP2PLocal, start")
            initMqttClient()
        }.attachCompositeDisposable(compositeDisposable)
    }

    /**
     * Uses the current delay and then increments it. With currentWaitTime 3, the reconnect waits 3
     * seconds and the counter becomes 4; the delays run 0, 1, ..., 10, 10.
     */
    internal fun setFailReconnect() {
        if (!isRun) return

        realConnect(currentWaitTime)
        currentWaitTime = minOf(10, currentWaitTime + 1)
    }

    internal fun setLostReconnect() {
        if (!isRun) return

        realConnect(currentLostWaitTime)
        currentLostWaitTime = minOf(10, currentLostWaitTime + 1)
    }

    /**
     * Replaces any earlier heartbeat. The first publish happens immediately and then every 300
     * seconds, each with a fresh request id, until the heartbeat is stopped on failure, loss or
     * unInit.
     */
    internal fun startMqttBeat() {
        LogUtil.i("start mqtt beat")
        observableMqttBeat?.stop()
        val observable = QvObservable()
        Observable.interval(0, 5 * 60, TimeUnit.SECONDS)
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    observable.disposable = d
                }

                override fun onNext(time: Long) {
                    if (observable.isStop) {
                        return
                    }

                    val topic = "tdk/client_api/sys/update/${SDKVariates.ALARM_CLIENT_ID}"
                    val content = gson.toJson(
                        QvMqttBeat(
                            requestId = getRequestId().toString()
                        )
                    )
                    mClient.publish(topic, content)
                }

                override fun onError(e: Throwable) {
                    LogUtil.printStackTrace(e)
                }

                override fun onComplete() {
                }
            })
        observableMqttBeat = observable
    }

}
