/*
 * Holds a level's id, localized name and checked and unchecked icon URLs, and can be passed
 * between components as Serializable or Parcelable.
 */
package com.liulishuo.model.user

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LevelModel (
        val id: String,
        val localizedName: String,
        val iconCheckedUrl: String,
        val iconUncheckedUrl: String
): Serializable, Parcelable {
    override fun describeContents(): Int { return 0 }
    /**
     * The write order must match the read order in createFromParcel, because a Parcel is read back
     * strictly in sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.localizedName)
        out.writeString(this.iconCheckedUrl)
        out.writeString(this.iconUncheckedUrl)
    }

    class Creator : Parcelable.Creator<LevelModel> {
        /**
         * Each read is asserted non-null, so a missing string throws instead of building a partial
         * model.
         */
        override fun createFromParcel(parcel: Parcel): LevelModel = LevelModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LevelModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelModel> = Creator()
    }
}
