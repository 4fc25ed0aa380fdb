/*
 * Holds one reading-presentation activity as plain strings so it can be passed between Android
 * components as a Parcelable. Factory.fromActivity flattens the activity's passage into one text
 * and maps its picture and audio ids to local file names through the asset map. ParcelCreator
 * rebuilds an instance from the fields that writeToParcel writes, in the same order.
 */
package com.liulishuo.lingochamp.exercise.present.reading

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lingochamp.exercise.base.util.getActivityTypeValue
import com.liulishuo.lq.Activity

data class PresentReadingData(
    val activityId: String,
    val activityType: Int,
    val title: String,
    val passage: String,
    val picPath: String?,
    val audioPath: String?
) : LessonData(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in ParcelCreator.createFromParcel; picPath and
     * audioPath may be written as null.
     */
    override fun writeToParcel(out: Parcel, flagValue: Int) {
        out.writeString(activityId)
        out.writeInt(activityType)
        out.writeString(title)
        out.writeString(passage)
        out.writeString(picPath)
        out.writeString(audioPath)
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentReadingData> = ParcelCreator()

        fun fromActivity(activity: Activity, map: Map<String, BaseAsset>): PresentReadingData {
            val passage = activity.content.presentation.passage
            // An id missing from the map leaves the path null rather than failing.
            val picPath = map[passage.picture_id]?.localFileName
            val audioPath = map[passage.audio_id]?.localFileName

            // Sentences are joined by spaces, paragraphs by line breaks
            val sb = StringBuilder()
            val paragraphs = passage.paragraphs.size
            // Example: paragraphs [["A.","B."],["C."]] give "A. B. \nC. ". Every sentence keeps a
            // trailing space, and only the last paragraph gets no line break; no paragraphs gives
            // an empty string.
            for (i in 0 until paragraphs) {
                passage.paragraphs[i].sentences.forEach { s ->
                    sb.append(s.text).append(" ")
                }
                if (i != passage.paragraphs.size - 1) sb.append("\n")
            }

            return PresentReadingData(
                activity.getActivityIdString(),
                activity.getActivityTypeValue(),
                passage.title,
                sb.toString(),
                picPath,
                audioPath
            )
        }
    }

    class ParcelCreator : Parcelable.Creator<PresentReadingData> {
        override fun newArray(size: Int): Array<out PresentReadingData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): PresentReadingData {
            // The first three strings are asserted non-null because writeToParcel writes them from
            // non-null fields.
            return PresentReadingData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString())
        }
    }
}
