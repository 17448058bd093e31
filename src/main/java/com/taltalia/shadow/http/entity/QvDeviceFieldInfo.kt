/*
 * Pairs a thingId with field names; used for queries and subscriptions.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceFieldInfo(
    var thingId: String,
    var fieldNames: List<String>
)
