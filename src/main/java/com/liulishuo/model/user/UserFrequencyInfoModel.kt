/*
 * Carries one nullable popularity string across a Parcel; writeToParcel and createFromParcel must
 * keep reading and writing in the same order.
 */
package com.liulishuo.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserFrequencyInfoModel(
    var userPopularity: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userPopularity)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<UserFrequencyInfoModel> {
        override fun createFromParcel(parcel: Parcel): UserFrequencyInfoModel {
            return UserFrequencyInfoModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<UserFrequencyInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
