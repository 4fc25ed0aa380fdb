/*
 * Room entity for table user_episode, keyed by episodeId, storing one episode's type, lesson,
 * unit, mode, finish flag and current index; Gson also maps it and it is Parcelable. The practice
 * and challenge payloads are @Ignore, so Room does not store them and writeToParcel skips them.
 * writeToParcel and the Parcel constructor must read and write fields in the same order.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.liulishuo.lingochamp.EpisodeType
import com.google.gson.annotations.SerializedName as JsonFieldName

@Entity(tableName = "user_episode")
class UserEpisodeModel @Ignore constructor(
    @JsonFieldName("episodeType")
    var type: Int,
    @Ignore
    var practice: UserPracticeEpisodeModel? = null,
    @Ignore
    var challenge: UserChallengeEpisodeModel? = null,
    @PrimaryKey
    var episodeId: String,
    var lessonId: String? = null,
    var unitId: String? = null,
    var mode: Int? = 0,
    var isFinished: Boolean = false,
    var currentIndex: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(episodeId)
        parcel.writeString(lessonId)
        parcel.writeString(unitId)
        // A null mode is written as 1, so it comes back from the Parcel as 1 rather than null.
        parcel.writeInt(mode ?: 1)
        parcel.writeByte(if (isFinished) 1 else 0)
        parcel.writeInt(currentIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNUSED")
    constructor() : this(EpisodeType.Enum.UNKNOWN.value, null, null, "", null , null, null, false, 0)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        null,
        null,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<UserEpisodeModel> {
        override fun createFromParcel(parcel: Parcel): UserEpisodeModel {
            return UserEpisodeModel(parcel)
        }

        override fun newArray(size: Int): Array<UserEpisodeModel?> {
            return arrayOfNulls(size)
        }
    }

}
