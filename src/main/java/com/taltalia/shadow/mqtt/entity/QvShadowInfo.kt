/*
 * Pairs a thingId string with a QvShadowStateInfo held in property filed.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowInfo (var filed: QvShadowStateInfo,
                         var thingId: String)
