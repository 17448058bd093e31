package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "share-subdevs": shares sub-devices of the box to the friend uuid, each with its name
 * and the powers, weekdays and periods granted.
 */
class ShareSubDevicesReqContent {
    var duid: String? = null
    var memo: String? = null
    var uuid = 0
    var items: List<Items>? = null

    class Items {
        var subcode: String? = null
        var submemo: String? = null
        var powers: String? = null
        var weekdays: String? = null
        var periods: String? = null
    }
}
