/*
 * Keeps device-shadow subscriptions for the user's devices and relays shadow state from HTTP
 * queries and MQTT pushes to the app's callbacks. init must run first: it ties login to starting
 * the MQTT client, logout to tearing everything down, and device-list updates to
 * subscribeDeviceShadow. A subscribe request goes out over HTTP, and only after it succeeds are
 * the ids stored in subscribeSet and their current shadow fetched and handed to
 * onDeviceShadowSubscribe. subscribeSet is the shared state: it blocks repeat subscriptions, is
 * re-queried on every MQTT reconnect, and shrinks or empties when unsubscribe callbacks run.
 */
package com.taltalia.shadow

import com.taltalia.openapi.QvUserHelper
import com.taltalia.publico.QvDeviceListHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.QvShadowHttpManager
import com.taltalia.shadow.mqtt.QvMqttManager

/**
 * Description: Assist to use Device shadow interface.
 */
object QvShadowHelper {
    const val SUBSCRIBE_FIELD_DEVICE_STATE = "Device_state"
    var onDeviceShadowSubscribe: ((List<QvMqttDeviceShadowMessage>) -> Unit)? = null
    var onDeviceShadowStateChange: ((state: QvMqttDeviceShadowMessage) -> Unit)? = null
    var onCloudDoorbellInfoChange: ((info: QvDevice) -> Unit)? = null

    /**
     * Holds the realCid of each device whose subscribe call succeeded; nothing else adds to it.
     */
    private val subscribeSet by lazy { HashSet<String>() }

    /**
     * Registers the login, device list and MQTT listeners used for device shadow.
     */
    fun init() {
        LogUtil.i("init shadow")
        QvOAuthManager.getInstance().init()
        QvLocationManager.getInstance().addQueryServiceType(8, false)
        QvLocationManager.getInstance().addQueryServiceType(2, false)

        QvUserHelper.getInstance().addUserLoginInterface(object : QvUserHelper.QvUserLoginListener {
            override fun onLogout() {
                stopDeviceShadow()
            }
            override fun onLogin(user: QvUser) {
                QvMqttManager.initMqttClient()
            }
        })

        QvDeviceListHelper.getInstance()
            .setShadowListener {
                if (it.retSuccess() && it.result != null) {
                    val list = it.result!!.filter {
                        LogUtil.i("is share device:" + it.isShareDevice + "  shareState:" + it.shareState)
                        // Because && binds tighter than ||, this keeps every non-shared device
                        // plus shared devices whose shareState is -1 or 1; for example, a shared
                        // device with shareState 0 is dropped and never subscribed.
                        it.isShareDevice && (it.shareState == -1 || it.shareState == 1) || !it.isShareDevice
                    }
                    subscribeDeviceShadow(list)
                }
            }

        QvMqttManager.run {
            onDeviceShadowStateChange = {
                LogUtil.i("onDeviceShadowStateChange :$it")
                QvShadowHelper.onDeviceShadowStateChange?.invoke(it)
            }
            onCloudDoorbellInfoChange = {
                QvShadowHelper.onCloudDoorbellInfoChange?.invoke(it)
            }
            // Each successful MQTT connect re-fetches all subscribed shadows, so state that
            // changed while disconnected reaches onDeviceShadowSubscribe again.
            onMqttConnectSuccessListener = {
                reGetDeviceShadowInfo()
            }
        }
    }

    fun subscribeDeviceShadow(qvDevice: QvDevice) = subscribeDeviceShadow(listOf(qvDevice))

    fun subscribeDeviceShadow(qvDevice: List<QvDevice>) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || qvDevice.isEmpty()) {
            return
        }
        // Filled as a side effect of the map below, so the callback knows exactly which ids this
        // request covered; devices already in subscribeSet or without shadow ability are left out.
        val newDevice = ArrayList<String>()
        QvShadowHttpManager.subscribeDevicesShadow(
            qvDevice.filter {
                it.qvDeviceAbility.isSupportDeviceShadow() && !subscribeSet.contains(it.realCid)
            }.map {
                newDevice.add(it.realCid)
                Pair(it.realCid, listOf(SUBSCRIBE_FIELD_DEVICE_STATE))
            }
        ) {
            if (it.retSuccess()) {
                // Ids are recorded only on success, so devices from a failed request pass the
                // filter again on the next list update and are retried.
                subscribeSet.addAll(newDevice)
                startGetDeviceShadowInfo(newDevice)
            }
        }
    }

    internal fun reGetDeviceShadowInfo() {
        if (subscribeSet.isEmpty()) return
        // toList takes a snapshot, so later changes to subscribeSet don't affect this request.
        startGetDeviceShadowInfo(subscribeSet.toList())
    }

    private fun startGetDeviceShadowInfo(list: List<String>) {
        getDevicesShadowInfo(list) {
            if (it.retSuccess()) {
                // On failure nothing is reported; onDeviceShadowSubscribe fires only with a
                // successful result.
                onDeviceShadowSubscribe?.invoke(it.result)
            }
        }
    }

    fun stopDeviceShadow() {
        LogUtil.i("stopDeviceShadow")
        // Server-side subscriptions are removed before the MQTT client is shut down.
        unSubscribeAllDeviceShadow()
        QvMqttManager.unInitMqtt()
    }

    fun unSubscribeAllDeviceShadow() {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || subscribeSet.isEmpty()) return

        // Every id is sent with type 1, the value the single-device path uses for shared devices;
        // the set is cleared whenever the callback runs, without checking its result.
        QvShadowHttpManager.unSubscribeDevicesShadow(subscribeSet.toList(), 1) {
            subscribeSet.clear()
        }
    }

    fun unSubscribeDeviceShadow(qvDevice: QvDevice) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) return
        if (!subscribeSet.contains(qvDevice.realCid)) return
        // Type 1 is sent for shared devices and 2 for others; the id leaves subscribeSet when the
        // callback runs, whatever the outcome.
        QvShadowHttpManager.unSubscribeDevicesShadow(qvDevice.realCid, if (qvDevice.isShareDevice) 1 else 2) {
            subscribeSet.remove(qvDevice.realCid)
        }
    }

    /**
     * Errors come at two levels: a failed request reports its own code, then a non-zero code in
     * the response body is reported instead of data. Otherwise the device_state fields are copied,
     * each null when device_state is absent.
     */
    fun getDeviceShadowInfo(uid: String, loadListener: LoadListener<QvMqttDeviceShadowMessage>) {
        QvShadowHttpManager.getDeviceShadowInfo(uid) {
            if (!it.retSuccess()) {
                loadListener.onResult(QvResult(it.code))
                return@getDeviceShadowInfo
            }
            val result = it.result
            if (result.code != 0) {
                loadListener.onResult(QvResult(result.code))
                return@getDeviceShadowInfo
            }

            val qvDeviceInfo = QvMqttDeviceShadowMessage(
                result.data.thingId,
                result.data.fields.device_state?.f1_state,
                result.data.fields.device_state?.switch_state,
                result.data.fields.device_state?.private_mode_state,
                result.data.fields.device_state?.fisheye_chn_state,
                result.data.fields.device_state?.lock_state,
            )
            loadListener.onResult(QvResult(qvDeviceInfo))
        }
    }

    private fun getDevicesShadowInfo(list: List<String>, listener: LoadListener<List<QvMqttDeviceShadowMessage>>) {
        QvShadowHttpManager.getDevicesShadowInfo(list) {
            if (!it.retSuccess()) {
                listener.onResult(QvResult(it.code))
                return@getDevicesShadowInfo
            }

            val result = it.result
            if (result.code != 0) {
                listener.onResult(QvResult(result.code))
                return@getDevicesShadowInfo
            }

            // Each returned item becomes one message keyed by its thingId, using the same field
            // mapping as getDeviceShadowInfo.
            val list = result.data.map { item ->
                QvMqttDeviceShadowMessage(
                    item.thingId,
                    item.fields.device_state?.f1_state,
                    item.fields.device_state?.switch_state,
                    item.fields.device_state?.private_mode_state,
                    item.fields.device_state?.fisheye_chn_state,
                    item.fields.device_state?.lock_state,
                )
            }
            listener.onResult(QvResult(list))
        }
    }

}
