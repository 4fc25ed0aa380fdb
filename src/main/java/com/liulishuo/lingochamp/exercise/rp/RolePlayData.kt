/*
 * Builds role-play lesson data from an activity and carries it through a Parcel. fromActivity
 * turns every speaker line into a RolePlaySingleSentence with its scorer model and audio path. It
 * picks at random which of exactly two speakers the user plays, and resolves avatar paths so the
 * user's speaker is always on the left. writeToParcel and CREATOR share one field order: left
 * path, right path, sentence count, then each sentence.
 */
package com.liulishuo.lingochamp.exercise.rp

import android.os.Parcel
import android.os.Parcelable
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.util.ScorerRegistry
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity
import common.Logger

data class RolePlayData(
    val rolePlayLeftAvatarPath: String,
    val rolePlayRightAvatarPath: String,
    val sentences: List<RolePlaySingleSentence>
) : LessonData() {
    companion object {

        /**
         * convert [Activity] to [RolePlayData], must make sure activity type is role-play
         */
        @Throws(IllegalStateException::class, IllegalArgumentException::class)
        fun fromActivity(
            activity: Activity,
            id2Asset: Map<String, BaseAsset>
        ): RolePlayData {
            // Each entry is one spoken line, tagged by its speaker's picture id; an empty list
            // makes first() below throw.
            val speakers = activity.content.comprehension.role_play.speaker
            // 随机出一个人作为 user role
            val isCurrentUser = System.currentTimeMillis() % 2 == 0L
            // The first line's speaker is the reference point, and isCurrentUser decides whether
            // the user plays that speaker or the other one.
            val userRolePicId = speakers.first().speaker_picture_id

            // 用于制定左边, 和右边的分别使用哪个 speaker 的 图片
            val uniqueSpeakerIds = hashSetOf<String>()

            val rolePlaySingleSentences = speakers.map {
                // Distinct picture ids are gathered during mapping and checked afterwards.
                uniqueSpeakerIds.add(it.speaker_picture_id)
                // isUserRole compares two booleans. With isCurrentUser true, the first speaker's
                // lines are the user's; with it false, the other speaker's are. For example,
                // speakers A, B, A with isCurrentUser false give false, true, false.
                RolePlaySingleSentence(
                    it.audio_id,
                    scorerSentence = ScorableSentence.empty().apply {
                        text = it.text
                        this.spokenText = it.spoken_text
                        // The scorer lookup is forced non-null, and a scorer without a local file
                        // name throws IllegalStateException; audio or avatar ids missing from
                        // id2Asset fail through !! as well.
                        val scorerAsset = ScorerRegistry.getScorer(
                            idString = it.audio_id,
                            map = id2Asset
                        )!!
                        val scoreModelPath = scorerAsset.localFileName
                            ?: throw IllegalStateException("role play scorer model path must be not null")
                        this.scoreModelPath = scoreModelPath
                    },
                    audioPath = id2Asset[it.audio_id]!!.localFileName,
                    isUserRole = (it.speaker_picture_id == userRolePicId) == isCurrentUser
                )
            }

            // Exactly two distinct picture ids are required, so one speaker or three throw here,
            // after all sentences have been built.
            if (uniqueSpeakerIds.size != 2) {
                throw IllegalStateException("rp speaker must be 2")
            }

            // With exactly two ids, this is the one that is not the first line's speaker.
            val nonUserSpeakerId = uniqueSpeakerIds.firstOrNull { !(it == userRolePicId) }
                ?: throw IllegalStateException("rp speaker must not be null")

            // 用于左右两边展示的图片
            val leftSpeakerPicId: String = if (isCurrentUser) userRolePicId else nonUserSpeakerId
            // Either way the left avatar is the speaker the user plays. For example, isCurrentUser
            // false puts the non-first speaker, whose lines are the user's, on the left.
            val rightSpeakerPicId: String = if (isCurrentUser) nonUserSpeakerId else userRolePicId

            return RolePlayData(
                sentences = rolePlaySingleSentences,
                rolePlayLeftAvatarPath = id2Asset[leftSpeakerPicId]!!.localFileName,
                rolePlayRightAvatarPath = id2Asset[rightSpeakerPicId]!!.localFileName
            ).also {
                // Logs the built data only when the user does not speak the first line.
                if (!it.sentences.first().isUserRole) {
                    Logger.d("RolePlayData", "roll play data: $it")
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RolePlayData> = object : Parcelable.Creator<RolePlayData> {
            override fun createFromParcel(parcel: Parcel): RolePlayData {
                // Reads in the order writeToParcel writes; the !! below fails if a path was
                // written as null.
                val rolePlayLeftAvatarPath = parcel.readString()
                val rolePlayRightAvatarPath = parcel.readString()
                // The count written before the sentences tells how many sentence records follow.
                val sentenceSize = parcel.readInt()
                val sentences = ArrayList<RolePlaySingleSentence>(sentenceSize).apply {
                    repeat(sentenceSize) {
                        this.add(RolePlaySingleSentence.CREATOR.createFromParcel(parcel))
                    }
                }
                return RolePlayData(
                    rolePlayLeftAvatarPath = rolePlayLeftAvatarPath!!,
                    rolePlayRightAvatarPath = rolePlayRightAvatarPath!!,
                    sentences = sentences
                )
            }

            override fun newArray(size: Int): Array<RolePlayData?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rolePlayLeftAvatarPath)
        out.writeString(rolePlayRightAvatarPath)
        out.writeInt(sentences.size)
        sentences.forEach {
            it.writeToParcel(out, flags)
        }
    }
}
