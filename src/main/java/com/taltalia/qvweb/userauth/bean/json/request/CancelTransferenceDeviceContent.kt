/*
 * Gson request body naming a transference code and target uuid; targetUuid serializes as 0 when
 * unset.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class CancelTransferenceDeviceContent {
    @SerializedName("transference-code")
    var transferenceCode: String? = null
    @SerializedName("target-uuid")
    var targetUuid = 0
}
