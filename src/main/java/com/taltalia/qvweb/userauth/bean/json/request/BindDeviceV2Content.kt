package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "device-bind-v2". encway is "plain" or "sha2-256" for the auth code; bindtype 1 with
 * a resetcode rebinds a device that was reset, 0 is an ordinary bind.
 */
class BindDeviceV2Content {
    var duid: String? = null
    var devicename: String? = null
    var authcode: String? = null
    var encway: String? = null
    var bindtype = 0
    var resetcode: String? = null
}
