/*
 * Holds one number-matching question: its options, number text, right option id, audio paths and
 * optional tips. fromActivity builds it from a lesson Activity and an asset map. writeToParcel and
 * CREATOR turn it into a Parcel and back, so both must keep the same field order.
 */
package com.liulishuo.lingochamp.exercise.number

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lq.Activity

data class NumberGridOptionData(
    val options: List<Option>,
    val numberStr: String,
    val rightAnswerOptionId: Int,
    val audioPath: String,
    val trAudioUrl: String?,
    val tips: List<Tip>?
) : LessonData() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberGridOptionData> =
            object : Parcelable.Creator<NumberGridOptionData> {
                // Reads fields in writeToParcel's order: option count and options, text, right id,
                // audio path, nullable tr URL, then a tips flag where 0 means null.
                override fun createFromParcel(parcel: Parcel): NumberGridOptionData {
                    val options = mutableListOf<Option>()
                    repeat(parcel.readInt()) { options.add(Option.CREATOR.createFromParcel(parcel)) }
                    return NumberGridOptionData(
                        options,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val tips = mutableListOf<Tip>()
                            repeat(parcel.readInt()) { tips.add(Tip.CREATOR.createFromParcel(parcel)) }
                            tips
                        }
                    )
                }

                override fun newArray(size: Int): Array<NumberGridOptionData?> =
                    arrayOfNulls(size)
            }

        fun fromActivity(
            activity: Activity,
            id2Asset: Map<String, BaseAsset>
        ): NumberGridOptionData {
            // Null when the tr audio id has no entry in the asset map, which leaves trAudioUrl
            // null.
            val trAudioPath =
                id2Asset[activity.content.comprehension.tr_audio_id]?.localFileName
            val numberMatching = activity.content.comprehension.number_matching
            // Throws IllegalStateException if the audio asset is missing from the map.
            val audioPath =
                checkNotNull(id2Asset[numberMatching.audio_id])
                    .localFileName
            val numberStr = numberMatching.text
            // Stays -1 if no answer is checked; if several are checked, the last one wins.
            var correctIndex: Int = -1
            // Indexes count answers skipped for a null number, so ids can have gaps: answers with
            // numbers 5, none, 7 and 9 give ids 0, 2 and 3.
            val options = numberMatching.answer.filterNotNull().mapIndexedNotNull { index, answer ->
                if (answer.number != null) {
                    val option =
                        Option(
                            id = index,
                            content = answer.number.toString(),
                            optionType = Option.OptionType.Text
                        )
                    answer.checked?.let {
                        if (it) {
                            correctIndex = index
                        }
                    }
                    option
                } else {
                    null
                }
            }
            // Throws if the text is null, and lets numberStr pass as non-null below.
            checkNotNull(numberStr)
            // Exactly three options must survive the filter, or require throws
            // IllegalArgumentException.
            require(options.size == 3)
            return NumberGridOptionData(
                options,
                numberStr,
                correctIndex,
                audioPath,
                trAudioPath,
                null
            )
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Compares all six properties in turn; hashCode combines the same six, so equal objects hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberGridOptionData) return false
        if (options != other.options) return false
        if (numberStr != other.numberStr) return false
        if (rightAnswerOptionId != other.rightAnswerOptionId) return false
        if (audioPath != other.audioPath) return false
        if (trAudioUrl != other.trAudioUrl) return false
        if (tips != other.tips) return false
        return true
    }

    override fun hashCode(): Int {
        var result = options.hashCode()
        result = 31 * result + numberStr.hashCode()
        result = 31 * result + rightAnswerOptionId
        result = 31 * result + audioPath.hashCode()
        result = 31 * result + (trAudioUrl?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes in the order createFromParcel reads; tips get a 0 flag when null, or else 1 followed
     * by the size and the items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = parcel.run {
        writeInt(options.size)
        options.forEach { it.writeToParcel(this, flags) }
        writeString(numberStr)
        writeInt(rightAnswerOptionId)
        writeString(audioPath)
        writeString(trAudioUrl)
        if (tips == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(tips.size)
            tips.forEach { it.writeToParcel(this, flags) }
        }
    }
}
