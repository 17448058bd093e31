/*
 * Gson request body with duids for a transference to a target given by uuid and account.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class SubmitTransferenceDeviceContent {
    @SerializedName("target-uuid")
    var targetUuid: Int? = null
    @SerializedName("target-account")
    var targetAccount: String? = null
    var duids: List<String>? = null
}
