package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "share-audit": the answer ("agree" or "refuse") to the share applications in items,
 * each naming the device and the applicant.
 */
class IsAcceptShareRepContent {
    var audit: String? = null
    var items: List<ItemsBean>? = null

    class ItemsBean {
        var duid: String? = null
        var uuid = 0
    }
}
