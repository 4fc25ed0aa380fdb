/*
 * Decides whether a recorded answer counts as correct by branching on its activity type and
 * reading the matching result. The extension function does the work, and the object only forwards
 * to it, so both always agree. Each decision is logged under TAG before it is returned.
 */
package answer.correctness

import com.liulishuo.core_course.ActivityType.Enum.*
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel

import common.Logger

fun AnswerModel.isCorrect(): Boolean {
  // Branches are tried top to bottom, so the timeout check wins over every type.
  fun checkType(answerModel: AnswerModel): Boolean {
    val type = answerModel.activityType
    return when {
      answerModel.isTimeout -> false
      type == PRESENTATION_TYPE.value || type == PRES_AUDIO.value || type == PRES_VIDEO.value || type == PRES_READING.value -> true
      // Open questions are never marked correct, whatever they hold.
      type == OPEN_QUESTION.value -> false
      // A missing result is null, and null == true is false, so absent data counts as wrong.
      type == MULTI_CHOICE_QUESTION_5.value -> answerModel.boolMatching?.correct == true
      type == MULTI_CHOICE_QUESTION_4B.value -> answerModel.numberMatching?.correct == true
      type == MULTI_CHOICE_PICTURE_1.value
          || type == MULTI_CHOICE_PICTURE_2.value
          || type == MULTI_CHOICE_PICTURE_3.value
          || type == MULTI_CHOICE_QUESTION_1.value
          || type == MULTI_CHOICE_QUESTION_2.value
          || type == MULTI_CHOICE_QUESTION_3.value
          || type == MULTI_CHOICE_QUESTION_6.value
          || type == MULTI_CHOICE_QUESTION_1A.value
          || type == MULTI_CHOICE_QUESTION_2A.value
          || type == MULTI_CHOICE_QUESTION_4A.value
          || type == MULTI_CHOICE_QUESTION_6A.value
      -> answerModel.multiChoiceQuestion?.correct == true
      type == CLICK_AND_DRAG.value -> answerModel.clickAndDrag?.correct == true
      // Scores must be strictly above 70. For example, 70 gives false and 70.5 gives true, and a
      // missing result scores 0.
      type == SENTENCE_REPETITION.value -> (answerModel.sentenceRepetition?.score ?: 0f) > 70f
      type == ORAL_READING.value -> (answerModel.oralReading?.score ?: 0f) > 70f
      type == ROLE_PLAY.value -> (answerModel.rolePlay?.score ?: 0f) > 70f
      // `?: false` gives the same result as `== true` above: a null result is wrong.
      type == AUDIO_MATCHING.value -> answerModel.audioMatching?.correct ?: false
      type == TEXT_SEQUENCE.value -> answerModel.textSequence?.correct ?: false
      type == DICTATION.value -> answerModel.dictation?.correct ?: false
      type == CLOZE.value -> answerModel.cloze?.correct ?: false
      type == LOCATING.value -> answerModel.locating?.correct ?: false
      type == SENTENCE_FRAGMENTS.value -> answerModel.evteLin?.correct ?: false
      type == MULTI_CHOICE_QUESTION_7.value -> answerModel.multiChoiceQuestion7?.correct ?: false
      type == SPOT_ERRORS.value -> answerModel.spotErrors?.correct ?: false
      else -> throw IllegalStateException("No such activity type ${answerModel.activityType}")
    }
  }

  // `also` logs the result and then returns it unchanged. An unknown type throws before anything
  // is logged.
  return checkType(this).also {
    Logger.d(TAG, "dz[answer model isCorrect type:%d, correct:%s]", activityType, it)
  }
}

private const val TAG = "AnswerModel"

/** The name the callers reach [isCorrect] by. */
object AnswerChecker {
  @JvmStatic
  fun isCorrect(answer: AnswerModel): Boolean = answer.isCorrect()
}
