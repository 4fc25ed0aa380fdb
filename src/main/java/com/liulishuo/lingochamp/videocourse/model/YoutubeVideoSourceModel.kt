/*
 * Describes a video source (channel details, a snippet range and URL, and a video id) that can be
 * passed through a Parcel or through Java serialization. writeToParcel and createFromParcel must
 * agree on field order: three strings, two longs, then two strings. CREATOR is the static entry
 * Android uses to rebuild instances.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class YoutubeVideoSourceModel(val channelTitle: String = "",
                                   val channelCoverUrl: String = "",
                                   val channelLocalizedTitle: String = "",
                                   val snippetEndAtMs: Long = 0,
                                   val snippetStartAtMs: Long = 0,
                                   val videoSnippetUrl: String = "",
                                   var youtubeVideoId: String = "") : Parcelable, Serializable {
    /**
     * Writes the fields in constructor order, so the end value goes before the start value and
     * each comes back in the same slot when read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(channelTitle)
            writeString(channelCoverUrl)
            writeString(channelLocalizedTitle)
            writeLong(snippetEndAtMs)
            writeLong(snippetStartAtMs)
            writeString(videoSnippetUrl)
            writeString(youtubeVideoId)
        }
    }

    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<YoutubeVideoSourceModel> {
        /**
         * Reads values by position in exactly the order writeToParcel wrote them, and a null
         * string becomes empty so the non-null properties hold. Reordering either side shifts
         * values into the wrong fields; swapping the two readLong calls, for example, would
         * exchange the end and start values.
         */
        override fun createFromParcel(parcel: Parcel): YoutubeVideoSourceModel {
            return with(parcel) {
                YoutubeVideoSourceModel(
                        readString() ?: "",
                        readString() ?: "",
                        readString() ?: "",
                        readLong(),
                        readLong(),
                        readString() ?: "",
                        readString() ?: ""
                )
            }
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<YoutubeVideoSourceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YoutubeVideoSourceModel> = Creator()
    }
}
