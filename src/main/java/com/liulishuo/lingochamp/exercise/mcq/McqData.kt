/*
 * Holds one multiple-choice exercise and builds it from a course Activity. `parse` picks fields
 * according to the activity type and turns asset ids into local file names through `id2Asset`. It
 * turns the non-empty answers into options, records the checked one, and then checks the fields
 * each type requires. `writeToParcel` and `ParcelCreator` must write and read the same fields in
 * the same order, or later fields come back garbled.
 */
package com.liulishuo.lingochamp.exercise.mcq

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.asset.BaseAsset
import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.MultiChoiceQuestion
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lq.Activity
import common.Logger as AppLog
/**
 * `rightOptionId` is the answer's index in the source answer list, which is also the `id` of its
 * `Option`, not its position in `options`. For example, answers ["", "A", "B" checked] give
 * options with ids 1 and 2 and `rightOptionId` 2, while `options` has only two entries.
 */
data class McqData(
    // 描述性文字，MCQ1A 和 MCQ2A 使用
    val passage: String?,
    val pictures: List<String>?,
    val questionText: String?,
    val questionAudio: String?,
    // all
    val options: List<Option>,
    // 正确选项的index
    val rightOptionId: Int,
    val trAudio: String?,
    val trText: String?,
    val tips: List<Tip>? = null
) : LessonData() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here must match `createFromParcel` step for step. Options are written as a
     * count followed by each option.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(passage)
        out.writeStringList(pictures)
        out.writeString(questionText)
        out.writeString(questionAudio)
        out.writeInt(options.size)
        options.forEach { it.writeToParcel(out, flags) }
        out.writeInt(rightOptionId)
        out.writeString(trAudio)
        out.writeString(trText)
        // A 0/1 presence flag comes before the tips, so a null list and an empty list stay
        // distinct after a round trip.
        if (tips == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tips.size)
            tips.forEach { t -> t.writeToParcel(out, flags) }
        }
    }

    class ParcelCreator: Parcelable.Creator<McqData> {
        override fun createFromParcel(parcel: Parcel): McqData {
            var passage: String? = parcel.readString()
            // `createStringArrayList` gives null back for a list written as null by
            // `writeStringList`, so `pictures` keeps its nullability.
            val pictures: ArrayList<String>? = parcel.createStringArrayList()
            val questionText: String? = parcel.readString()
            val questionAudio: String? = parcel.readString()
            val optionCount: Int = parcel.readInt()
            val options: ArrayList<Option> = ArrayList(optionCount)
            for (i in 0 until optionCount) {
                options.add(Option.CREATOR.createFromParcel(parcel))
            }
            val rightOptionId = parcel.readInt()
            val trAudio = parcel.readString()
            val trText = parcel.readString()
            var tips: ArrayList<Tip>? = null
            // A flag of 0 means no tips were written, and `tips` stays null. Any other value means
            // a count and that many tips follow.
            if (parcel.readInt() == 0) {
                // no tips
            } else {
                val tipCount = parcel.readInt()
                tips = ArrayList(tipCount)
                for (i in 0 until tipCount) {
                    tips.add(Tip.CREATOR.createFromParcel(parcel))
                }
            }

            return McqData(passage, pictures, questionText, questionAudio, options,
                rightOptionId, trAudio, trText, tips)
        }

        override fun newArray(size: Int): Array<McqData?> {
            return arrayOfNulls<McqData>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<McqData> = ParcelCreator()

        /**
         * This throws `IllegalStateException` when no checked answer is found or a `check` on
         * required fields fails. It throws `IllegalArgumentException` when required pictures are
         * missing. It also throws `NullPointerException` when a picture id has no asset in
         * `id2Asset`.
         */
        @Throws(IllegalStateException::class, IllegalArgumentException::class)
        fun parse(activity: Activity, id2Asset: Map<String, BaseAsset?>): McqData {
            // The translation audio is looked up for every type. A missing id or asset just leaves
            // `trAudio` null.
            val trAudioAsset: BaseAsset? = id2Asset[activity.content.comprehension.tr_audio_id]

            var answers: List<MultiChoiceQuestion.Answer> = emptyList()
            var pictureIds: List<String> = emptyList()
            var questionAudioId: String? = null
            var passage: String? = null
            var questionText: String? = null
            var trText: String? = null

            // Each type copies a different subset of fields. MCQ1 copies no text. 1A copies a
            // passage but no translation text. MCQ3 copies no pictures. 2A copies everything. A
            // type not listed leaves `answers` empty, so the `check` below fails.
            when (activity.type) {
                ActivityType.Enum.MULTI_CHOICE_QUESTION_1 -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        pictureIds = picture_id
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_2 -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        pictureIds = picture_id
                        questionText = text
                        trText = tr_text
                    }
                }


                ActivityType.Enum.MULTI_CHOICE_QUESTION_2A -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        pictureIds = picture_id
                        questionText = text
                        // `this.` is needed because a bare `passage` inside `apply` resolves to
                        // the local variable, not to the receiver's property.
                        passage = this.passage
                        trText = tr_text
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_1A -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        pictureIds = picture_id
                        questionText = text
                        passage = this.passage
                    }
                }


                ActivityType.Enum.MULTI_CHOICE_QUESTION_3 -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        // no picture
                        questionText = text
                        trText = tr_text
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_4A -> {
                    activity.content.comprehension.multi_choice_question.apply {
                        answers = answer
                        questionAudioId = audio_id
                        pictureIds = picture_id
                        questionText = text
                        trText = tr_text
                    }
                }
                else -> {
                }
            }
            val options = ArrayList<Option>()

            // A null or unknown audio id yields a null asset and a null `questionAudio`. Types
            // that require audio reject that later in `checkRequiredFields`.
            val questionAudioAsset: BaseAsset? = id2Asset[questionAudioId]

            // -1 marks that no checked answer has been seen yet.
            var rightOptionId = -1
            // Answers with empty text are skipped but still use up an index, so option ids can
            // have gaps. If several answers are checked, the last one wins.
            answers.orEmpty().forEachIndexed { index, answer ->
                if (!TextUtils.isEmpty(answer.text)) {
                    val option = Option(id = index,
                        content = answer.text, optionType = Option.OptionType.Text)
                    options.add(option)
                    if (answer.checked == true) {
                        rightOptionId = index
                    }
                }
            }
            // This also fails when every checked answer has empty text, because such answers never
            // reach the loop body.
            check(rightOptionId != -1) {
                "McqData parse: Cannot find the right option index!!!"
            }
            // Pictures keep the order of `pictureIds`. A picture id with no asset fails on `!!`
            // instead of being skipped.
            val pictures = ArrayList<String>(pictureIds.size)
            pictureIds.orEmpty().forEach { pictureId ->
                val asset: BaseAsset = id2Asset[pictureId]!!
                pictures.add(asset.localFileName)
            }


            // `tips` is left at its default, so parsed data always carries null tips.
            val mcqData = McqData(
                passage,
                pictures,
                questionText,
                questionAudioAsset?.localFileName,
                options,
                rightOptionId,
                trAudioAsset?.localFileName,
                trText)

            // Validation runs on the finished object, so it sees resolved file names, not raw ids.
            checkRequiredFields(mcqData, activity.type)

            AppLog.d("McqData", "McqData parse: %s", mcqData.toString())
            return mcqData
        }

        /**
         * The picture checks use `require` and throw `IllegalArgumentException`. Every other check
         * uses `check` and throws `IllegalStateException`. Types without a branch are not
         * validated here.
         */
        private fun checkRequiredFields(mcqData: McqData, type: ActivityType.Enum) {
            when (type) {
                ActivityType.Enum.MULTI_CHOICE_QUESTION_1 -> {
                    require(!mcqData.pictures.isNullOrEmpty()) {
                        "McqData parse: MCQ1 required pictures was empty"
                    }
                    check(mcqData.questionAudio != null) {
                        "McqData parse: MCQ1 required audio was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ1 required options was empty"
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_2 -> {
                    require(!mcqData.pictures.isNullOrEmpty()) {
                        "McqData parse: MCQ2 required pictures was empty"
                    }
                    check(mcqData.questionText != null) {
                        "McqData parse: MCQ2 required sentence was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ2 required options was empty"
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_2A -> {
                    check(mcqData.questionText != null) {
                        "McqData parse: MCQ2A required sentence was null"
                    }
                    check(mcqData.passage != null) {
                        "McqData parse: MCQ2A required passage was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ2A required options was empty"
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_1A -> {
                    check(mcqData.questionAudio != null) {
                        "McqData parse: MCQ1A required audio was null"
                    }
                    check(mcqData.passage != null) {
                        "McqData parse: MCQ1A required passage was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ1A required options was empty"
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_3 -> {
                    check(mcqData.questionText != null) {
                        "McqData parse: MCQ3 required sentence was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ3 required options was empty"
                    }
                }

                ActivityType.Enum.MULTI_CHOICE_QUESTION_4A -> {
                    require(!mcqData.pictures.isNullOrEmpty()) {
                        "McqData parse: MCQ4A required pictures was empty"
                    }
                    check(mcqData.questionText != null) {
                        "McqData parse: MCQ4A required sentence was null"
                    }
                    check(mcqData.questionAudio != null) {
                        "McqData parse: MCQ4A required audio was null"
                    }
                    check(!mcqData.options.isNullOrEmpty()) {
                        "McqData parse: MCQ4A required options was empty"
                    }
                }

                else -> {
                }
            }
        }
    }
}
