/*
 * Request body with three Int fields defaulting to 0, serialized by Gson under hyphenated keys and
 * exposed to Java as fields.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class TransferenceListBeanContent {
    @JvmField
    @SerializedName("transfer-index")
    var transferIndex = 0
    @JvmField
    @SerializedName("list-mode")
    var mode = 0
    @JvmField
    @SerializedName("reception-index")
    var receptionIndex = 0
}
