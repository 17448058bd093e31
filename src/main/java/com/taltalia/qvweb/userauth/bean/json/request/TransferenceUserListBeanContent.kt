/*
 * Single-field request body; mode serializes under the Gson key list-mode.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class TransferenceUserListBeanContent {
    @JvmField
    @SerializedName("list-mode")
    var mode = 0
}
