/*
 * Holds a user's nickname, avatar and login and lets them travel through an Android Parcel or Java
 * serialization; writeToParcel and Creator must handle the three strings in the same order.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserBriefModel(
    var nickName: String = "",
    var avatar: String = "",
    var login: String = ""
) :
    Parcelable, Serializable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeString(avatar)
        out.writeString(login)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserBriefModel> {
        /**
         * Reads the strings back in write order; a null string here throws.
         */
        override fun createFromParcel(parcel: Parcel): UserBriefModel =
            UserBriefModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<UserBriefModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBriefModel> = Creator()
    }
}
