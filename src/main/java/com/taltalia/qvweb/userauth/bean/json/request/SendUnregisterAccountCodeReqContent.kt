/*
 * Gson request body whose only field serializes under the key send-way.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class SendUnregisterAccountCodeReqContent(
    @SerializedName("send-way") var sendWay: String
)
