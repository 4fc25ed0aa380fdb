package com.liulishuo.lingochamp.exercise

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.present.Pic
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.VideoClip
import com.liulishuo.lingochamp.exercise.present.data.PicClip
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Presentations: the content is shown and its audio or video played, and the user's Submit or Next past
 * the last clip ends it at the host, with no answer to judge.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationExerciseTest {
    @Test
    fun readingEndsAtTheHostOnSubmit() {
        val data = PresentReadingData("a1", 1, "A new neighbour", "Tom lives next door.", null, ExerciseHost.wav("p.wav"))
        val host = ExerciseHost.host(data, ActivityDataType.PRESENT_READING, ActivityType.Enum.PRESENT_PRACTICE.value)
        assertEquals(null, host.answers)
        host.tap("Submit")
        assertEquals(emptyList<Any>(), host.answers)
        assertEquals(0f, host.viewEnd.score)
    }

    private fun ExerciseHost.await(name: String, what: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!what())
            if (System.currentTimeMillis() < until) ExerciseHost.idle(200) else throw AssertionError("$name never came (waited 3 min)")
    }

    @Test
    fun pictureShowsWithItsPassagePlaysItsClipAndEndsOnNext() {
        val clip = PicClip("c1", ExerciseHost.wav("c1.wav"), ScorableSentence.empty(), emptyList())
        val data = PresentPicLessonData("a2", 1, 1, R.layout.df6a, Gravity.CENTER, "Tom has a dog.",
            listOf(Pic("p1", ExerciseHost.wav("p1.png"), false)), listOf(clip), null)
        val host = ExerciseHost.host(data, ActivityDataType.PRESENT_PIC, ActivityType.Enum.PRES_AUDIO.value)
        val view = host.fragment.requireView()
        assertNotNull(view.findViewById<ImageView>(R.id.pic_slot_1).drawable)
        assertEquals("Tom has a dog.", view.findViewById<TextView>(R.id.pic_slot_2).text.toString())
        // the clip plays, then the microphone opens: the (silent) take is scored and kept as the clip's answer
        host.await("the clip's scored take (event 2/2)") { host.events.any { it.action == 2 && it.flag == 2 } }
        view.findViewById<View>(R.id.nextButton).performClick()
        val answer = host.awaitAnswers().single() as AnswerModel
        assertEquals("c1", answer.presentation.sentenceId)
        assertEquals(1, answer.presentation.rawScores.size)
        assertEquals(0f, host.viewEnd.score)
    }

    @Test
    fun videoPlaysWholeThenItsClipAndEndsOnNext() {
        val clip = VideoClip("c1", 300, 700, ScorableSentence.empty())
        val data = PresentVideoLessonData("a3", 1, 1, ExerciseHost.wav("v.mp4", 1000),
            mutableListOf(PresentVideoLessonData.placeHolderClip, clip), null, "Watch how Tom greets.", null, null)
        val host = ExerciseHost.host(data, ActivityDataType.PRESENT_VIDEO, ActivityType.Enum.PRESENT_VIDEO.value)
        val view = host.fragment.requireView()
        host.await("the video's explanation") { view.findViewById<View>(R.id.pre_video_explain).visibility == View.VISIBLE }
        assertEquals("Watch how Tom greets.", view.findViewById<TextView>(R.id.explain_content).text.toString())
        view.findViewById<View>(R.id.nextButton).performClick()
        host.await("the clip's played event (1/2)") { host.events.any { it.action == 1 && it.flag == 2 } }
        view.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(emptyList<Any>(), host.awaitAnswers())
        assertEquals(0f, host.viewEnd.score)
        // both the whole video and the clip (300 to 700 ms of it) played, and the guides showed, without an error
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    /** Back from the clip, the whole video shows again with its speed switch and the switch's tip, without an error. */
    @Test
    fun backFromTheClipShowsTheWholeVideoAndItsSpeedTipAgain() {
        val clip = VideoClip("c1", 300, 700, ScorableSentence.empty())
        val data = PresentVideoLessonData("a3", 1, 1, ExerciseHost.wav("v.mp4", 1000),
            mutableListOf(PresentVideoLessonData.placeHolderClip, clip), null, "Watch how Tom greets.", null, null)
        val host = ExerciseHost.host(data, ActivityDataType.PRESENT_VIDEO, ActivityType.Enum.PRESENT_VIDEO.value)
        val view = host.fragment.requireView()
        host.await("the video's explanation") { view.findViewById<View>(R.id.pre_video_explain).visibility == View.VISIBLE }
        view.findViewById<View>(R.id.nextButton).performClick()
        host.await("the clip's played event (1/2)") { host.events.any { it.action == 1 && it.flag == 2 } }
        view.findViewById<View>(R.id.prevButton).performClick()
        host.await("the speed tip shown again, or an error") {
            ShadowToast.getTextOfLatestToast() != null || view.findViewById<View>(R.id.speedTip).visibility == View.VISIBLE
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
