/*
 * Builds the data for a picture presentation exercise from an Activity and a map of downloaded
 * assets, checks it, and sends it between components through a Parcel. The companion's create()
 * first checks that every picture used by an audio animation is also a displayed picture. It then
 * maps the display format name to a layout id and gravity, and builds one PicClip per audio
 * element. Next it collects the displayed pictures and the passage text, and last it checks that
 * the picture count and passage fit the chosen layout. writeToParcel and
 * ParcelCreator.createFromParcel must write and read the fields in exactly the same order.
 */
package com.liulishuo.lingochamp.exercise.present.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import app.asset.BaseAsset
import app.asset.isGif
import kotlinx.parcelize.parcelableCreator
import com.liulishuo.core_course.PBPreActivity
import com.liulishuo.lingochamp.exercise.base.data.BaseLessonData
import com.liulishuo.lingochamp.exercise.base.util.ScorerRegistry
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lingochamp.exercise.base.util.getActivityTypeValue
import com.liulishuo.lingochamp.exercise.base.util.getCategoryValue
import com.liulishuo.lingochamp.exercise.present.Pic
import com.liulishuo.lingochamp.exercise.present.PicAnimation
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity
import app.util2.HtmlUtils
import res.LayoutIds

/**
 * The picture and clip lists are private, and callers reach them only through getPics() and
 * getPicClips().
 */
class PresentPicLessonData(
    val activityId: String,
    val activityType: Int,

    val activityCategory: Int,

    // layout info
    val layoutId: Int,
    val layoutGravity: Int,

    // pic + passage info
    val passage: CharSequence,
    private val picList: List<Pic>,
    private val picClipList: List<PicClip>,

    val explanation: String?
) : BaseLessonData(activityId) {

    override fun toString(): String {
        return "PresentPicLessonData(activityId=$activityId, activityType=$activityType, activityCategory=$activityCategory, layoutId=$layoutId, layoutGravity=$layoutGravity, passage=$passage, picList=$picList, picClipList=$picClipList, explanation=$explanation)"
    }

    /**
     * Compares all nine constructor fields, the same set that hashCode combines, so equal objects
     * give equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentPicLessonData) return false

        if (activityId != other.activityId) return false
        if (activityType != other.activityType) return false
        if (activityCategory != other.activityCategory) return false
        if (layoutId != other.layoutId) return false
        if (layoutGravity != other.layoutGravity) return false
        if (passage != other.passage) return false
        if (picList != other.picList) return false
        if (picClipList != other.picClipList) return false
        if (explanation != other.explanation) return false

        return true
    }

    /**
     * Folds each field in with the usual multiply-by-31 step, and a null explanation adds 0.
     */
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + activityType
        result = 31 * result + activityCategory
        result = 31 * result + layoutId
        result = 31 * result + layoutGravity
        result = 31 * result + passage.hashCode()
        result = 31 * result + picList.hashCode()
        result = 31 * result + picClipList.hashCode()
        result = 31 * result + (explanation?.hashCode() ?: 0)
        return result
    }

    /**
     * The version is the number of audio clips, so an activity with three audio elements reports
     * 3.
     */
    override fun getVersion(): Int {
        return picClipList.size
    }

    fun getPics() = picList

    fun getPicClips() = picClipList

    /**
     * Lists are written as a count followed by their elements, and ParcelCreator reads the count
     * first to know how many elements follow.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeInt(activityType)
        out.writeInt(activityCategory)
        out.writeInt(layoutId)
        out.writeInt(layoutGravity)
        // TextUtils.writeToParcel keeps the parcelable spans of the styled passage, not just its
        // plain characters.
        TextUtils.writeToParcel(passage, out, flags)
        out.writeInt(picList.size)
        for (pic in picList) {
            pic.writeToParcel(out, flags)
        }
        out.writeInt(picClipList.size)
        for (picClip in picClipList) {
            picClip.writeToParcel(out, flags)
        }
        out.writeString(explanation)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PresentPicLessonData> = ParcelCreator()

        /**
         * Puts the picture_id of every "picture" display item into a set, then checks every
         * animation picture_id of every audio element against it. For example, displayed {a, b}
         * with animations [a, a, b] passes, but any animation on c fails, and no audio elements at
         * all passes.
         */
        private fun isPictureIdsMatched(pbPreActivity: PBPreActivity): Boolean {
            val pictureIds = pbPreActivity.display_format_items
                .filter { it.type == "picture" }
                .map { it.picture_id }.toHashSet()
            val pictureIdsFromAudioElements = pbPreActivity.audio_element.flatMap { item ->
                item.animations.map {
                    it.picture_id
                }
            }
            return pictureIds.containsAll(pictureIdsFromAudioElements)
        }

        /**
         * TextUtils.isEmpty treats both null and zero-length text as empty, so this needs exactly
         * expectCount pictures and no passage.
         */
        private fun isSingleTextPicCount(
            expectCount: Int,
            result: PresentPicLessonData
        ): Boolean {
            return result.getPics().size == expectCount && TextUtils.isEmpty(result.passage)
        }

        private fun isPicCountWithPassage(expectCount: Int, result: PresentPicLessonData): Boolean {
            return result.getPics().size == expectCount && !TextUtils.isEmpty(result.passage)
        }

        /**
         * Each layout needs a fixed picture count, and the "a" variants and dfx also need a
         * passage. For example, df6 needs 2 pictures and no text, while df6a needs 1 picture plus
         * text. Any other layout id, including 0, fails.
         */
        private fun isLayoutValid(result: PresentPicLessonData): Boolean {
            return when (result.layoutId) {
                LayoutIds.df1 -> isSingleTextPicCount(1, result)
                LayoutIds.df2 -> isSingleTextPicCount(2, result)
                LayoutIds.df3 -> isSingleTextPicCount(3, result)
                LayoutIds.df4 -> isSingleTextPicCount(4, result)
                LayoutIds.df6 -> isSingleTextPicCount(2, result)
                LayoutIds.df8 -> isSingleTextPicCount(1, result)
                LayoutIds.df10 -> isSingleTextPicCount(3, result)
                LayoutIds.df11 -> isSingleTextPicCount(3, result)
                LayoutIds.df1a -> isPicCountWithPassage(0, result)
                LayoutIds.df6a -> isPicCountWithPassage(1, result)
                LayoutIds.df11a -> isPicCountWithPassage(2, result)
                LayoutIds.dfx -> isPicCountWithPassage(1, result)
                else -> false
            }
        }

        /**
         * The match is case-sensitive, so "DFx" and "DF1a" must appear exactly as written. Any
         * unlisted name gives 0, which create() rejects.
         */
        private fun getLayoutIdForFormat(format: String) = when (format) {
            "DF1" -> LayoutIds.df1
            "DF2" -> LayoutIds.df2
            "DF3" -> LayoutIds.df3
            "DF4" -> LayoutIds.df4
            "DF6" -> LayoutIds.df6
            "DF8" -> LayoutIds.df8
            "DFx" -> LayoutIds.dfx
            "DF10" -> LayoutIds.df10
            "DF11" -> LayoutIds.df11
            "DF1a" -> LayoutIds.df1a
            "DF6a" -> LayoutIds.df6a
            "DF11a" -> LayoutIds.df11a
            else -> 0
        }

        /**
         * Only DFx aligns its content to the top, and every other format is centred.
         */
        private fun getGravityForFormat(format: String) = if (format == "DFx") {
            Gravity.TOP
        } else {
            Gravity.CENTER
        }

        /**
         * Checks run in order: picture ids, then format, then clips, then layout fit. A missing
         * audio file fails through requireNotNull, which throws IllegalArgumentException rather
         * than the declared exception.
         */
        @Throws(IllegalStateException::class)
        fun create(activity: Activity, assetMap: Map<String, BaseAsset>): PresentPicLessonData {
            val presentation = activity.content.presentation

            if (!isPictureIdsMatched(presentation)) {
                throw IllegalStateException(
                    "present picture: id of audio_elements do NOT match display_elements'"
                )
            }

            val pbASTAssets = presentation.asset

            val layoutId = getLayoutIdForFormat(presentation.display_format.name)
            if (layoutId == 0) {
                throw IllegalStateException(
                    "present pic generate layout failed, display format unknown ${presentation.display_format.name}"
                )
            }

            // Keyed by resource id so each audio element can find its spoken text. If two entries
            // share an id, the later one wins.
            val keyResourceTextMap =
                pbASTAssets.audios.map { it.resource_id to it.spoken_text }.toMap()

            val picClipList = mutableListOf<PicClip>()
            for (audioElement in presentation.audio_element) {
                // This is null when the audio asset is missing or has no local file, and the
                // PicClip construction below then fails.
                val audioFileName = assetMap[audioElement.audio_id]?.localFileName
                // An animation with no transition_at starts at 0 ms.
                val animationList = audioElement.animations.map {
                    PicAnimation(
                        it.name,
                        it.picture_id,
                        it.transition_at?.toLong() ?: 0L
                    )
                }

                // The scorable sentence pairs the displayed text (empty if absent) with the spoken
                // text and scorer model for the same audio id. A missing spoken text or scorer
                // aborts the whole build.
                val picClip = PicClip(
                    audioElement.audio_id,
                    requireNotNull(audioFileName),
                    ScorableSentence.create(
                        audioElement.text ?: "",
                        keyResourceTextMap[audioElement.audio_id] ?: throw IllegalStateException(
                            "PresentData spoken text must not null"
                        ),
                        ScorerRegistry.getScorer(audioElement.audio_id, assetMap)?.localFileName
                            ?: throw IllegalStateException(
                                "PresentData scorer model must not null"
                            )
                    ),
                    animationList
                )
                picClipList.add(picClip)
            }

            // for picture
            val picList = mutableListOf<Pic>()
            // If several text items exist, only the last one is kept as the passage.
            var passage: CharSequence = ""
            for (item in presentation.display_format_items) {
                when (item.type) {
                    "picture" -> {
                        val pictureId = item.picture_id
                        // Pictures with no local file are skipped silently. That lowers the
                        // picture count and can make the layout check below fail.
                        assetMap[pictureId]?.localFileName?.let { localFileName ->
                            picList.add(
                                Pic(
                                    pictureId,
                                    localFileName,
                                    assetMap[pictureId]?.isGif() ?: false
                                )
                            )
                        }
                    }
                    "text" -> {
                        // The HTML markup is turned into styled text, and a null parse result
                        // becomes an empty passage.
                        passage = HtmlUtils.fromHtml(item.text) ?: ""
                    }
                }
            }

            // The gravity is taken from the same display format name that was used to pick the
            // layout id.
            val result = PresentPicLessonData(
                activity.getActivityIdString(),
                activity.getActivityTypeValue(),
                activity.getCategoryValue(),
                layoutId,
                getGravityForFormat(activity.content.presentation.display_format.name),
                passage,
                picList,
                picClipList,
                activity.content.presentation.explanation
            )

            // Validation runs on the built object because the count checks read its pictures and
            // passage.
            if (!isLayoutValid(result)) {
                throw IllegalStateException(
                    "present df may not corresponding with data," +
                        "activityId:${activity.id}," +
                        "df:${activity.content.presentation.display_format.name}," +
                        "picListSize:${picClipList.size},passage:$passage"
                )
            }
            return result
        }
    }

    /**
     * Reads the fields back in the same order that writeToParcel wrote them.
     */
    class ParcelCreator : Parcelable.Creator<PresentPicLessonData> {

        override fun createFromParcel(parcel: Parcel): PresentPicLessonData {
            // writeToParcel always writes a non-null activityId, so the non-null assertion holds
            // for parcels it produced.
            val activityId = parcel.readString()!!
            val activityType = parcel.readInt()
            val activityCategory = parcel.readInt()
            val layoutId = parcel.readInt()
            val layoutGravity = parcel.readInt()
            val passage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // Reads the picture count, then that many Pic entries, sizing the list up front.
            val imageListSize = parcel.readInt()
            val imageList = ArrayList<Pic>(imageListSize).apply {
                for (i in 0 until imageListSize) {
                    add(parcelableCreator<Pic>().createFromParcel(parcel))
                }
            }

            // Reads the clip count, then that many clips through PicClip.CREATOR.
            val audioMapSize = parcel.readInt()
            val audioMap = ArrayList<PicClip>(audioMapSize).apply {
                for (i in 0 until audioMapSize) {
                    add(PicClip.CREATOR.createFromParcel(parcel))
                }
            }
            // The explanation was written last and can come back null.
            val explanation = parcel.readString()

            return PresentPicLessonData(
                activityId,
                activityType,
                activityCategory,
                layoutId,
                layoutGravity,
                passage,
                imageList,
                audioMap,
                explanation
            )
        }

        /**
         * Returns a typed array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PresentPicLessonData?> {
            return arrayOfNulls(size)
        }
    }
}
