/*
 * Pairs a user house ID with one doorbell's device record; both are non-null.
 */
package com.taltalia.shadow.mqtt.entity.cloud.doorbell

data class QvCloudDoorbellShadowInfo(
    val userHouseId: String,
    val deviceInfo : CloudDoorbellBean
)
