/*
 * Holds a device's SIP parameter list as a tree of Parcelable data classes: top-level flags plus
 * servers, each with a server config, SIP entries and DTMF strings. Every nested class is
 * @Parcelize, so the whole tree can be written to a Bundle or Intent.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QvDeviceSIPParamListInfo(
    val multiple: Boolean,
    val codecall: Boolean,
    val servers: List<Server>
) : Parcelable {
    @Parcelize
    data class Server(
        val id: String,
        var enable: Boolean,
        val mode: Int,
        var server: ServerConfig,
        var sips: List<Sip>,
        var dtmf: Dtmf,
    ) : Parcelable {
        companion object {
            /**
             * Named values for mode, which is a val, so a server's mode is fixed once built.
             */
            const val MODE_SERVER = 1
            const val MODE_P2P = 2
        }

        @Parcelize
        data class ServerConfig(
            var remark: String,
            var ip: String? = null,
            var port: Int? = null,
            var protocol: Int? = null,
            var account: String? = null,
            var password: String? = null,
        ) : Parcelable {
            companion object {
                /**
                 * Named values for protocol; ip, port, protocol, account and password default to
                 * null, so a config can be built from remark alone.
                 */
                const val PROTOCOL_TCP = 1
                const val PROTOCOL_UDP = 2
            }
        }

        @Parcelize
        data class Sip(
            var name: String? = null,
            var account: String? = null,
            var ip: String? = null,
        ) : Parcelable

        @Parcelize
        data class Dtmf(
            var lock1: String,
            var lock2: String,
        ) : Parcelable
    }
}
