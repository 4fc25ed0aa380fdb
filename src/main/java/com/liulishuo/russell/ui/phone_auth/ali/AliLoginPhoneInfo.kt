/*
 * Carries four nullable strings of phone login info between Android components as a Parcelable.
 * Its equals, hashCode and toString are written by hand and compare by value. It can also be
 * copied field by field from a LoginPhoneInfo.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.os.Parcel
import android.os.Parcelable

class AliLoginPhoneInfo(
    val phoneNumber: String?,
    val vendor: String?,
    val protocolName: String?,
    val protocolUrl: String?
) : Parcelable {
    constructor(ext: LoginPhoneInfo) : this(
        ext.phoneNumber,
        ext.vendor,
        ext.protocolName,
        ext.protocolUrl
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AliLoginPhoneInfo) return false
        if (phoneNumber != other.phoneNumber) return false
        if (vendor != other.vendor) return false
        if (protocolName != other.protocolName) return false
        if (protocolUrl != other.protocolUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode gives 0 for null fields, so an all-null instance hashes to 0 and
        // equal instances hash alike.
        var result = phoneNumber.hashCode()
        result = 31 * result + vendor.hashCode()
        result = 31 * result + protocolName.hashCode()
        result = 31 * result + protocolUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "AliLoginPhoneInfo(phoneNumber=$phoneNumber, vendor=$vendor, protocolName=$protocolName, protocolUrl=$protocolUrl)"
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. Swapping either side
        // would put values into the wrong fields.
        dest.writeString(phoneNumber)
        dest.writeString(vendor)
        dest.writeString(protocolName)
        dest.writeString(protocolUrl)
    }

    /**
     * Named CREATOR so that the Parcelable mechanism finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<AliLoginPhoneInfo> {
        override fun createFromParcel(parcel: Parcel): AliLoginPhoneInfo {
            return AliLoginPhoneInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AliLoginPhoneInfo?> {
            return arrayOfNulls(size)
        }
    }
}
