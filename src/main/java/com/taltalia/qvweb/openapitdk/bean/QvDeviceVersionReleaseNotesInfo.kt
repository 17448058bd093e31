/*
 * Carries one device version's release notes, its time and an integer upgrade flag.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvDeviceVersionReleaseNotesInfo(
    var content: String,
    var time: String,
    var version: String,
    var upgradeForced: Int,
) {

    /**
     * Names the two flag values, 0 and 1.
     */
    companion object {
        const val UPGRADE_PROMPT = 0
        const val UPGRADE_FORCED = 1
    }

}
