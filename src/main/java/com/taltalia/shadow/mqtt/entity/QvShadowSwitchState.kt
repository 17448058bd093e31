package com.taltalia.shadow.mqtt.entity

/**
 * The switch state a device reports in its shadow: the channel and its state (0 off, 1 on).
 */
data class QvShadowSwitchState(var channel: Int,
                               var state: Int)
