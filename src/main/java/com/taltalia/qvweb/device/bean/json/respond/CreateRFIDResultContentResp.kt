/*
 * Carries the card id string returned for a created card.
 */
package com.taltalia.qvweb.device.bean.json.respond

data class CreateRFIDResultContentResp(val cardid: String)
