/*
 * Carries one sentence with its timing, text variants, scorer path and record result, and can be
 * passed through a Parcel or Java serialization. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order: eight values in declaration order, then an int flag and, only when
 * that flag is nonzero, the float rate.
 */
package com.liulishuo.lingochamp.videocourse.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class VideoSentenceModel(
    val id: String = "",
    val text: String = "",
    val localizedText: String = "",
    val startAtMs: Long = 0L,
    val endAtMs: Long = 0L,
    val spokenText: String = "",
    var scorerModelPath: String = "",
    var record: VideoSentenceRecordModel = VideoSentenceRecordModel(),
    var recordRate: Float? = null
) : Parcelable, Serializable {
    /**
     * Writes the fields in constructor order so createFromParcel can read them back by position,
     * with record written as a nested Parcelable using the same flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        out.writeString(localizedText)
        out.writeLong(startAtMs)
        out.writeLong(endAtMs)
        out.writeString(spokenText)
        out.writeString(scorerModelPath)
        out.writeParcelable(record, flags)
        // A presence flag precedes the optional rate.
        recordRate?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSentenceModel> = object : Parcelable.Creator<VideoSentenceModel> {
            override fun createFromParcel(source: Parcel): VideoSentenceModel {
                // Reads back in write order, and a null string or record makes the !! throw. For
                // example, a flag of 0 yields a null recordRate without reading a float.
                return VideoSentenceModel(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable<VideoSentenceRecordModel>(VideoSentenceModel::class.java.classLoader)!!,
                    if (source.readInt() == 0) null else source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<VideoSentenceModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
}
