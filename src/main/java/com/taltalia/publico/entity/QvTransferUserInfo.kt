/*
 * Carries a friend's uuid, memo, type and a list of transfer codes through Android Parcels, where
 * each code holds a string and a duid count. Both classes write and read their fields in one fixed
 * order. The outer class writes and rebuilds the nested list through TransferCode.CREATOR.
 */
package com.taltalia.publico.entity

import android.os.Parcel
import android.os.Parcelable

class QvTransferUserInfo() : Parcelable {

    var friendUuid: Int? = null
    var friendMemo: String? = null
    var type = 0
    var transferCode: List<TransferCode>? = null


    class TransferCode() :Parcelable{
        var code: String? = null
        var duidCount = 0

        /**
         * Reads code and then duidCount, the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this() {
            code = parcel.readString()
            duidCount = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeInt(duidCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TransferCode> {
            override fun createFromParcel(parcel: Parcel): TransferCode {
                return TransferCode(parcel)
            }

            override fun newArray(size: Int): Array<TransferCode?> {
                return arrayOfNulls(size)
            }
        }

    }

    constructor(parcel: Parcel) : this() {
        // friendUuid is written with writeValue, so a null survives the round trip, and the safe
        // cast keeps the result nullable.
        friendUuid = parcel.readValue(Int::class.java.classLoader) as? Int
        friendMemo = parcel.readString()
        type = parcel.readInt()
        // createTypedArrayList depends on the count prefix that writeTypedList writes, and a list
        // written as null reads back as null.
        transferCode = parcel.createTypedArrayList(TransferCode.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(friendUuid)
        parcel.writeString(friendMemo)
        parcel.writeInt(type)
        parcel.writeTypedList(transferCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QvTransferUserInfo> {
        override fun createFromParcel(parcel: Parcel): QvTransferUserInfo {
            return QvTransferUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<QvTransferUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
