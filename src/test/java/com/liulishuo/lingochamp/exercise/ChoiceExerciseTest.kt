package com.liulishuo.lingochamp.exercise

import answer.correctness.AnswerChecker
import app.event.EventDispatcher
import common.Logger
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.mcp.MCPData
import com.liulishuo.lingochamp.exercise.mcq.McqData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Choice types: the option the user taps is judged, and the verdict and its points reach the host. */
@RunWith(RobolectricTestRunner::class)
class ChoiceExerciseTest {
    private val options = listOf(Option(1, "cat", Option.OptionType.Text), Option(2, "dog", Option.OptionType.Text))

    private fun choose(option: String) = ExerciseHost.host(McqData(null, null, "Which one barks?", null, options, 2, null, null),
        ActivityDataType.MCQ, ActivityType.Enum.MULTI_CHOICE_QUESTION_1.value).apply { tap(option) }

    @Test
    fun multipleChoiceQuestion() {
        choose("dog").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(8f, viewEnd.score)
        }
        choose("cat").run {
            assertFalse(AnswerChecker.isCorrect(answer))
            assertEquals(0f, viewEnd.score)
        }
    }

    @Test
    fun pictureChoice() {
        fun pick(option: String) = ExerciseHost.host(MCPData(ExerciseHost.wav("q.wav"), options, 1, null, null),
            ActivityDataType.MCP, ActivityType.Enum.MULTI_CHOICE_PICTURE_1.value).apply { tap(option) }
        pick("cat").run {
            assertTrue(AnswerChecker.isCorrect(answer))
            assertEquals(5f, viewEnd.score)
        }
        pick("dog").run {
            assertFalse(AnswerChecker.isCorrect(answer))
            assertEquals(0f, viewEnd.score)
        }
    }

    /** An open exercise screen records each action posted once; once closed, it records none. */
    @Test
    fun openScreenRecordsActionsOnceAndClosedScreenNone() {
        val screen = Robolectric.buildActivity(ExerciseHost::class.java).setup()
        Logger.init(RuntimeEnvironment.getApplication(), true, true, null)
        fun recorded(): List<String> {
            ShadowLog.clear()
            EventDispatcher.postEvent("click_audio_play", null)
            return ShadowLog.getLogsForTag("UmsManager").map { it.msg }.filter { "click_audio_play" in it }
        }
        assertEquals(1, recorded().size)
        screen.pause().stop().destroy()
        assertEquals(emptyList<String>(), recorded())
    }
}
