/*
 * Describes one recorded privacy access (package, request type, filtered stack trace, start-time
 * version, allowed level and policy consent) and carries it across processes as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.evtanix.privacy

import android.os.Parcel
import android.os.Parcelable

/**
 * 隐私项
 */
data class PrivacyItem(
    val packageName: String,
    val reqName: String,
    val type: String,
    val stackTrace: String,
    val version: Long,
    val level: Int,
    val params: String,
    val privacyPolicyPermitted: Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string comes back as an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(reqName)
        parcel.writeString(type)
        parcel.writeString(stackTrace)
        parcel.writeLong(version)
        parcel.writeInt(level)
        parcel.writeString(params)
        // The boolean is stored as one byte, 1 or 0, matching the non-zero check on read.
        parcel.writeByte(if (privacyPolicyPermitted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrivacyItem> {
        override fun createFromParcel(parcel: Parcel): PrivacyItem {
            return PrivacyItem(parcel)
        }

        override fun newArray(size: Int): Array<PrivacyItem?> {
            return arrayOfNulls(size)
        }
    }
}
