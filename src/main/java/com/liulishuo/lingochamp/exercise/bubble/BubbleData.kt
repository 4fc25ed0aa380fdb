/*
 * Holds one bubble exercise: its choice stems, a local audio file path and optional tips.
 * fromActivity builds it from a lesson activity's multiple-choice question. writeToParcel and
 * ParcelCreator must keep the same field order for parcel round trips to work.
 */
package com.liulishuo.lingochamp.exercise.bubble

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.MultiChoiceQuestion
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.entity.WordStem
import com.liulishuo.lq.Activity

class BubbleData(
    val stems: List<WordStem>,
    val audioPath: String,
    private val tips: List<Tip>?
) : LessonData() {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BubbleData) return false

        if (stems != other.stems) return false
        if (audioPath != other.audioPath) return false
        if (tips != other.tips) return false

        return true
    }

    /**
     * Combines the three fields that equals compares using the usual 31 multiplier; null tips add
     * 0, so equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = stems.hashCode()
        result = 31 * result + audioPath.hashCode()
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BubbleData(stems=$stems, audioPath=$audioPath, tips=$tips)"
    }

    /**
     * Layout is the stem count, then each stem, then the audio path, then a 0/1 tips flag and,
     * when 1, the tip count and each tip; createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stems.size)
        stems.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(audioPath)
        if (tips == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tips.size)
            tips.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<BubbleData> = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<BubbleData> {
            override fun createFromParcel(parcel: Parcel): BubbleData {
                val stemsSize = parcel.readInt()
                val stems = mutableListOf<WordStem>()
                repeat(stemsSize) {
                    stems += WordStem.CREATOR.createFromParcel(parcel)
                }
                // writeToParcel writes the non-null audioPath, so a null string here throws
                // instead of yielding a null path.
                val audioPath = parcel.readString()!!
                val tips = if (parcel.readInt() == 0) null else {
                    val tipsSize = parcel.readInt()
                    val tipsList = mutableListOf<Tip>()
                    repeat(tipsSize) {
                        tipsList += Tip.CREATOR.createFromParcel(parcel)
                    }
                    tipsList
                }

                return BubbleData(stems, audioPath, tips)
            }

            override fun newArray(size: Int): Array<BubbleData?> {
                return arrayOfNulls(size)
            }
        }

        fun fromActivity(
            activity: Activity,
            id2Asset: Map<String, BaseAsset>
        ): BubbleData {
            val question = activity.content.comprehension.multi_choice_question
            // A missing audio asset aborts with IllegalStateException rather than building data
            // without sound.
            val asset = id2Asset[question.audio_id] ?: throw IllegalStateException("Required value was null.")
            // A null answer list becomes empty, and a null checked flag counts as not correct.
            val stems: List<WordStem> = question.answer.orEmpty().map {
                WordStem(it.text, it.checked ?: false)
            }

            // Only 4 or 5 choices are accepted, so 3 stems, or the empty list from a null answer,
            // throw IllegalArgumentException. Tips are always null on this path.
            if (stems.size !in 4..5) throw IllegalArgumentException("choices length must in 4..5")
            return BubbleData(stems, asset.localFileName, null)
        }
    }
}
