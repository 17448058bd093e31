/*
 * Carries a device's duid, name, type and online status across Android Parcel boundaries. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them,
 * because Parcel reads are positional.
 */
package com.taltalia.publico.entity

import android.os.Parcel
import android.os.Parcelable

class QvTransferDeviceInfo() : Parcelable {
    var duid:String ?= null
    var name:String ?= null
    var devType:String ?= null
    /**
     * Stays -1 until it is set or read from a parcel.
     */
    var onlineStatus=-1

    constructor(parcel: Parcel) : this() {
        duid = parcel.readString()
        name = parcel.readString()
        devType = parcel.readString()
        onlineStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duid)
        parcel.writeString(name)
        parcel.writeString(devType)
        parcel.writeInt(onlineStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<QvTransferDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): QvTransferDeviceInfo {
            return QvTransferDeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<QvTransferDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
