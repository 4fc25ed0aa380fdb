/*
 * Holds one sentence's score, its user and reference audio file values, its text, its word count
 * and its raw text, and can travel by Parcel or by Java serialization. writeToParcel and
 * Creator.createFromParcel share one fixed order of int and string slots, and PcLessonReportModel
 * depends on that order when it nests sentences in its own parcel.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PcLessonSentenceModel(
    val score: Int,
    val userAudioFile: String?,
    val audioFile: String?,
    val sentence: String?,
    val sentenceWordCount: Int,
    val rawSentence: String?
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(score)
        // These string fields are nullable and are written as they are, so a null value survives
        // the round trip. PcLessonReportModel's non-null !! reads work differently.
        out.writeString(userAudioFile)
        out.writeString(audioFile)
        out.writeString(sentence)
        out.writeInt(sentenceWordCount)
        out.writeString(rawSentence)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PcLessonSentenceModel> = Creator()
    }

    class Creator : Parcelable.Creator<PcLessonSentenceModel> {
        override fun createFromParcel(parcel: Parcel): PcLessonSentenceModel {
            // Each read must match the type and position of its write in writeToParcel, or every
            // later field is decoded from the wrong slot.
            val score = parcel.readInt()
            val userAudioFile = parcel.readString()
            val audioFile = parcel.readString()
            val sentence = parcel.readString()
            val sentenceWordCount = parcel.readInt()
            val rawSentence = parcel.readString()
            return PcLessonSentenceModel(
                score, userAudioFile, audioFile, sentence, sentenceWordCount, rawSentence
            )
        }

        override fun newArray(size: Int): Array<PcLessonSentenceModel?> {
            return arrayOfNulls(size)
        }

    }
}
