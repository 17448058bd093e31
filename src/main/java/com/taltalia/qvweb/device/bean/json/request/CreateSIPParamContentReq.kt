/*
 * Request payload that nests one Server, a list of Sip entries and one Dtmf; id and most Server
 * and Sip fields are nullable.
 */
package com.taltalia.qvweb.device.bean.json.request

data class CreateSIPParamContentReq(
    val id: String?,
    val mode: Int,
    val server: Server,
    val sips: List<Sip>,
    val dtmf: Dtmf
){
    data class Server(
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

    /**
     * Both lock strings are non-null, unlike most fields here.
     */
    data class Dtmf(
        val lock1: String,
        val lock2: String
    )
}
