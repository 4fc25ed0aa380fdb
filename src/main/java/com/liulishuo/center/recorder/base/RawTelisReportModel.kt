/*
 * Turns a TelisOutput scoring result into parcelable sub-score models and carries them through a
 * Parcel. convert overwrites the mutable subScores list and returns the same instance, so it can
 * be chained after construction. Parceling writes a presence flag, then the count, then each
 * SubScoreModel in order. CREATOR reads that same sequence back.
 */
package com.liulishuo.center.recorder.base

import android.os.Parcel
import android.os.Parcelable
import com.liulishuo.deepscorer.TelisOutput

data class RawTelisReportModel(var subScores: List<SubScoreModel>? = null) : Parcelable {
    /**
     * If the input's subScore is null, subScores becomes null. Any null nested part stays null in
     * the converted model.
     */
    fun convert(input: TelisOutput): RawTelisReportModel {
        subScores = input.subScore?.map {
            SubScoreModel(
                    it.overall,
                    it.integrity,
                    it.fluency,
                    it.confidence,
                    it.pronunciation,
                    it.optionIndex,
                    it.decodedText,
                    it.chooseScore?.let { ChooseScoreModel(it.choose, it.refChoose, ChooseScoreModel.convert(it.type)) },
                    it.spottedRuntime?.let { SpottedRuntimeModel(it.startTimestampMilli, it.endTimestampMilli, it.spottedIndex, it.spottedText) },
                    it.spottedScore?.firstOrNull()?.let { SpottedScoreModel(it.confidence, it.sentenceIndex) },
                    it.wordScore?.map { WordScoreModel(it.score, WordScoreModel.convert(it.type), it.word, it.prompt) }
            )
        }
        return this
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks a null list. An empty list is written differently, as flag 1 followed by
        // size 0.
        if (null == subScores) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subScores!!.size)
            subScores!!.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RawTelisReportModel> = object : Parcelable.Creator<RawTelisReportModel> {

            override fun createFromParcel(source: Parcel): RawTelisReportModel {
                // For example, flag 1 and size 2 read back two SubScoreModels in their written
                // order.
                val subScores = if (source.readInt() != 0) {
                    val size = source.readInt()
                    var temp = ArrayList<SubScoreModel>(size)
                    for (i in 0 until size) {
                        // This relies on SubScoreModel's reader consuming exactly what its
                        // writeToParcel wrote.
                        temp.add(SubScoreModel.CREATOR.createFromParcel(source))
                    }
                    temp
                } else null

                return RawTelisReportModel(subScores)
            }

            override fun newArray(size: Int): Array<RawTelisReportModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
