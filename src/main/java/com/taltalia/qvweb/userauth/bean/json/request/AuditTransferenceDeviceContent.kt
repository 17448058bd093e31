/*
 * Gson request body for auditing a device transference, using hyphenated keys for the code and
 * source uuid.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class AuditTransferenceDeviceContent {
    @SerializedName("transference-code")
    var transferenceCode: String? = null
    var audit: String? = null
    @SerializedName("from-uuid")
    var fromUuid: Int? = null
}
