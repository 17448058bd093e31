package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "set-subdev-visibility": for each sub-device of the box (and its parent, if any),
 * visible 1 shows it and 0 hides it.
 */
class SetSubDeviceVisibilityReqContent {
    var duid: String? = null
    var items: List<ItemsBean>? = null

    class ItemsBean {
        var subcode: String? = null
        var parentsubcode: String? = null
        var visible = 0
    }
}
