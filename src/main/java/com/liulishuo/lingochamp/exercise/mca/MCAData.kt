/*
 * Holds the data for a multiple-choice exercise: question pictures and audio, the audio for each
 * option, the index of the right answer, and an optional passage, TR audio and tips. Factory
 * builds it from an Activity by resolving asset ids in the asset map to local file names. The
 * Parcelable code writes the fields in a fixed order and reads them back in the same order. The
 * option list is preceded by its size, and the tips by a presence flag.
 */
package com.liulishuo.lingochamp.exercise.mca

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lq.Activity

/**
 * MultiChoiceQuestion 的数据
 */
data class MCAData(
    val questionPicList: List<String>,
    val questionAudioPath: String,
    val optionAudioPathList: List<Audio>,
    val rightOptionIndex: Int,
    val passage: String?,
    // TR 音频
    val trAudioPath: String?,
    val tips: List<Tip>?
) : LessonData() {

    /**
     * The order of writes here must match, field by field, the order of reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(questionPicList)
        parcel.writeString(questionAudioPath)

        // The size is written first so the reader knows how many Audio records follow, since each
        // record is written inline.
        parcel.writeInt(optionAudioPathList.size)
        optionAudioPathList.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(rightOptionIndex)
        parcel.writeString(passage)
        parcel.writeString(trAudioPath)
        // A flag of 0 marks null tips, while 1 is followed by a count, so an empty list (1, then
        // 0) reads back as empty, not null.
        if (tips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tips.size)
            tips.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MCAData> {
        override fun createFromParcel(parcel: Parcel): MCAData {
            // Kotlin evaluates arguments from left to right, so the order of these arguments is
            // the order in which the parcel is read.
            return MCAData(
                parcel.createStringArrayList()!!,
                parcel.readString()!!, mutableListOf<Audio>().apply {
                    repeat(parcel.readInt()) {
                        add(Audio.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) {
                    if (readInt() == 0) {
                        null
                    } else {
                        mutableListOf<Tip>().apply {
                            repeat(parcel.readInt()) {
                                add(Tip.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MCAData?> {
            return arrayOfNulls(size)
        }

        @JvmField
        val FACTORY = Factory()
    }

    class Factory {
        fun create(activity: Activity, assets: Map<String, BaseAsset>): MCAData {
            // Any other activity type makes require throw IllegalArgumentException.
            require(
                activity.type == ActivityType.Enum.MULTI_CHOICE_QUESTION_6 ||
                        activity.type == ActivityType.Enum.MULTI_CHOICE_QUESTION_6A
            )
            var questionPicList: List<String> = emptyList()
            var questionAudioPath = ""
            val optionAudioPathList = mutableListOf<Audio>()
            // Stays -1 if no answer is marked as checked.
            var rightOptionIndex = -1
            var passage: String? = null
            // Null when the TR audio id has no entry in assets.
            val trAudioPath =
                assets[activity.content.comprehension.tr_audio_id]?.localFileName
            when (activity.type) {
                ActivityType.Enum.MULTI_CHOICE_QUESTION_6 -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        // Pictures whose asset is missing are dropped, so this list can be shorter
                        // than picture_id.
                        questionPicList = picture_id.mapNotNull {
                            assets[it]?.localFileName
                        }
                        // The !! throws a NullPointerException when the question audio asset is
                        // missing.
                        assets[audio_id]?.localFileName!!.also {
                            questionAudioPath = it
                        }
                        // If more than one answer is checked, the last one wins: with answers 1
                        // and 3 checked, rightOptionIndex ends as 3.
                        answer.forEachIndexed { index, a6Answer ->
                            if (a6Answer?.checked == true) {
                                rightOptionIndex = index
                            }
                            // Only answers whose audio resolves to a local file become options.
                            assets[a6Answer.audio_id]?.localFileName?.also {
                                optionAudioPathList.add(
                                    Audio(
                                        a6Answer.audio_id, it
                                    )
                                )
                            }
                        }
                    }
                }
                // Builds the same fields as the previous branch and also copies the passage.
                ActivityType.Enum.MULTI_CHOICE_QUESTION_6A -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        questionPicList = picture_id.mapNotNull {
                            assets[it]?.localFileName
                        }
                        assets[audio_id]?.localFileName!!.also {
                            questionAudioPath = it
                        }
                        answer.forEachIndexed { index, a6Answer ->
                            if (a6Answer?.checked == true) {
                                rightOptionIndex = index
                            }
                            assets[a6Answer.audio_id]?.localFileName?.also {
                                optionAudioPathList.add(
                                    Audio(
                                        a6Answer.audio_id, it
                                    )
                                )
                            }
                        }
                        // The `this.` qualifier reads the question's passage; an unqualified
                        // `passage` would resolve to the local variable.
                        passage = this.passage
                    }
                }
                else -> {
                }
            }
            // Tips are always null when the data is built here.
            return MCAData(
                questionPicList,
                questionAudioPath,
                optionAudioPathList,
                rightOptionIndex,
                passage,
                trAudioPath,
                null
            )
        }

    }
}
