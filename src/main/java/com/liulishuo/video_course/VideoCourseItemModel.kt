/*
 * Carries one video work item between Android components, either as a Parcelable or through Java
 * Serializable. writeToParcel writes the fields in a fixed order, and CREATOR reads them back in
 * that same order. Any field that is added, removed or reordered must change in both places, or
 * every later read picks up the wrong bytes.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VideoCourseItemModel(
    val id: String = "",
    val uploadWorkId: Long? = null,
    val publishedAtSec: String = "0",
    val score: Int = 0,
    val videoCourseId: String = "",
    var videoWorkUrl: String = "",
    var localVideoWorkPath: String? = null,
    var vttUrl: String = "",
    var voteCount: Int = 0,
    val playCount: Int = 0,
    var privacy: VideoWorkPrivacy = VideoWorkPrivacy.UNKNOWN
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in createFromParcel exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Presence flag, followed by the value when present
        if (uploadWorkId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: an uploadWorkId of 42 writes 1 and then 42. A null writes only 0, with no
            // long after it.
            out.writeLong(uploadWorkId)
        }
        out.writeString(publishedAtSec)
        out.writeInt(score)
        out.writeString(videoCourseId)
        out.writeString(videoWorkUrl)
        // This is the only nullable string, and the reader takes it without !!.
        out.writeString(localVideoWorkPath)
        out.writeString(vttUrl)
        out.writeInt(voteCount)
        out.writeInt(playCount)
        // The enum is stored by constant name. valueOf throws IllegalArgumentException if that
        // name no longer exists when the parcel is read.
        out.writeString(privacy.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCourseItemModel> =
            object : Parcelable.Creator<VideoCourseItemModel> {
                override fun createFromParcel(parcel: Parcel): VideoCourseItemModel {
                    // Kotlin evaluates named arguments in the order they are written, so the
                    // parcel reads follow the writer's sequence.
                    return VideoCourseItemModel(
                        id = parcel.readString()!!,
                        uploadWorkId = if (parcel.readInt() == 0) null else parcel.readLong(),
                        publishedAtSec = parcel.readString()!!,
                        score = parcel.readInt(),
                        videoCourseId = parcel.readString()!!,
                        videoWorkUrl = parcel.readString()!!,
                        localVideoWorkPath = parcel.readString(),
                        vttUrl = parcel.readString()!!,
                        voteCount = parcel.readInt(),
                        playCount = parcel.readInt(),
                        privacy = VideoWorkPrivacy.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<VideoCourseItemModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
