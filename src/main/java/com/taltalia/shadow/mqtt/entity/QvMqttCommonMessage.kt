/*
 * Generic message record whose method, payload, requestId and timestamp are all required.
 */
package com.taltalia.shadow.mqtt.entity

data class QvMqttCommonMessage (var method: String,
                                var payload: String,
                                var requestId: String,
                                var timestamp: Long)
