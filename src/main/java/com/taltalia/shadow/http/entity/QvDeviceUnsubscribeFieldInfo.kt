/*
 * One unsubscribe entry: a thing id, an action code and field names.
 */
package com.taltalia.shadow.http.entity

data class QvDeviceUnsubscribeFieldInfo(var thingId: String,
                                        var doType: Int,
                                        var fieldNames: List<String>)
