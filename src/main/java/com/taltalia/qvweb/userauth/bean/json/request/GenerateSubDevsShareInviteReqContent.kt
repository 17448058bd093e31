package com.taltalia.qvweb.userauth.bean.json.request

/**
 * Content of "generate-subdevs-share-invitation": the box, its name and the sub-devices offered,
 * each with the powers, weekdays and periods the invitee gets.
 */
class GenerateSubDevsShareInviteReqContent {
    var duid: String? = null
    var memo: String? = null
    var items: List<Item>? = null

    class Item {
        var subcode: String? = null
        var powers: String? = null
        var weekdays: String? = null
        var periods: String? = null
    }
}
