/*
 * Pairs a lock number with a name that may be null.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class Lock(
    val number: Int,
    val name: String?
)
