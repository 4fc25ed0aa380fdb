/*
 * Carries one video course's data between Android components as a Parcelable, and also marks it
 * Serializable. writeToParcel flattens the fields in a fixed order and hands nested models to
 * their own writeToParcel. The CREATOR companion reads the fields back in exactly that order to
 * rebuild the object. The two sequences form one layout: adding, removing or reordering a field on
 * one side without the other shifts every later read.
 */
package com.liulishuo.lingochamp.videocourse.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.video_course.content.State
import com.liulishuo.video_course.content.VideoCourse
import java.io.Serializable

/**
 * Every parameter has a default, so the class can be built with no arguments; the var fields can
 * change after construction, and a parcel holds whatever values they have when writeToParcel runs.
 */
data class VideoCourseModel(
        var restart: Boolean = false,
        val id: String = "",
        val title: String = "",
        val localizedTitle: String = "",
        val levelId: String = "",
        val localizedLevelId: String = "",
        var state: State = State.UNKNOWN_STATE,
        var videoDurationMs: Int = 0,
        val albumID: String = "",
        val resource: VideoCourseResourceModel = VideoCourseResourceModel(),
        val sententces: List<VideoSentenceModel> = listOf(),
        val sourceKind: VideoCourse.VideoSourceKind = VideoCourse.VideoSourceKind.UNKNOWN,
        val youtubeVideoSource: YoutubeVideoSourceModel = YoutubeVideoSourceModel(),
        val copyRight: CopyRightModel = CopyRightModel(),
        val previewEnabled: Boolean = false,
        val forceUsingYtbIframe: Boolean = false,
        val playCount: Long = 0,
        var videoWorkExists: Boolean = false,
        val versionTimestampUsec: Long = 0L,
        val album: VideoAlbumModel = VideoAlbumModel(),
        var coverUrl: String = "",
        var dubStateModel: VideoCourseDubStateModel = VideoCourseDubStateModel()
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go out as int 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (restart) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(localizedTitle)
        parcel.writeString(levelId)
        parcel.writeString(localizedLevelId)
        // Enums travel by constant name; the reader maps the name back with valueOf, which throws
        // IllegalArgumentException if it has no constant of that name.
        parcel.writeString(state.name)
        parcel.writeInt(videoDurationMs)
        parcel.writeString(albumID)
        // Nested models write their fields inline with no type header, so the reader must call the
        // matching CREATOR at this same position.
        resource.writeToParcel(parcel, flags)
        // The list has a length prefix: with two sentences the parcel holds 2, then two sentence
        // records, and the reader loops that many times.
        parcel.writeInt(sententces.size)
        sententces.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(sourceKind.name)
        youtubeVideoSource.writeToParcel(parcel, flags)
        copyRight.writeToParcel(parcel, flags)
        parcel.writeInt(if (previewEnabled) 1 else 0)
        parcel.writeInt(if (forceUsingYtbIframe) 1 else 0)
        parcel.writeLong(playCount)
        parcel.writeInt(if (videoWorkExists) 1 else 0)
        parcel.writeLong(versionTimestampUsec)
        album.writeToParcel(parcel, flags)
        parcel.writeString(coverUrl)
        // This nested model goes through writeParcelable, which also records its class name, so
        // the reader uses readParcelable with a class loader instead of calling a creator
        // directly.
        parcel.writeParcelable(dubStateModel, flags)

    }


    companion object CREATOR : Parcelable.Creator<VideoCourseModel> {
        override fun createFromParcel(source: Parcel): VideoCourseModel {
            val restart = source.readInt() != 0
            // Each string read is asserted non-null, so a null in the parcel throws
            // NullPointerException instead of falling back to the empty default.
            val id = source.readString()!!
            val title = source.readString()!!
            val localizedTitle = source.readString()!!
            val levelId = source.readString()!!
            val localizedLevelId = source.readString()!!
            val state = State.valueOf(source.readString()!!)
            val videoDurationMs = source.readInt()
            val albumID = source.readString()!!
            val res = VideoCourseResourceModel.CREATOR.createFromParcel(source)
            val sCount = source.readInt()
            val sList = ArrayList<VideoSentenceModel>(sCount)
            repeat(sCount) {
                sList.add(VideoSentenceModel.CREATOR.createFromParcel(source))
            }
            val sourceKind = VideoCourse.VideoSourceKind.valueOf(source.readString()!!)
            val youtubeVideoSource = YoutubeVideoSourceModel.CREATOR.createFromParcel(source)
            val copyRightModel = parcelableCreator<CopyRightModel>().createFromParcel(source)
            val previewEnabled = source.readInt() != 0
            val forceUsingYtbIframe = source.readInt() != 0
            val playCount = source.readLong()
            val videoWorkExists = source.readInt() != 0
            val versionTimestampUsec = source.readLong()
            val album = VideoAlbumModel.CREATOR.createFromParcel(source)
            val coverUrl = source.readString()!!
            val dubStateModel = source.readParcelable<VideoCourseDubStateModel>(VideoCourseModel::class.java.classLoader)!!



            // The arguments are positional and must follow the constructor's parameter order.
            return VideoCourseModel(restart, id, title, localizedTitle, levelId, localizedLevelId, state, videoDurationMs, albumID, res, sList, sourceKind,
                    youtubeVideoSource, copyRightModel,
                    previewEnabled, forceUsingYtbIframe, playCount, videoWorkExists, versionTimestampUsec, album,
                    coverUrl, dubStateModel)
        }

        override fun newArray(size: Int): Array<VideoCourseModel?> {
            return arrayOfNulls(size)
        }
    }
}
