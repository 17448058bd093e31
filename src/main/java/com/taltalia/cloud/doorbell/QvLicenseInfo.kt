/*
 * Immutable value record for one license, holding house location, license status and expiry,
 * sharing details and device UIDs, where only deviceUidList is non-null; the companion defines the
 * SHARE_STATUS_ code constants.
 */
package com.taltalia.cloud.doorbell

data class QvLicenseInfo(
    val id: String?,
    val companyRegion: String?,
    val houseName: String?,
    val houseNo: String?,
    val apartmentNo: String?,
    val houseType: Int?,
    val licenseStatus: Int?,
    val licenseEndTime: Long?,
    val licenseRemainDays: Long?,
    val shared: Int?,
    val shareId: String?,
    val shareStatus: Int?,
    val shareFrom: String?,
    val shareLimits: Int?,
    val shareCount: Int?,
    val deviceUidList: List<String>
) {
    companion object {
        const val SHARE_STATUS_UNKNOWN = -1
        const val SHARE_STATUS_WAIT_ACCEPT = 1
        const val SHARE_STATUS_ACCEPTED = 2
        const val SHARE_STATUS_IGNORE = 3
        const val SHARE_STATUS_REFUSE = 4
        const val SHARE_STATUS_DELETED = 5
        /**
         * Expired uses 9, leaving 6 to 8 without named constants.
         */
        const val SHARE_STATUS_EXPIRED = 9
    }
}
