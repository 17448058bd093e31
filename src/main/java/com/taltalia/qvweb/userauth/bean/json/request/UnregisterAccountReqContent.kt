/*
 * Request body carrying an authentication code, serialized under the key auth-code.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class UnregisterAccountReqContent(
    @SerializedName("auth-code") var code: String
)
