/*
 * Wraps one Paho MqttAsyncClient for shadow messaging. Callers set the public properties, call
 * init(), register topics with subscribe(), then call connect(). Connection outcomes go to
 * connectStatusListener, while incoming payloads and publish results go to messageListener. The
 * topics map is the state shared by subscribe(), connect() and release(). Paho runs connect,
 * subscribe and publish asynchronously, so the listener callbacks come back from Paho rather than
 * on the caller's thread.
 */
package com.taltalia.shadow.mqtt

import com.taltalia.publico.utils.LogUtil
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import javax.net.ssl.SSLSocketFactory

/**
 * One MQTT connection (Eclipse Paho) for the device shadow. init() builds the client for
 * serviceUrl ("tcp://host:port" or "ssl://host:port") and clientId; the topics given to
 * subscribe() are subscribed each time connect() succeeds, before onConnectComplete. Reconnecting
 * is left to the caller.
 */
class QvMqttClient {

    interface ConnectStatusListener {
        fun onConnectComplete()

        /**
         * error is -10034 when the broker refuses the user name or password, else -1.
         */
        fun onConnectFail(error: Int)

        fun onConnectLost()
    }

    interface MessageListener {
        fun onMessageArrived(topic: String, content: String)

        /**
         * result is 0 once the broker has the message, -1 when it could not be sent.
         */
        fun onMessageSend(result: Int)
    }

    /**
     * serviceUrl and clientId are read only in init(). userName, password and sslSocketFactory are
     * read at each connect(), so new credentials take effect on the next connect() without a new
     * init().
     */
    var clientId: String = ""
    var userName: String = ""
    var password: String = ""
    var serviceUrl: String = ""
    var sslSocketFactory: SSLSocketFactory? = null
    var connectStatusListener: ConnectStatusListener? = null
    var messageListener: MessageListener? = null

    private var client: MqttAsyncClient? = null
    /**
     * Keys and values iterate in the same order, so the topic and qos arrays built in connect()
     * stay paired index by index. Subscribing the same topic again replaces its qos instead of
     * adding a duplicate.
     */
    private val topics = LinkedHashMap<String, Int>()

    fun init() {
        // Releasing first closes any previous client, so a second init() does not leave a
        // connection open. Because release() also clears topics, subscribe() calls must come after
        // init(), not before.
        release()
        // MemoryPersistence keeps in-flight QoS state only in memory, so it does not survive the
        // process.
        client = MqttAsyncClient(serviceUrl, clientId, MemoryPersistence()).apply {
            setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    LogUtil.i("mqtt connection lost: $cause")
                    connectStatusListener?.onConnectLost()
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    // Payload bytes are decoded as UTF-8, matching the encoding publish() uses for
                    // outgoing content.
                    messageListener?.onMessageArrived(topic, String(message.payload, Charsets.UTF_8))
                }

                // Left empty because publish() learns of delivery through its own action listener.
                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                }
            })
        }
    }

    fun subscribe(topic: String, qos: Int) {
        topics[topic] = qos
    }

    fun connect() {
        // Without init() there is no client: connect() returns silently, and no listener is
        // called.
        val c = client ?: return
        val options = MqttConnectOptions().apply {
            userName = this@QvMqttClient.userName
            password = this@QvMqttClient.password.toCharArray()
            // A clean session means the broker keeps no subscriptions across connections. That is
            // why every stored topic is subscribed again after each successful connect.
            isCleanSession = true
            socketFactory = sslSocketFactory
        }
        try {
            c.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // With no topics there is nothing to subscribe, so success is reported at
                    // once.
                    if (topics.isEmpty()) {
                        connectStatusListener?.onConnectComplete()
                        return
                    }
                    try {
                        // All topics are subscribed in one call. If it fails, onConnectFail is
                        // reported even though the network connection is already established.
                        c.subscribe(topics.keys.toTypedArray(), topics.values.toIntArray(), null, object : IMqttActionListener {
                            override fun onSuccess(asyncActionToken: IMqttToken?) {
                                connectStatusListener?.onConnectComplete()
                            }

                            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                                connectStatusListener?.onConnectFail(toErrorCode(exception))
                            }
                        })
                    } catch (e: MqttException) {
                        connectStatusListener?.onConnectFail(toErrorCode(e))
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtil.i("mqtt connect fail: $exception")
                    connectStatusListener?.onConnectFail(toErrorCode(exception))
                }
            })
        } catch (e: MqttException) {
            // A synchronous MqttException from connect() goes through the same error mapping as an
            // asynchronous failure.
            connectStatusListener?.onConnectFail(toErrorCode(e))
        }
    }

    fun disconnect() {
        val c = client ?: return
        try {
            if (c.isConnected) {
                // This blocks the calling thread for up to DISCONNECT_TIMEOUT_MS, 3000 ms. A
                // timeout or other MqttException is only logged, so release() still goes on to
                // close the client.
                c.disconnect().waitForCompletion(DISCONNECT_TIMEOUT_MS)
            }
        } catch (e: MqttException) {
            LogUtil.printStackTrace(e)
        }
    }

    /**
     * Disconnects, closes the client and forgets the topics; init() is needed before the next
     * connect().
     */
    fun release() {
        val c = client ?: return
        disconnect()
        try {
            // close(true) forces the client closed even if the disconnect above did not finish.
            c.close(true)
        } catch (e: MqttException) {
            LogUtil.printStackTrace(e)
        }
        client = null
        topics.clear()
    }

    fun publish(topic: String, content: String) {
        val c = client
        // With no client or no connection, -1 is reported at once and the message is dropped, not
        // queued.
        if (c == null || !c.isConnected) {
            messageListener?.onMessageSend(-1)
            return
        }
        try {
            // QoS 1 and not retained. onSuccess fires once the broker acknowledges the message, so
            // 0 means the broker has it.
            c.publish(topic, content.toByteArray(Charsets.UTF_8), 1, false, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    messageListener?.onMessageSend(0)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    messageListener?.onMessageSend(-1)
                }
            })
        } catch (e: MqttException) {
            messageListener?.onMessageSend(-1)
        }
    }

    private fun toErrorCode(e: Throwable?): Int {
        // Only an MqttException carries a reasonCode. Any other throwable, or null, gives null
        // here and maps to -1. A REASON_CODE_NOT_AUTHORIZED exception maps to -10034.
        val reason = (e as? MqttException)?.reasonCode
        return if (reason == MqttException.REASON_CODE_FAILED_AUTHENTICATION.toInt()
            || reason == MqttException.REASON_CODE_NOT_AUTHORIZED.toInt()) -10034 else -1
    }

    private companion object {
        const val DISCONNECT_TIMEOUT_MS = 3000L
    }
}
