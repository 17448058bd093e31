/*
 * Holds the ringid string returned by a ringtone upload response.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class RingtoneUploadContentResp(
    val ringid: String
)
