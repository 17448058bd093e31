/*
 * Request pairing app and client ids with a non-null list of ServerTypeToken entries.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class PushRegisterTokenReq(
    var appId: String?,
    var clientId: String?,
    var serverTypeToken: List<ServerTypeToken>,
)
