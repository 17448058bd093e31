/*
 * Release-note record for a device version; every field is nullable except upgradeForced, a plain
 * Int.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvDeviceVersionReleaseNotesRes(var content: String?, var language: String?, var time: String?, var version: String?,var upgradeForced:Int)
