/*
 * Wraps the ONVIF password returned in the response as one string.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class GetOnvifPwdContentResp(val pwd: String)
