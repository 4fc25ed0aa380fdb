/*
 * Holds the asset paths that one open question activity needs and carries them across Android
 * Parcels. create reads the question from the activity content and resolves its asset ids to local
 * files through the given map. writeToParcel and CREATOR must keep the same field order.
 */
package com.liulishuo.lingochamp.exercise.op

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.core_course.OpenQuestion
import com.liulishuo.lingochamp.exercise.base.data.BaseLessonData
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lq.Activity

class OpenQuestionLessonData(
        private val activityId: String,
        private val picturePath: String?,
        private val audioPath: String
) : BaseLessonData(activityId) {
    companion object {
        fun create(activity: Activity, map: Map<String, BaseAsset>): OpenQuestionLessonData {
            val openQuestion: OpenQuestion = activity.content.comprehension.open_question
            // The audio asset is mandatory: an id missing from the map stops creation with
            // IllegalStateException.
            val audioPath: String = map[openQuestion.audio_id]?.localFileName
                    ?: throw IllegalStateException("OpenQuestionLessonData required audioPath was null")

                // Every picture id is looked up with !!, so an id absent from the map throws. Only
                // the first path is kept, and a question with no picture ids gets a null picture.
                return OpenQuestionLessonData(activity.getActivityIdString(),
                        openQuestion.picture_id.orEmpty().map { map[it]!!.localFileName }.firstOrNull(),
                        audioPath)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OpenQuestionLessonData> = object : Parcelable.Creator<OpenQuestionLessonData> {
            override fun createFromParcel(source: Parcel): OpenQuestionLessonData {
                // Reads fields in the order writeToParcel writes them: activityId, picturePath,
                // audioPath. The first and last must be non-null or !! throws.
                return OpenQuestionLessonData(source.readString()!!, source.readString(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<OpenQuestionLessonData?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getAudioPath(): String {
        return audioPath
    }

    fun getPicturePath(): String? {
        return picturePath
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenQuestionLessonData) return false

        if (activityId != other.activityId) return false
        if (picturePath != other.picturePath) return false
        if (audioPath != other.audioPath) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all three fields with the multiplier 31, with a null picture counting as 0, so
        // objects that are equal under equals share a hash.
        var result = activityId.hashCode()
        result = 31 * result + (picturePath?.hashCode() ?: 0)
        result = 31 * result + audioPath.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenQuestionLessonData(activityId=$activityId, picturePath=$picturePath, audioPath=$audioPath)"
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(activityId)
        out.writeString(picturePath)
        out.writeString(audioPath)
    }
}
