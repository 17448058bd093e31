/*
 * Holds a single mode number that is mutable and may be null.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class FpsEntity(
    var mode: Int?,
)
