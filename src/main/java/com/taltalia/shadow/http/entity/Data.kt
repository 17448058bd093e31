/*
 * Shadow data returned for one thing: its thingId and its fields.
 */
package com.taltalia.shadow.http.entity

data class Data(
    var fields: Fields,
    var thingId: String
)
