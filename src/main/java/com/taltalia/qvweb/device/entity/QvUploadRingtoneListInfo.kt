/*
 * Describes a ringtone upload as a list of rings plus one audio format shared by all of them; only
 * Info is Parcelable.
 */
package com.taltalia.qvweb.device.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

data class QvUploadRingtoneListInfo (
    var rings: List<Ring>,
    var info: Info
) {
    /**
     * order defaults to null, so a ring can be built without a sort position.
     */
    data class Ring(
        var order: Int? = null, // 排序
        var name: String,
        var ringid: String,
        var fileName: String
    )

    @Parcelize
    data class Info(
        var sample: Int, // 采样率
        var channel: Int, // 通道
        var bit: Int, // 位数 1 -> 8, 2 -> 16
    ): Parcelable {
        companion object {
            /**
             * Values for bit: 1 means 8-bit samples and 2 means 16-bit.
             */
            const val FORMAT_8BIT = 1
            const val FORMAT_16BIT = 2
        }
    }
}
