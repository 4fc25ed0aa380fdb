/*
 * Holds one true/false matching question: an option (text, picture or audio), the expected yes/no
 * answer, the question audio path, optional tips and a translation audio path. The companion's
 * create() builds it from a lesson Activity and an asset-id map, turning ids into local file
 * names, and throws for other activity types or malformed content. writeToParcel and
 * MatchDataCreator must write and read the fields in the same order. equals, hashCode and toString
 * all use the same five constructor values.
 */
package com.liulishuo.lingochamp.exercise.match

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.asset.BaseAsset
import app.asset.RemoteAsset
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.base.data.shared.Option.OptionType
import com.liulishuo.lq.Activity

class MatchData(
        val matchOption: Option,
        val answer: Boolean,
        val audioUrl: String,
        private var tips: List<Tip>?,
        private val trAudioUrl: String
) : LessonData() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchData> = MatchDataCreator()

        /**
         * Looks up asset ids in id2Asset and stores each asset's localFileName. Any activity type
         * other than the two handled throws IllegalArgumentException.
         */
        fun create(activity: Activity, id2Asset: Map<String, BaseAsset>): MatchData {
            val trAudioAsset = id2Asset[activity.content.comprehension.tr_audio_id]
            // A missing translation asset is not an error; the translation path is then empty.
            val trAudioUrl = trAudioAsset?.localFileName ?: ""

            when (activity.type) {
                ActivityType.Enum.MULTI_CHOICE_QUESTION_5 -> {
                    val boolMatching = activity.content.comprehension.bool_matching
                    // The question audio asset must exist, and at least one of picture or text
                    // must be set; otherwise create() throws before any option is built.
                    val questionAsset = checkNotNull(id2Asset[boolMatching.audio_id])
                    require(boolMatching.picture_id != null || boolMatching.text != null)

                    // Exactly one of picture_id and text sets the type. When both are set, the
                    // type is null and the option step below throws IllegalArgumentException.
                    val optionType: OptionType? = when {
                        boolMatching.picture_id == null && boolMatching.text != null -> OptionType.Text
                        boolMatching.text == null && boolMatching.picture_id != null -> OptionType.Picture
                        else -> null
                    }

                    // The first checked option decides: a checked "Yes" means a match, a checked "No" means none.
                    var answer = false
                    // If no checked Yes or No appears, answer stays false. A list with a checked
                    // No ahead of a checked Yes also gives false.
                    for (qMultipleChoicesAnswer in boolMatching.answer) {
                        if (TextUtils.equals(qMultipleChoicesAnswer.text, "Yes") && qMultipleChoicesAnswer.checked == true) {
                            answer = true
                            break
                        }
                        if (TextUtils.equals(qMultipleChoicesAnswer.text, "No") && qMultipleChoicesAnswer.checked == true) {
                            break
                        }
                    }

                    val matchOption = when (optionType) {
                        OptionType.Text -> {
                            Option(
                                    0,
                                    content = boolMatching.text,
                                    optionType = optionType
                            )
                        }
                        OptionType.Picture -> {
                            // A picture id with no matching asset is tolerated and leaves picPath
                            // null.
                            val pictureAsset = id2Asset[boolMatching.picture_id]
                            Option(
                                    0,
                                    content = "",
                                    optionType = optionType,
                                    picPath = pictureAsset?.localFileName
                            )
                        }
                        else -> {
                            throw IllegalArgumentException()
                        }
                    }
                    return MatchData(
                            matchOption = matchOption,
                            answer = answer,
                            audioUrl = questionAsset.localFileName,
                            tips = null,
                            trAudioUrl = trAudioUrl
                    )
                }
                ActivityType.Enum.AUDIO_MATCHING -> {
                    val audioMatching = activity.content.comprehension.audio_matching
                    val questionAsset = id2Asset[audioMatching.audio_id]
                    // The cast throws if the matching audio asset is absent or is not a
                    // RemoteAsset. Its label becomes the option text and must be non-null.
                    val optionAudioAsset = id2Asset[audioMatching.matching_audio_id] as RemoteAsset
                    val optionAsset = Option(
                            0,
                            content = optionAudioAsset.label
                                    ?: error("optionAudioAsset.audioText is null"),
                            optionType = OptionType.Audio,
                            picPath = null,
                            audioPath = optionAudioAsset.localFileName
                    )
                    // A missing answer object counts as no match, while a missing question asset
                    // throws through checkNotNull.
                    return MatchData(
                            matchOption = optionAsset,
                            answer = audioMatching.answer?.checked ?: false,
                            audioUrl = checkNotNull(questionAsset).localFileName,
                            tips = null,
                            trAudioUrl = trAudioUrl
                    )
                }
                else -> throw IllegalArgumentException()
            }
        }
    }

    class MatchDataCreator : Parcelable.Creator<MatchData> {
        override fun createFromParcel(parcel: Parcel): MatchData {
            val option = Option.CREATOR.createFromParcel(parcel)
            val answer = parcel.readInt() != 0
            val audioUrl = parcel.readString()
            // A zero flag means the tips were null. Otherwise the next int is the count, so a
            // two-tip list reads 1, 2 and then two Tip records.
            val tips = if (parcel.readInt() == 0) null else
                (0 until parcel.readInt()).map { Tip.CREATOR.createFromParcel(parcel) }
            val trAudioUrl = parcel.readString()
            // Both strings were written from non-null properties, so the !! assertions hold for
            // parcels produced by writeToParcel.
            return MatchData(
                    option,
                    answer,
                    audioUrl!!,
                    tips,
                    trAudioUrl!!)
        }

        override fun newArray(size: Int): Array<MatchData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchData) return false

        if (matchOption != other.matchOption) return false
        if (answer != other.answer) return false
        if (audioUrl != other.audioUrl) return false
        if (tips != other.tips) return false
        if (trAudioUrl != other.trAudioUrl) return false

        return true
    }

    /**
     * Combines the same five values as equals using the 31 multiplier. answer maps to 1 or 0 and
     * null tips map to 0, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = matchOption.hashCode()
        result = 31 * result + (if (answer) 1 else 0)
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + trAudioUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "MatchData(matchOption=$matchOption, answer=$answer, audioUrl=$audioUrl, tips=$tips, trAudioUrl=$trAudioUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        matchOption.writeToParcel(dest, flags)
        dest.writeInt(if (answer) 1 else 0)
        dest.writeString(audioUrl)
        // Null and empty tips stay distinct in the parcel: null writes a single 0, while an empty
        // list writes 1 and then 0.
        tips.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { tip -> tip.writeToParcel(dest, flags) }
            }
        }
        dest.writeString(trAudioUrl)
    }
}
