/*
 * Parcels two report lists by writing each list's size, followed by each element written through
 * its own writeToParcel. createFromParcel reads a size, then calls that element type's CREATOR
 * that many times, with sentences first and words second.
 */
package com.liulishuo.video_course

import android.os.Parcel
import android.os.Parcelable

data class VideoWorkReportModel(
        val sentencesReport: List<SentenceReportModel> = emptyList(),
        val wordsReport: List<WordReportModel> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count prefix tells the reader how many records follow. For example, two sentences
        // and no words write 2, then two sentence records, then 0.
        out.writeInt(sentencesReport.size)
        sentencesReport.forEach {
            // Elements are written inline with no separators, so each element's reader must
            // consume exactly what its writer emitted.
            it.writeToParcel(out, flags)
        }
        // The words block comes after every sentence record, and the reader expects this same
        // order.
        out.writeInt(wordsReport.size)
        wordsReport.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoWorkReportModel> =
            object : Parcelable.Creator<VideoWorkReportModel> {
                override fun createFromParcel(parcel: Parcel): VideoWorkReportModel {
                    val sentencesCount = parcel.readInt()
                    // The list is presized to the stored count, and repeat reads exactly that many
                    // sentence records.
                    val sentencesReport = ArrayList<SentenceReportModel>(sentencesCount).apply {
                        repeat(sentencesCount) {
                            add(SentenceReportModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                    val wordsCount = parcel.readInt()
                    // A count of 0 gives an empty list and reads nothing more from the parcel.
                    val wordsReport = ArrayList<WordReportModel>(wordsCount).apply {
                        repeat(wordsCount) {
                            add(WordReportModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return VideoWorkReportModel(
                        sentencesReport = sentencesReport,
                        wordsReport = wordsReport
                    )
                }

                override fun newArray(size: Int): Array<VideoWorkReportModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
