/*
 * Builds the parcelable data for one sentence-repetition activity from an activity message and a
 * map of downloaded assets. fromActivity resolves the prompt audio, the picture and the scorer
 * model to local file names. It then packs the activity id, type and category values together with
 * a ScorableSentence built from the sentence text, the spoken text and the model path.
 */
package com.liulishuo.lingochamp.exercise.sr

import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.agent.Tip
import com.liulishuo.lingochamp.exercise.base.data.BaseLessonData
import com.liulishuo.lingochamp.exercise.base.util.ScorerRegistry
import com.liulishuo.lingochamp.exercise.base.util.getActivityIdString
import com.liulishuo.lingochamp.exercise.base.util.getActivityTypeValue
import com.liulishuo.lingochamp.exercise.base.util.getCategoryValue
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lq.Activity
import kotlinx.parcelize.Parcelize

/**
 * Data for "Sentence Repetition" lesson.
 */
@Parcelize
data class SentenceRepetitionLessonData(
  val activityId: String,
  val activityType: Int,
  val activityCategory: Int,
  val picturePath: String,
  val audioId: String,
  val audioPath: String,
  val scorableSentence: ScorableSentence,
  val tips: List<Tip>?
) : BaseLessonData(activityId) {

  companion object {
    @Throws(IllegalStateException::class)
    fun fromActivity(
      activity: Activity,
      assetMap: Map<String, BaseAsset>
    ): SentenceRepetitionLessonData {
      val sentenceRepetition = activity.content.comprehension.sentence_repetition

      // error() throws IllegalStateException, so a missing asset entry or a null localFileName
      // aborts creation instead of yielding an unusable path.
      val audioPath = assetMap[sentenceRepetition.audio_id]?.localFileName ?: error(
        "SentenceRepetitionLessonData required audioPath was null"
      )
      val picturePath = assetMap[sentenceRepetition.picture_id]?.localFileName ?: error(
        "SentenceRepetitionLessonData required picturePath was null"
      )
      // The scorer model is looked up through ScorerRegistry by the audio id rather than by an id
      // of its own, so it depends on that same audio entry.
      val scorerModelPath = ScorerRegistry.getScorer(sentenceRepetition.audio_id, assetMap)
        ?.localFileName ?: error(
        "SentenceRepetitionLessonData required scorerModelPath was null"
      )

      val activityId = activity.getActivityIdString()
      val activityType = activity.getActivityTypeValue()
      val activityCategory = activity.getCategoryValue()
      val audioId = sentenceRepetition.audio_id
      val scorableSentence = ScorableSentence.create(
        sentenceRepetition.text,
        sentenceRepetition.spoken_text,
        scorerModelPath
      )
      // Tips are always null when built here, and the raw audio id is kept beside its resolved
      // path.
      return SentenceRepetitionLessonData(
        activityId = activityId,
        activityType = activityType,
        activityCategory = activityCategory,
        picturePath = picturePath,
        audioId = audioId,
        audioPath = audioPath,
        scorableSentence = scorableSentence,
        tips = null
      )
    }
  }
}
