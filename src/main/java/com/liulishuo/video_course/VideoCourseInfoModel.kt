/*
 * Describes one video course (its URLs, titles, level, state, duration, source kind and an
 * optional category) and flattens it into a Parcel field by field. writeToParcel and
 * Creator.createFromParcel work as a pair: a field added, removed or moved in one must change the
 * same way in the other, or later reads pick up the wrong bytes.
 */
package com.liulishuo.video_course

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.model.course.CategoryModel
import com.liulishuo.video_course.content.State
import com.liulishuo.video_course.content.VideoCourse
import java.io.Serializable

data class VideoCourseInfoModel(
    val channelCoverUrl: String = "",
    val coverUrl: String = "",
    val id: String = "",
    val level: LevelModel = LevelModel(),
    val localizedTitle: String = "",
    val playCount: String = "",
    var state: String = State.ONLINE_STATE.name,
    val title: String = "",
    val videoDurationMs: Long = 0L,
    val videoKind: String = VideoCourse.VideoSourceKind.UNKNOWN.name,
    val videoUrl: String = "",
    val youtubeVideoSource: YoutubeVideoSource = YoutubeVideoSource(),
    val category: CategoryModel? = null
) :
    Parcelable, Serializable {
    /**
     * Nested models are written inline through their own writeToParcel rather than
     * writeParcelable, so no class name is stored and the reader must call the matching CREATOR
     * directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(channelCoverUrl)
        out.writeString(coverUrl)
        out.writeString(id)
        level.writeToParcel(out, flags)
        out.writeString(localizedTitle)
        out.writeString(playCount)
        out.writeString(state)
        out.writeString(title)
        out.writeLong(videoDurationMs)
        out.writeString(videoKind)
        out.writeString(videoUrl)
        youtubeVideoSource.writeToParcel(out, flags)
        // Presence flag precedes the optional category
        if (category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            category.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoCourseInfoModel> {
        /**
         * Arguments are positional and follow the write order; the category's int flag decides
         * whether a CategoryModel is read, so 0 yields null and consumes no further bytes.
         */
        override fun createFromParcel(parcel: Parcel): VideoCourseInfoModel {
            return VideoCourseInfoModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                LevelModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                YoutubeVideoSource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CategoryModel>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VideoCourseInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCourseInfoModel> = Creator()
    }
}
