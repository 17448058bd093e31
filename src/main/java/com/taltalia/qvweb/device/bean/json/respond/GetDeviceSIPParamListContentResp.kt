/*
 * Models the device's SIP parameter list response as nested immutable data classes: each Server
 * bundles its connection config, a list of SIP entries and a pair of DTMF lock strings, alongside
 * the top-level multiple and codecall flags.
 */
package com.taltalia.qvweb.device.bean.json.respond

import com.google.gson.annotations.SerializedName

data class GetDeviceSIPParamListContentResp(
    val multiple: Int,
    val codecall: Int,
    val servers: List<Server>
) {
    data class Server(
        val id: String,
        val enable: Int,
        val mode: Int,
        @SerializedName("server")
        val serverConfig: ServerConfig,
        val sips: List<Sip?>,
        val dtmf: Dtmf
    ) {
        data class ServerConfig(
            val remark: String,
            val ip: String?,
            val port: Int?,
            val protocol: Int?,
            val account: String?,
            val password: String?
        )

        data class Sip(
            val name: String?,
            val account: String?,
            val ip: String?
        )

        data class Dtmf(
            val lock1: String,
            val lock2: String
        )
    }
}
