/*
 * Holds the options to be ordered, an optional audio file path and optional tips, and is built
 * from a lesson activity by parse. parse numbers each option by its position in the activity's
 * answer list, and that position later defines the correct order. The object moves between
 * components as a Parcelable. writeToParcel and CREATOR must handle the same fields in the same
 * order: option count, options, audio path, then the tips tag with its count and tips.
 */
package com.liulishuo.lingochamp.exercise.sequence

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lq.Activity
import common.Logger

class TextSequenceData(
    val textOptions: List<TextSequenceOption>,
    val trAudioPath: String?,
    val tips: List<Tip>? = null
) : LessonData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSequenceData) return false
        if (textOptions != other.textOptions) return false
        if (trAudioPath != other.trAudioPath) return false
        if (tips != other.tips) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. A null path or null tips list contributes 0,
        // which keeps the hash consistent with equals.
        var result = textOptions.hashCode()
        result = 31 * result + (trAudioPath?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSequenceData(textOptions=$textOptions, trAudioPath=$trAudioPath, tips=$tips)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many options to read before the path
        // string.
        dest.writeInt(textOptions.size)
        textOptions.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(trAudioPath)
        // a leading 0/1 tag marks whether the tips list is present
        if (tips == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tips.size)
            tips.forEach { tip -> tip.writeToParcel(dest, flags) }
        }
    }

    companion object Factory {
        fun parse(activity: Activity, id2Asset: Map<String, BaseAsset>): TextSequenceData {
            val comprehension = activity.content.comprehension
            val textSequence = comprehension.text_sequence
            val trAudio = id2Asset[comprehension.tr_audio_id]
            val answerList = textSequence.answer
            // Throws IllegalStateException for an activity without answers, because there would be
            // nothing to order.
            if (answerList.isEmpty()) {
                error("TextSequenceData required text list was empty")
            }
            val options = ArrayList<TextSequenceOption>(answerList.size)
            // Each option keeps its source position, e.g. answers [A, B, C] become (A,0), (B,1),
            // (C,2).
            answerList.forEachIndexed { index, element ->
                options += TextSequenceOption(element.text, index)
            }
            // A missing asset for the audio id gives a null path, and parse never sets tips.
            return TextSequenceData(options, trAudio?.localFileName).also {
                Logger.d("McqData", "TextSequenceData data parse: $it")
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TextSequenceData> {
            override fun createFromParcel(parcel: Parcel): TextSequenceData {
                val optionCount = parcel.readInt()
                return TextSequenceData(ArrayList<TextSequenceOption>(optionCount).apply {
                    for (i in 0 until optionCount) {
                        add(TextSequenceOption.CREATOR.createFromParcel(parcel))
                    }
                }, parcel.readString(), if (parcel.readInt() == 0) {
                    null
                } else {
                    val tipCount = parcel.readInt()
                    ArrayList<Tip>(tipCount).apply {
                        for (i in 0 until tipCount) {
                            add(Tip.CREATOR.createFromParcel(parcel))
                        }
                    }
                })
            }

            override fun newArray(size: Int): Array<TextSequenceData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
