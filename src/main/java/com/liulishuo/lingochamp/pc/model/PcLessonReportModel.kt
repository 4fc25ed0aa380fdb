/*
 * Packs a lesson with its level and unit position, its redo flag, its score and an optional list
 * of difficult sentences, so that the whole report can cross a Parcel or Java serialization.
 * writeToParcel writes the fields in a fixed order. Creator.createFromParcel reads them back in
 * that same order. Both sides hand the nested lesson and each sentence to that type's own writer
 * and CREATOR, so any change on one side must be made on the other too.
 */
package com.liulishuo.lingochamp.pc.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PcLessonReportModel(

    val lesson: PCLessonModel,
    val levelIndex: Int,
    val unitIndex: Int,
    val isLastUnit: Boolean = false,
    val isLastLesson: Boolean = false,

    var levelId: String = "",
    var hasLevelText: Boolean = false,
    var unitId: String = "",

    var isRedo: Boolean = false,
    var score: Int = 0,

    var difficultSentences: List<PcLessonSentenceModel>? = null
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        lesson.writeToParcel(out, flags)
        out.writeInt(levelIndex)
        out.writeInt(unitIndex)
        // Booleans are written as 1 or 0 and read back with != 0, so any nonzero value decodes as
        // true.
        out.writeInt(if (isLastUnit) 1 else 0)
        out.writeInt(if (isLastLesson) 1 else 0)
        // levelId and unitId are non-null properties, and the reader asserts their strings with
        // !!, so these slots must never hold null.
        out.writeString(levelId)
        out.writeInt(if (hasLevelText) 1 else 0)
        out.writeString(unitId)
        out.writeInt(if (isRedo) 1 else 0)
        out.writeInt(score)
        // A null list is written as a single 0 flag. A present list is written as 1, then its
        // size, then each sentence: two sentences give 1, 2, sentence, sentence. An empty list
        // writes 1, 0 and reads back as an empty list, not null.
        if (difficultSentences == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(difficultSentences!!.size)
            difficultSentences!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PcLessonReportModel> = Creator()
    }

    class Creator : Parcelable.Creator<PcLessonReportModel> {
        override fun createFromParcel(parcel: Parcel): PcLessonReportModel {
            // Reads must follow writeToParcel slot for slot, because reading one value out of
            // order shifts every value after it.
            val model = PCLessonModel.CREATOR.createFromParcel(parcel)
            val levelIndex = parcel.readInt()
            val unitIndex = parcel.readInt()
            val isLastUnit = parcel.readInt() != 0
            val isLastLesson = parcel.readInt() != 0
            val levelId = parcel.readString()!!
            val hasLevelText = parcel.readInt() != 0
            val unitId = parcel.readString()!!
            val isRedo = parcel.readInt() != 0
            val score = parcel.readInt()
            val difficultSentences: ArrayList<PcLessonSentenceModel>? =
                if (parcel.readInt() != 0) {
                    // The count read from the parcel presizes the list, and exactly that many
                    // sentences are then read.
                    val count = parcel.readInt()
                    ArrayList<PcLessonSentenceModel>(count).apply {
                        repeat(count) { _ ->
                            add(PcLessonSentenceModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
            return PcLessonReportModel(
                model,
                levelIndex,
                unitIndex,
                isLastUnit,
                isLastLesson,
                levelId,
                hasLevelText,
                unitId,
                isRedo,
                score,
                difficultSentences
            )
        }

        override fun newArray(size: Int): Array<PcLessonReportModel?> {
            return arrayOfNulls(size)
        }

    }
}
