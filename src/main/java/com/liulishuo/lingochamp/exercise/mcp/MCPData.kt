/*
 * Holds one multiple-choice picture question as parcelable lesson data: the question audio path,
 * the options, the id of the correct option, an optional trAudioPath and optional tips. The
 * companion's create builds an instance from an Activity's multi_choice_picture content and
 * resolves asset ids to local file names through id2Asset. writeToParcel and CREATOR must read and
 * write the fields in the same order, or every later field is read as the wrong value. equals,
 * hashCode and toString cover all five constructor fields.
 */
package com.liulishuo.lingochamp.exercise.mcp

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.MultiChoicePicture
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lq.Activity

/**
 * rightOptionId refers to an Option id, and create uses each answer's index as its Option id, so
 * it is an answer index, or -1 when no answer is checked.
 */
class MCPData(val questionAudioPath: String, val options: List<Option>, val rightOptionId: Int,
              val trAudioPath: String?, val tips: List<Tip>?) : LessonData() {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCPData) return false

        if (questionAudioPath != other.questionAudioPath) return false
        if (options != other.options) return false
        if (rightOptionId != other.rightOptionId) return false
        if (trAudioPath != other.trAudioPath) return false
        if (tips != other.tips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = questionAudioPath.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + rightOptionId
        result = 31 * result + (trAudioPath?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "MCPData(questionAudioPath=$questionAudioPath, options=$options, rightOptionId=$rightOptionId, trAudioPath=$trAudioPath, tips=$tips)"
    }

    /**
     * Writes the question path, then the option count and each option, then rightOptionId and
     * trAudioPath, then a 0/1 flag for tips followed by their count and each tip; two options and
     * no tips give string, 2, option, option, int, string, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questionAudioPath)
        out.writeInt(options.size)
        options.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(rightOptionId)
        out.writeString(trAudioPath)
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

    companion object Factory {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MCPData> {
            override fun createFromParcel(parcel: Parcel): MCPData {
                // The !! mirrors the non-null questionAudioPath that writeToParcel always writes
                // first.
                val questionAudioPath = parcel.readString()!!
                val options = (0 until parcel.readInt()).map {
                    Option.CREATOR.createFromParcel(parcel)
                }
                val rightOptionId = parcel.readInt()
                val trAudioPath = parcel.readString()
                // A flag of 0 restores null, so a null tips list and an empty one stay distinct
                // across the parcel.
                val tips = if (parcel.readInt() == 0) {
                    null
                } else {
                    (0 until parcel.readInt()).map {
                        Tip.CREATOR.createFromParcel(parcel)
                    }
                }
                return MCPData(questionAudioPath, options, rightOptionId, trAudioPath, tips)
            }

            override fun newArray(size: Int): Array<MCPData?> = arrayOfNulls(size)
        }

        fun create(activity: Activity, id2Asset: Map<String, BaseAsset>): MCPData {

            val mcp = activity.content.comprehension.multi_choice_picture
            // Throws if the question audio asset is not in id2Asset.
            val data = id2Asset[mcp.audio_id]!!

            val questionAudioPath = data.localFileName
            val options = mutableListOf<Option>()
            // Keeps the index of the last answer whose checked is true; answers [unchecked,
            // checked, unchecked] give 1, and none checked gives -1.
            val rightOption = mcp.answer.foldIndexed(-1) { optionId, rightOptionId, answer ->
                if (answer?.checked == true) {
                    optionId
                } else {
                    rightOptionId
                }
            }.also {
                // Options are built as a side effect so that each Option id equals its answer
                // index, which is the same index the fold above compares against.
                mcp.answer
                        .forEachIndexed { id, answer ->
                            when {
                                // An answer with a null or empty picture_id becomes a text option;
                                // otherwise it becomes a picture option with empty text, a local
                                // file name that is null when the asset is missing, and the
                                // picture_id as its resourceId.
                                answer.picture_id.isNullOrEmpty() -> Option(
                                        id,
                                        answer.text,
                                        Option.OptionType.Text
                                )
                                else -> Option(
                                        id,
                                        "",
                                        Option.OptionType.Picture,
                                        id2Asset[answer.picture_id]?.localFileName,
                                        resourceId = answer.picture_id
                                )
                            }.also { option ->
                                options.add(option)
                            }
                        }
            }


            // Null when tr_audio_id has no entry in id2Asset.
            val trAudioPath = id2Asset[activity.content.comprehension.tr_audio_id]?.localFileName
            // Tips are always null on this path; only the parcel path can restore them.
            return MCPData(questionAudioPath, options, rightOption, trAudioPath, null)

        }

    }

}
