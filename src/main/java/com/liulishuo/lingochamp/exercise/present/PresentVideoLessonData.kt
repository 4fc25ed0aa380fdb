/*
 * Holds what a present-video exercise needs: the local video file, its clips, optional subtitles,
 * an explanation and an optional play window. It also moves all of this through a Parcel. The
 * companion's create builds it from an Activity and a map of assets, checks the clip times and the
 * play window, and puts a shared placeholder clip first unless the play control is clip-only.
 * writeToParcel and PresentVideoLessonDataCreator.createFromParcel must agree field by field on
 * order and on the 0/1 flags that mark nullable values, because the Parcel holds no field names.
 */
package com.liulishuo.lingochamp.exercise.present

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import app.asset.SubtitledAsset
import com.liulishuo.core_course.PBVideoElement
import com.liulishuo.lingochamp.course.assets.ClipSubtitle
import com.liulishuo.lingochamp.exercise.base.data.BaseLessonData
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lingochamp.exercise.base.util.getActivityTypeValue
import com.liulishuo.lingochamp.exercise.base.util.getCategoryValue
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity
import app.subtitle.endMillis
import app.subtitle.startMillis

/**
 * startAt and endAt come from the play control's start_at and end_at, and are null only when the
 * presentation has no video element or play control.
 */
class PresentVideoLessonData(val activityId: String,
                             val activityType: Int,
                             val activityCategory: Int,
                             val videoPath: String,
                             val videoClips: List<VideoClip>,
                             val clipSubtitles: List<ClipSubtitle>?,
                             val explain: String?,
                             val startAt: Long?,
                             val endAt: Long?) : BaseLessonData(activityId) {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so moving a read or write
     * on one side garbles every field after it.
     */
    class PresentVideoLessonDataCreator : Parcelable.Creator<PresentVideoLessonData> {
        override fun createFromParcel(parcel: Parcel): PresentVideoLessonData {
            val activityId = parcel.readString()
            val activityType = parcel.readInt()
            val activityCategory = parcel.readInt()
            val videoPath = parcel.readString()
            // The clip count is read first because clips are written inline with no type header,
            // so each one is rebuilt directly through VideoClip.CREATOR.
            val clipsSize = parcel.readInt()
            val videoClips = mutableListOf<VideoClip>().apply {
                (0 until clipsSize).forEach { _ ->
                    val clip = VideoClip.CREATOR.createFromParcel(parcel)
                    add(clip)
                }
            }

            val clipSubtitles: List<ClipSubtitle>?
            val subtitlesExist = parcel.readInt()
            // A 0 flag means a null list, which differs from an empty list: that is written as
            // flag 1 with size 0.
            if (subtitlesExist == 0) {
                clipSubtitles = null
            } else {
                val subtitlesSize = parcel.readInt()
                clipSubtitles = mutableListOf<ClipSubtitle>().apply {
                    (0 until subtitlesSize).forEach { _ ->
                        val subtitle = parcel.readParcelable<ClipSubtitle>(PresentVideoLessonData::class.java.classLoader)
                        add(subtitle)
                    }
                }
            }
            val explain = parcel.readString()
            // Same presence flag as writeToParcel, followed by the value only when the flag is 1,
            // since writeLong cannot carry a null.
            val startAt: Long?
            if (parcel.readInt() == 0) {
                startAt = null
            } else {
                startAt = parcel.readLong()
            }

            val endAt: Long?
            if (parcel.readInt() == 0) {
                endAt = null
            } else {
                endAt = parcel.readLong()
            }
            return PresentVideoLessonData(activityId, activityType, activityCategory,
                    videoPath, videoClips, clipSubtitles, explain, startAt, endAt)
        }

        override fun newArray(size: Int): Array<PresentVideoLessonData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Counts the placeholder clip when create added one: three source clips in an activity that
     * isn't clip-only give 4.
     */
    fun getClipCount() = videoClips.size

    /**
     * Compares all nine properties; the lists compare element by element, so VideoClip.equals
     * decides whether two clip lists match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentVideoLessonData) return false

        if (activityId != other.activityId) return false
        if (activityType != other.activityType) return false
        if (activityCategory != other.activityCategory) return false
        if (videoPath != other.videoPath) return false
        if (videoClips != other.videoClips) return false
        if (clipSubtitles != other.clipSubtitles) return false
        if (explain != other.explain) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, with null counted as 0, so objects that are
     * equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + activityType
        result = 31 * result + activityCategory
        result = 31 * result + videoPath.hashCode()
        result = 31 * result + videoClips.hashCode()
        result = 31 * result + (clipSubtitles?.hashCode() ?: 0)
        result = 31 * result + (explain?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PresentVideoLessonData(activityId=$activityId, activityType=$activityType, activityCategory=$activityCategory, videoPath=$videoPath, videoClips=$videoClips, clipSubtitles=$clipSubtitles, explain=$explain, startAt=$startAt, endAt=$endAt)"
    }

    /**
     * Writes the activity id, type, category and path, then the clip count and each clip, the
     * subtitle flag with size and items, explain, and the flagged startAt and endAt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeInt(activityType)
        out.writeInt(activityCategory)
        out.writeString(videoPath)
        out.writeInt(videoClips.size)
        // Clips call writeToParcel directly rather than writeParcelable, so no class name is
        // stored and the reader must already know they are VideoClips.
        videoClips.forEach { clip -> clip.writeToParcel(out, flags) }
        if (clipSubtitles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clipSubtitles.size)
            clipSubtitles.forEach { subtitle -> out.writeParcelable(subtitle, flags) }
        }
        out.writeString(explain)
        if (startAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startAt)
        }

        if (endAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endAt)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PresentVideoLessonData> = PresentVideoLessonDataCreator()

        /**
         * One shared instance with zero start and end and an empty sentence; create puts it first
         * for every activity that is not clip-only.
         */
        val placeHolderClip = VideoClip("placeHolder", 0, 0, sentence = ScorableSentence.empty())

        // A missing end_at counts as 0.
        private fun endAtOf(playControl: PBVideoElement.PlayControl): Int = playControl.end_at ?: 0

        // A missing start_at counts as 0.
        private fun startAtOf(playControl: PBVideoElement.PlayControl): Int = playControl.start_at ?: 0

        @Throws(IllegalStateException::class)
        fun create(activity: Activity, map: Map<String, BaseAsset?>): PresentVideoLessonData {
            val presentationContent = activity.content.presentation
            // The cast throws when the video id has no entry in the map or the asset there is not
            // a SubtitledAsset.
            val videoAsset = map[presentationContent.video_element.video_id] as SubtitledAsset
            val videoPath = videoAsset.localFileName

            // 填充空白段
            val clipOnly = presentationContent?.video_element?.play_control?.clip_only ?: false
            // A missing clip_only counts as false, so the placeholder is added by default.
            val videoClips = mutableListOf<VideoClip>().apply {
                // 视频片段
                if (!clipOnly) {
                    add(placeHolderClip)
                }
            }
            // Each clip needs a start that is not negative and not past its end (a start of 4000
            // with an end of 2500 throws), and its scorer asset must be in the map, or an
            // IllegalStateException is thrown.
            val clipVideoClips = presentationContent.video_element.clips.map { clip ->

                if (clip.startMillis < 0) throw IllegalArgumentException("start_at < 0")
                if (clip.startMillis > clip.endMillis) throw IllegalArgumentException("start_at > end_at")

                val scorerAsset = map[clip.scorer_filename]
                val scorerFileName = scorerAsset?.localFileName
                        ?: throw IllegalStateException("PresentVideoFragment scorer model path must be not null")

                // startMillis and endMillis widen to Long; the checks above have already rejected
                // negative starts here.
                VideoClip(
                        clip.resource_id,
                        clip.startMillis.toLong(),
                        clip.endMillis.toLong(),
                        sentence = ScorableSentence.create(
                                clip.text,
                                clip.spoken_text,
                                scorerFileName
                        )
                )
            }
            // Real clips are appended after the optional placeholder and keep their source order.
            videoClips.addAll(clipVideoClips)

            // A play control that lacks start_at or end_at still yields 0 here, not null.
            val startAt = presentationContent.video_element?.play_control?.let {
                return@let startAtOf(it)
            }
            val endAt = presentationContent.video_element?.play_control?.let {
                return@let endAtOf(it)
            }
            // 校验 placeHolderVideo 参数
            if (endAt != null && endAt > 0) {
                // Checked only when endAt is positive, so an end of 0 lets any start pass; with an
                // end of 3000, a start of 3500 throws.
                if (startAt == null || startAt < 0 || startAt > endAt) {
                    throw IllegalArgumentException("placeHolder video startAt:$startAt,endAt:$endAt is illegal")
                }
            }

            // require throws IllegalArgumentException when the asset's local file name is empty.
            require(videoPath.isNotEmpty())
            // startAt and endAt are read again from the play control as Long, with the same values
            // as the Ints checked above.
            return PresentVideoLessonData(
                    activity.getActivityIdString(),
                    activity.getActivityTypeValue(),
                    activity.getCategoryValue(),
                    videoPath,
                    videoClips,
                    videoAsset.subtitles,
                    activity.content.presentation.explanation,
                    startAt = presentationContent.video_element?.play_control?.let {
                        return@let startAtOf(it).toLong()
                    },
                    endAt = presentationContent.video_element?.play_control?.let {
                        return@let endAtOf(it).toLong()
                    }
            )
        }

    }
}
