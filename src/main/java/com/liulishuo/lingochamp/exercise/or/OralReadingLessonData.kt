/*
 * Holds what an oral-reading exercise needs: ids, type and category values, picture and audio
 * paths, the scorable sentence and optional tips. It carries these between components as a
 * Parcelable. create builds an instance from a lesson Activity and its asset map, resolving asset
 * ids to local file names, and it fails at once when the audio file or the scorer model is
 * missing. writeToParcel and CREATOR must stay in step: they handle the same fields in the same
 * order, and tips are encoded as a presence flag, then a count, then each tip.
 */
package com.liulishuo.lingochamp.exercise.or

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.BaseLessonData
import com.liulishuo.lingochamp.exercise.base.util.ScorerRegistry
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lingochamp.exercise.base.util.getActivityTypeValue
import com.liulishuo.lingochamp.exercise.base.util.getCategoryValue
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity

/**
 * activityId is private here and is also passed to BaseLessonData. As a data-class property it
 * still takes part in equals, hashCode and copy.
 */
data class OralReadingLessonData(private val activityId: String,
                                 val activityType: Int,
                                 val activityCategory: Int,
                                 val picturePath: String?,
                                 val audioId: String,
                                 val audioPath: String,
                                 val scorableSentence: ScorableSentence,
                                 val tips: List<Tip>?) : BaseLessonData(activityId) {

    companion object {

        fun create(activity: Activity, assetsMap: Map<String, BaseAsset>): OralReadingLessonData {
            val oralReading = activity.content.comprehension.oral_reading
            // A missing audio asset throws instead of giving a null, because audioPath is
            // non-nullable.
            val audioPath = assetsMap[oralReading.audio_id]?.localFileName ?: throw IllegalStateException("OralReadingLessonData required audioPath was null")
            // The picture is optional: if its asset is missing, picturePath is left null.
            val pictureAsset = assetsMap[oralReading.picture_id]
            // The scorer model is found by the audio id through ScorerRegistry. Its file path is
            // required to build the ScorableSentence.
            val scorerAsset = ScorerRegistry.getScorer(oralReading.audio_id, assetsMap)
            val modelPath = scorerAsset?.localFileName ?: throw IllegalStateException("OralReading scorer model path must not null")

            // Instances built here always have null tips; tips exist only on data restored from a
            // parcel that carried them.
            return OralReadingLessonData(activity.getActivityIdString(),
                    activity.getActivityTypeValue(),
                    activity.getCategoryValue(),
                    pictureAsset?.localFileName,
                    oralReading.audio_id,
                    audioPath,
                    ScorableSentence.create(oralReading.text, oralReading.spoken_text, modelPath),
                    null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OralReadingLessonData> = object : Parcelable.Creator<OralReadingLessonData> {
            override fun createFromParcel(parcel: Parcel): OralReadingLessonData {
                val activityId = parcel.readString()
                val activityType = parcel.readInt()
                val activityCategory = parcel.readInt()
                val picturePath = parcel.readString()
                val audioId = parcel.readString()
                val audioPath = parcel.readString()
                // This class's loader is passed so that the ScorableSentence class can be found
                // while unmarshalling.
                val scorableSentence = parcel.readParcelable<ScorableSentence>(OralReadingLessonData::class.java.classLoader)

                val tips: ArrayList<Tip>?
                if (parcel.readInt() == 0) {
                    tips = null
                } else {
                    val hasTipSize = parcel.readInt()
                    tips = ArrayList(hasTipSize)
                    for (i in 0 until hasTipSize) {
                        // Tips are read inline through Tip.CREATOR because writeToParcel writes
                        // them without a class-name header, so readParcelable would misread them.
                        tips += Tip.CREATOR.createFromParcel(parcel)
                    }
                }

                // The !! turns a missing string or sentence into a NullPointerException here; only
                // picturePath may come back null.
                return OralReadingLessonData(activityId!!,
                        activityType,
                        activityCategory,
                        picturePath,
                        audioId!!,
                        audioPath!!,
                        scorableSentence!!,
                        tips)
            }

            override fun newArray(size: Int): Array<OralReadingLessonData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeInt(activityType)
        out.writeInt(activityCategory)

        out.writeString(picturePath)
        out.writeString(audioId)
        out.writeString(audioPath)
        out.writeParcelable(scorableSentence, flags)
        if (tips == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tips.size)
            // Each tip writes its own fields directly into this parcel, in list order, right after
            // the count.
            tips.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }
}
