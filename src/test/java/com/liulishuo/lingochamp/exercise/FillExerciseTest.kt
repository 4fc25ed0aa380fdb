package com.liulishuo.lingochamp.exercise

import answer.correctness.AnswerChecker
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.fill.FillData
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ordering and fill types: the words the user taps into the gaps are judged, and the verdict reaches the host. */
@RunWith(RobolectricTestRunner::class)
class FillExerciseTest {
    private fun fill(vararg taps: String, countdownMillis: Long = 0): ExerciseHost {
        val words = listOf(ClickAndDragInfo.Word("I", false), ClickAndDragInfo.Word("am", true), ClickAndDragInfo.Word("here", true))
        val host = ExerciseHost.host(FillData(ClickAndDragInfo(words, emptyList(), arrayListOf("here", "am")), null, null),
            ActivityDataType.CLICK_AND_DRAG, ActivityType.Enum.CLICK_AND_DRAG.value, countdownMillis)
        taps.forEach(host::tap)
        return host
    }

    @Test
    fun clickAndDrag() {
        fill("am", "here", "Submit").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(10f, viewEnd.score)
        }
        fill("here", "am", "Submit").run {
            assertFalse(AnswerChecker.isCorrect(answer))
            assertEquals(0f, viewEnd.score)
        }
    }

    @Test
    fun theRightWordsLeftInPlaceWhenTheTimeRunsOutFail() {
        fill("am", "here", countdownMillis = 8000).run {
            awaitAnswers()
            assertTrue(answer.isTimeout && answer.clickAndDrag.correct)
            assertFalse(AnswerChecker.isCorrect(answer))
            assertEquals(0f, viewEnd.score)
        }
    }
}
