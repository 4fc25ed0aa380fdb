/*
 * Carries a YouTube video id and a snippet URL with start and end offsets in milliseconds, and can
 * be passed through a Parcel or Java serialization. writeToParcel and VideoSourceCreator must
 * agree on field order: two strings, then two longs.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class YoutubeVideoSource(
    val youtubeVideoId: String = "",
    val videoSnippetUrl: String = "",
    val snippetStartAtMs: Long = 0,
    val snippetEndAtMs: Long = 0
): Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(youtubeVideoId)
            writeString(videoSnippetUrl)
            writeLong(snippetStartAtMs)
            writeLong(snippetEndAtMs)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeVideoSource> = VideoSourceCreator()
    }

    class VideoSourceCreator: Parcelable.Creator<YoutubeVideoSource> {
        /**
         * Reads fields in the same order writeToParcel wrote them; the !! throws if a string comes
         * back null.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeVideoSource = parcel.run {
            YoutubeVideoSource(readString()!!,
                readString()!!,
                readLong(),
                readLong())
        }

        override fun newArray(size: Int): Array<YoutubeVideoSource?> = arrayOfNulls(size)
    }
}
