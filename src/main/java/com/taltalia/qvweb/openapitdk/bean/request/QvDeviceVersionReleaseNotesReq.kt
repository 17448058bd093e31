/*
 * Release notes request whose language, time and version may each be null.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvDeviceVersionReleaseNotesReq(
    var language: String?,
    var time: String?,
    var version: String?,
)
