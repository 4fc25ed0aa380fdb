/*
 * Turns a course Activity into an ActivityData. map checks its inputs and calls
 * createActivityData, which gathers every audio, picture and video entry from the activity's three
 * asset blocks into one map keyed by resource id or scorer file name. A category-specific builder
 * receives that map, and its result is given a type, id, index, category, progress and a config
 * derived from the index. Video presentations also check a process-wide set of video ids, and the
 * same map is finally attached to the data.
 */
package com.liulishuo.lingochamp.exercise.base.util

import app.asset.RemoteAsset as AudioAsset
import app.asset.BaseAsset
import app.asset.SubtitledAsset
import app.asset.TextAsset
import app.subtitle.toSubtitle
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.PBAsset
import com.liulishuo.core_course.PBPreActivity
import com.liulishuo.core_course.SessionType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lq.Activity
import common.Logger
import java.net.URL

open class BaseActivityDataMapper : ActivityDataMapper {

    /**
     * Log tag shared by the error log in createActivityData and the per-asset info logs in
     * collectAssets.
     */
    private val tag = "ActivityDataMapping"

    private val COIN_TABLE: Map<ActivityType.Enum, Int> = object : HashMap<ActivityType.Enum, Int>() {
        init {
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_1, 2)
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_2, 4)
            put(ActivityType.Enum.CLICK_AND_DRAG, 5)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_4B, 2)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_1, 4)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_2, 4)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_4A, 2)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_6, 5)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_5, 4)
            put(ActivityType.Enum.ORAL_READING, 10)
            put(ActivityType.Enum.SENTENCE_REPETITION, 10)
            put(ActivityType.Enum.ROLE_PLAY, 15)
            put(ActivityType.Enum.AUDIO_MATCHING, 4)
            put(ActivityType.Enum.TEXT_SEQUENCE, 10)
            put(ActivityType.Enum.DICTATION, 10)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_3, 4)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_7, 5)
            put(ActivityType.Enum.MULTI_CHOICE_PICTURE_3, 4)
            put(ActivityType.Enum.CLOZE, 5)
            put(ActivityType.Enum.OPEN_QUESTION, 0)
            put(ActivityType.Enum.LOCATING, 5)
            put(ActivityType.Enum.SPOT_ERRORS, 10)
            put(ActivityType.Enum.SENTENCE_FRAGMENTS, 5)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_1A, 4)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_2A, 4)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_6A, 5)
            put(ActivityType.Enum.WORD_FRAGMENTS, 2)
            put(ActivityType.Enum.ERROR_HUNTING, 5)
            put(ActivityType.Enum.WORD_GUESS, 10)
            put(ActivityType.Enum.CHOOSE_ALL_WORDS, 5)
            put(ActivityType.Enum.SENTENCE_COMPLETION, 10)
            put(ActivityType.Enum.SPELLING, 10)
            put(ActivityType.Enum.READ_AFTER, 10)
            put(ActivityType.Enum.SPEAKING_LINK,10)
            put(ActivityType.Enum.SPEAKING_QA,10)
            put(ActivityType.Enum.SPEAKING_MCQ,10)
            put(ActivityType.Enum.MULTI_CHOICE_QUESTION_X, 10)
            put(ActivityType.Enum.C2E_TRANSLATE, 30)
        }
    }

    /**
     * The steps run in a fixed order: the asset map is built first because both the builder and
     * attachAssets take it, and index is set before createConfig because the config is chosen from
     * it. Unsupported categories are rethrown as NotSupportActivityException; every other failure
     * becomes an IllegalArgumentException.
     */
    @Throws(NotSupportActivityException::class)
    private fun createActivityData(
        activity: Activity,
        exerciseType: ExerciseType,
        sessionType: SessionType.Enum?
    ): ActivityData {
        try {
            val assetMap = buildAssetMap(activity)
            // A null category counts as UNKNOWN, so it ends in NotSupportActivityException.
            val data = when (activity.category ?: ActivityCategory.Enum.UNKNOWN) {
                ActivityCategory.Enum.PRESENTATION ->
                    PresentationActivityDataMapper.toActivityData(activity, assetMap)
                ActivityCategory.Enum.COMPREHENSION,
                ActivityCategory.Enum.LEVEL_TEST,
                ActivityCategory.Enum.PLACEMENT_TEST ->
                    ActivityDataFactory.createActivityData(activity, assetMap)
                ActivityCategory.Enum.UNKNOWN -> {
                    // A missing id is reported as an empty string.
                    val activityId = activity.id?.toString() ?: ""
                    throw NotSupportActivityException(
                        activityId,
                        ActivityCategory.Enum.UNKNOWN.name
                    )
                }
            }

            data.activityType = activity.type
            data.activityId = activity.getActivityIdString()
            // Presentation kinds override the index: AUDIO, READING and VIDEO map to the PRES_*
            // values, and any other kind, or no presentation, uses the activity's own type value.
            // For example, a VIDEO presentation gets PRES_VIDEO.value, which the video check below
            // tests.
            if (activity.content?.presentation?.kind != null) {
                data.index = (when (activity.content?.presentation?.kind) {
                    PBPreActivity.Kind.AUDIO-> {
                        ActivityType.Enum.PRES_AUDIO.value
                    }
                    PBPreActivity.Kind.READING -> {
                        ActivityType.Enum.PRES_READING.value
                    }
                    PBPreActivity.Kind.VIDEO -> {
                        ActivityType.Enum.PRES_VIDEO.value
                    }
                    else -> {
                        activity.getActivityTypeValue()
                    }
                })
            } else {
                data.index = activity.getActivityTypeValue()
            }
            data.category = activity.getCategoryValue()
            // A missing index_in_session is passed as 0.
            data.onProgress(activity.index_in_session ?: 0)
            // The config depends on the index computed above plus the exercise and session types;
            // sessionType may be null here.
            data.config = (
                ActivityConfigFactory.createConfig(
                    data.index,
                    exerciseType, sessionType
                )
            )

            // The complete-video prompt is shown only the first time a video is presented.
            if (data.index == ActivityType.Enum.PRES_VIDEO.value && sessionType == SessionType.Enum.PRESENTATION) {
                val videoId = activity.content.presentation.video_element.video_id

                // StringSetHolder.INSTANCE.tags outlives this call, so later presentations of the same
                // video id get false.
                if (StringSetHolder.INSTANCE.tags.contains(videoId)) {
                    data.config.saveShowCompleteVideo(false)
                } else {
                    StringSetHolder.INSTANCE.tags.add(videoId)
                    data.config.saveShowCompleteVideo(true)
                }
            }

            // Every value in the map is added to the data, including the scorer files keyed by
            // file name.
            attachAssets(data, assetMap)

            return data
        } catch (ex: NotSupportActivityException) {
            // The exception is logged and then rethrown unchanged, so callers still get the
            // unsupported-category type.
            Logger.error(tag, ex.toString())
            throw ex
        } catch (ex: Exception) {
            val errorMsg = "message:$ex\nparse activity error " +
                    "id = ${activity.id.toLong().toULong()} " +
                    "type = ${ActivityType.Enum.fromValue(activity.getActivityTypeValue())} " +
                    "category = ${activity.category.name}"
            throw IllegalArgumentException(errorMsg, ex)
        }
    }

    /**
     * The blocks are merged in the order content, comprehension, presentation, so on a duplicate
     * key the later block wins: an audio "a1" present in both content and presentation keeps the
     * presentation entry.
     */
    private fun buildAssetMap(activity: Activity): Map<String, BaseAsset> {
        val assetMap = HashMap<String, BaseAsset>()

        collectAssets(activity.content?.asset, assetMap)
        collectAssets(activity.content?.comprehension?.asset, assetMap)
        collectAssets(activity.content?.presentation?.asset, assetMap)

        return assetMap
    }

    /**
     * A null block is skipped. Audios are read first, then pictures, then videos, and an entry
     * with a key already in the map replaces the earlier one.
     */
    private fun collectAssets(pbAsset: PBAsset?, map: HashMap<String, BaseAsset>) {
        if(pbAsset == null) return
        pbAsset.audios?.forEach {
            // A missing duration is stored as 0.
            map[it.resource_id] = AudioAsset(URL(it.url), it.chksum, it.text, it.duration ?: 0)
            Logger.info(
                tag,
                "retrieveAssetMapFromActivity resource id: ${it.resource_id}, url: ${it.url}, checksum: ${it.chksum})"
            )

            val scorerUrl = it.scorer_url
            // Only a non-empty scorer_url adds a second entry. That entry is a TextAsset keyed by
            // scorer_filename with the audio's checksum and text, and it is also registered under
            // the audio's resource_id together with the map.
            if (scorerUrl?.isNotEmpty() == true) {
                val textAsset = TextAsset(URL(scorerUrl.toString()), it.chksum, it.text, it.spoken_text)
                map[it.scorer_filename] = textAsset
                ScorerRegistry.putScorer(it.resource_id, textAsset, map)
            }
        }
        pbAsset.pictures?.forEach {
            map[it.resource_id] = BaseAsset(URL(it.url), it.chksum)
            Logger.info(
                tag,
                "retrieveAssetMapFromActivity resource id: ${it.resource_id}, url: ${it.url}, checksum: ${it.chksum})"
            )
        }
        pbAsset.videos?.forEach {
            // Subtitles come from the video's clips; when there are no clips, null is passed.
            map[it.resource_id] = SubtitledAsset(URL(it.url), it.chksum, it.clips?.map { clip -> clip.toSubtitle })
            Logger.info(tag, "retrieveAssetMapFromActivity resource id: ${it.resource_id}, url: ${it.url}, " +
                    "checksum: ${it.chksum})")
            it.scorers.forEach { scorer ->
                map[scorer.filename] = BaseAsset(URL(scorer.url), null)
                Logger.info(tag, "retrieveAssetMapFromActivity resource id: ${scorer.filename}, url: ${scorer.url}, " +
                        "checksum: null)")
            }
        }
    }

    /**
     * Values are added in HashMap iteration order, which is not insertion order. An empty map or
     * null data leaves the data untouched.
     */
    private fun attachAssets(data: ActivityData?, assetMap: Map<String, BaseAsset>) {
        if (assetMap.isNotEmpty() && data != null) {
            assetMap.entries.forEach {
                data.addAsset(it.value)
            }
        }
    }

    /**
     * A null activity or exerciseType fails with a NullPointerException from !! before any mapping
     * starts.
     */
    @Throws(NotSupportActivityException::class)
    override fun map(
        activity: Activity?,
        exerciseType: ExerciseType?,
        sessionType: SessionType.Enum?
    ): ActivityData {
        val data = try {
            createActivityData(activity!!, exerciseType!!, sessionType)
        } catch (ex: NotSupportActivityException) {
            throw ex
        }

        return data
    }
}
