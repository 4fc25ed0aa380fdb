package answer.correctness

import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel

/**
 * An answer is correct when the part it fills in (the one for its activity's kind) says so.
 * Spoken answers carry a score instead of a verdict, and an answer with no part is not correct.
 */
object AnswerChecker {
    @JvmStatic
    fun isCorrect(answer: AnswerModel): Boolean = with(answer) {
        boolMatching?.correct ?: numberMatching?.correct ?: multiChoiceQuestion?.correct
            ?: clickAndDrag?.correct ?: audioMatching?.correct ?: textSequence?.correct
            ?: dictation?.correct ?: cloze?.correct ?: locating?.correct ?: spotErrors?.correct
            ?: evteLin?.correct ?: multiChoiceQuestion7?.correct ?: false
    }
}
