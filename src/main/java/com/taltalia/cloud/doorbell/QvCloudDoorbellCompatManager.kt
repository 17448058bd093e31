/*
 * Abstract contract over QvBaseImpl for paged doorbell-device loading and single-device lookup
 * under a license, with results handed to LoadListener callbacks rather than returned, plus
 * converters for raw share-state and power values.
 */
package com.taltalia.cloud.doorbell

import com.taltalia.openapi.base.QvBaseImpl
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvObservable

abstract class QvCloudDoorbellCompatManager: QvBaseImpl() {

    abstract fun getCloudDoorbellList(
        pageIndex: Int,
        pageSize: Int,
        licenseList: List<QvLicenseInfo>?,
        bellList: List<QvDevice>?,
        observable: QvObservable,
        listener: LoadListener<List<QvDevice>>
    )

    abstract fun getLicenseDeviceDetail(
        licenseId: String,
        deviceId: String,
        listener: LoadListener<QvDevice?>
    )

    /**
     * The share state is nullable, so an implementation must choose an Int for a missing value.
     */
    abstract fun convertToQvDeviceShareState(shareState: Int?): Int

    abstract fun convertToQvDevicePower(powerList: List<String>?): String
}
