package com.liulishuo.lingochamp.exercise

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import answer.correctness.AnswerChecker
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsView
import com.liulishuo.lingochamp.exercise.base.entity.WordStem
import com.liulishuo.lingochamp.exercise.bubble.BubbleData
import com.liulishuo.lingochamp.exercise.cloze.ClozeData
import com.liulishuo.lingochamp.exercise.cloze.widget.ClozeWordView.ClozeWord
import com.liulishuo.lingochamp.exercise.mca.Audio
import com.liulishuo.lingochamp.exercise.mca.MCAData
import com.liulishuo.lingochamp.exercise.number.NumberGridOptionData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceData
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceOption
import com.liulishuo.lingochamp.exercise.sequence.view.DragLinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import widget.OptionViewHolder

/** An answer given through each exercise's own views is judged, and the verdict reaches the host. */
@RunWith(RobolectricTestRunner::class)
class ExerciseTypesATest {
    private fun ExerciseHost.view(id: Int) = fragment.requireView().findViewById<View>(id)

    private fun ExerciseHost.click(view: View) = apply { view.performClick(); ExerciseHost.idle() }

    @Test
    fun multipleChoiceAudio() {
        fun pick(index: Int) = ExerciseHost.host(MCAData(emptyList(), ExerciseHost.wav("q.wav"),
            listOf(Audio("o1", ExerciseHost.wav("a.wav")), Audio("o2", ExerciseHost.wav("b.wav"))), 1, null, null, null),
            ActivityDataType.MCA, ActivityType.Enum.MULTI_CHOICE_QUESTION_6.value).apply {
            ExerciseHost.idle(4000)
            click((view(R.id.audioOptionsView) as AudioOptionsView).getChildAt(index)).awaitAnswers()
        }
        pick(1).run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(10f, viewEnd.score)
        }
        pick(0).run { assertFalse(AnswerChecker.isCorrect(answer)) }
    }

    @Test
    fun numberMatching() {
        val options = listOf("12", "20", "21").mapIndexed { i, n -> Option(i, n, Option.OptionType.Text) }
        fun pick(number: String) = ExerciseHost.host(NumberGridOptionData(options, "twenty", 1, ExerciseHost.wav("n.wav"), null, null),
            ActivityDataType.NUMBER, ActivityType.Enum.MULTI_CHOICE_QUESTION_4B.value).apply { tap(number); awaitAnswers() }
        pick("20").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(5f, viewEnd.score)
        }
        pick("12").run { assertFalse(AnswerChecker.isCorrect(answer)) }
    }

    @Test
    fun bubbles() {
        fun choose(vararg words: String) = ExerciseHost.host(BubbleData(listOf(WordStem("red", true), WordStem("blue", false),
            WordStem("green", true)), ExerciseHost.wav("b.wav"), null), ActivityDataType.BUBBLE,
            ActivityType.Enum.MULTI_CHOICE_QUESTION_7.value).apply { words.forEach(::tap); tap("Submit"); awaitAnswers() }
        choose("red", "green").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(10f, viewEnd.score)
        }
        choose("red").run { assertFalse(AnswerChecker.isCorrect(answer)) }
    }

    /** Up to a quarter of the blanks may be wrong: with two blanks, both must be wrong to fail. */
    @Test
    fun cloze() {
        fun fill(vararg words: String) = ExerciseHost.host(ClozeData(listOf(ClozeWord("I", false, false, listOf("I")),
            ClozeWord("am", true, false, listOf("is", "am")), ClozeWord("here", true, false, listOf("here", "there"))),
            listOf("am", "here"), null, null), ActivityDataType.CLOZE, ActivityType.Enum.CLOZE.value).apply {
            words.forEach { word ->
                click(listOf(R.id.cloze_option_00, R.id.cloze_option_01).map { view(it) as TextView }.single { it.text.toString() == word })
            }
            click(view(R.id.cloze_submit)).awaitAnswers()
        }
        fill("am", "here").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(10f, viewEnd.score)
        }
        fill("is", "there").run { assertFalse(AnswerChecker.isCorrect(answer)) }
    }

    /** Each blank offers only its own options: the first blank's third option is not left showing at the second. */
    @Test
    fun clozeBlankOffersOnlyItsOwnOptions() {
        ExerciseHost.host(ClozeData(listOf(ClozeWord("I", false, false, listOf("I")),
            ClozeWord("am", true, false, listOf("is", "am", "be")), ClozeWord("here", true, false, listOf("here", "there"))),
            listOf("am", "here"), null, null), ActivityDataType.CLOZE, ActivityType.Enum.CLOZE.value).run {
            fun shown() = listOf(R.id.cloze_option_00, R.id.cloze_option_01, R.id.cloze_option_02, R.id.cloze_option_03)
                .map { view(it) as TextView }.filter { it.visibility == View.VISIBLE }
            click(shown().single { it.text.toString() == "am" })
            assertEquals(setOf("here", "there"), shown().map { it.text.toString() }.toSet())
        }
    }

    /** The options come shuffled: the top one is dragged below the other where the order is not the wanted one. */
    @Test
    fun textSequence() {
        fun order(right: Boolean) = ExerciseHost.host(TextSequenceData(listOf(TextSequenceOption("first", 0),
            TextSequenceOption("second", 1)), null), ActivityDataType.TEXT_SEQUENCE, ActivityType.Enum.TEXT_SEQUENCE.value).apply {
            val top = (view(R.id.dragLayout) as DragLinearLayout).getChildAt(0)
            val holder = top.tag as OptionViewHolder
            if ((holder.textView.text.toString() == "first") != right) {
                val now = SystemClock.uptimeMillis()
                listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 3f * top.height, MotionEvent.ACTION_UP to 3f * top.height)
                    .forEach { (action, y) -> holder.dragHandle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, y, 0)) }
            }
            click(view(R.id.submitView)).awaitAnswers()
        }
        order(true).run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(20f, viewEnd.score)
        }
        order(false).run { assertFalse(AnswerChecker.isCorrect(answer)) }
    }
}
