/*
 * Mutable auto-reboot holder: rebootday starts null and reboothour starts at zero until assigned.
 */
package com.taltalia.qvweb.device.bean.json.respond

class SetAutoRebootContent {
    var rebootday: String? = null
    var reboothour = 0
}
