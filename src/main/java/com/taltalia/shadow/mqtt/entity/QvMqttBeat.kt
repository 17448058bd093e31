/*
 * Defaults method to app_beat, payload to empty and timestamp to construction time; requestId is
 * required.
 */
package com.taltalia.shadow.mqtt.entity

data class QvMqttBeat(var payload: String = "",
                      var method: String = "app_beat",
                      var requestId: String,
                      var timestamp: Long = System.currentTimeMillis())
