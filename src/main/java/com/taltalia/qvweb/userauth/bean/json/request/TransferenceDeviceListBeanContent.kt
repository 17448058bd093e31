/*
 * Request fields exposed to Java as plain fields; friendUuid serializes as friend-uuid.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

class TransferenceDeviceListBeanContent {
    @JvmField
    @SerializedName("friend-uuid")
    var friendUuid = 0
    @JvmField
    var type = 0
    @JvmField
    var code: String? = null
}
