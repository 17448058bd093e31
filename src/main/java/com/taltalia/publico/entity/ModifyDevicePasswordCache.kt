/*
 * Mutable data holder for nullable password, key, authCode and expired strings.
 */
package com.taltalia.publico.entity

data class ModifyDevicePasswordCache(
    var password: String?,
    var key: String?,
    var authCode: String?,
    var expired: String?
)
