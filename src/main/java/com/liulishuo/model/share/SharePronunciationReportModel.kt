/*
 * Bundles a pronunciation report for sharing (score, titles, English subtitles, audio and user)
 * and parcels it flat. The nested audio and user models write their fields straight into the same
 * parcel rather than as separate parcelables. CREATOR therefore rebuilds them by calling their own
 * creators at the same position in the read order.
 */
package com.liulishuo.model.share

import android.os.Parcel
import android.os.Parcelable

data class SharePronunciationReportModel(
    val activityId: String?,
    val score: Int,
    val coverUrl: String?,
    val courseTitle: String?,
    val lessonTitle: String?,
    val lessonLocalizedTitle: String?,
    val enSubtitles: List<String>,
    val audio: ShareAudioModel,
    val user: ShareUserModel
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeInt(score)
        parcel.writeString(coverUrl)
        parcel.writeString(courseTitle)
        parcel.writeString(lessonTitle)
        parcel.writeString(lessonLocalizedTitle)
        parcel.writeStringList(enSubtitles)
        // These are inline writes with no type marker, so reordering these two calls or the
        // matching reads in createFromParcel would misalign every field after them.
        audio.writeToParcel(parcel, flags)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharePronunciationReportModel> {
            override fun createFromParcel(parcel: Parcel) = SharePronunciationReportModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                ShareAudioModel.CREATOR.createFromParcel(parcel),
                ShareUserModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SharePronunciationReportModel>(size)
        }
    }
}
