package com.liulishuo.lingochamp.exercise

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import answer.correctness.AnswerChecker
import com.liulishuo.core_course.ActivityType
import com.liulishuo.core_course.PBCompActivity
import com.liulishuo.core_course.SpotErrors
import com.liulishuo.lingochamp.R
import com.liulishuo.lingochamp.exercise.base.data.ActivityData.ActivityDataType
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.base.entity.VacanciesSentence
import com.liulishuo.lingochamp.exercise.base.entity.view.WordEditText
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout.Item
import com.liulishuo.lingochamp.exercise.dicatation.DictationData
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinData
import com.liulishuo.lingochamp.exercise.locating.LocatingData
import com.liulishuo.lingochamp.exercise.match.MatchData
import com.liulishuo.lingochamp.exercise.match.widget.SwipeAudioCard
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexData
import com.liulishuo.lq.Activity
import com.liulishuo.lq.ActivityContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Match, locating, spot-error, sentence-fragment and dictation types: the answer given through the fragment's views is judged and reaches the host. */
@RunWith(RobolectricTestRunner::class)
class ExerciseTypesBTest {
    private fun ExerciseHost.judged(right: Boolean, score: Float) {
        awaitAnswers()
        assertEquals(right, AnswerChecker.isCorrect(answer))
        assertEquals(score, viewEnd.score)
    }

    @Test
    fun match() {
        fun View.card(): SwipeAudioCard? = this as? SwipeAudioCard ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).card() } }
        fun ExerciseHost.cardPlaying() = ((fragment.view?.card()?.getChildAt(0) as ImageView?)?.drawable as? AnimationDrawable)?.isRunning == true
        // an audio option: its card plays the option's sound (its playing animation runs) before the answer
        fun say(word: String) = ExerciseHost.host(MatchData(Option(1, "cat", Option.OptionType.Audio, audioPath = ExerciseHost.wav("o.wav")),
            true, ExerciseHost.wav("m.wav"), null, ""), ActivityDataType.MATCH, ActivityType.Enum.AUDIO_MATCHING.value) {
            val until = System.currentTimeMillis() + 180_000
            while (!cardPlaying()) if (System.currentTimeMillis() < until) ExerciseHost.idle(50) else throw AssertionError("the option's card never played its sound (waited 3 min)")
            ExerciseHost.idle()
        }.apply { tap(word) }
        say("Yes").judged(true, 8f)
        say("No").judged(false, 0f)
    }

    @Test
    fun locating() {
        fun locate(sentence: String) = ExerciseHost.host(
            LocatingData(listOf(Item(0, true, true, "Hello."), Item(1, false, true, "Goodbye.")), 1,
                hashMapOf(0 to "Hello.", 1 to "Goodbye."), ExerciseHost.wav("l.wav"), null, null),
            ActivityDataType.LOCATING, ActivityType.Enum.LOCATING.value).apply { ExerciseHost.idle(); tap(sentence); tap("Submit") }
        locate("Goodbye.").judged(true, 10f)
        locate("Hello.").judged(false, 0f)
    }

    @Test
    fun spotError() {
        fun spot(vararg words: String) = ExerciseHost.host(
            RentaDexData(hashMapOf(0 to arrayListOf(0, 1, 2)), hashMapOf(1 to "goes"),
                arrayListOf(Item(0, false, false, "She"), Item(1, false, false, "go"), Item(2, false, false, "home"))),
            ActivityDataType.SPOT_ERROR, ActivityType.Enum.SPOT_ERRORS.value).apply { ExerciseHost.idle(); words.forEach(::tap); tap("Submit") }
        spot("go").judged(true, 20f)
        spot("She", "home").judged(false, 0f)
    }

    @Test
    fun spotErrorDataPicksFiveErrorsAfterAnErrorFreeParagraph() {
        // a title paragraph without errors, then two paragraphs of three errors each
        fun stem(text: String, error: String? = null) = SpotErrors.Stem.Builder().text(text).error(error).build()
        fun paragraph(vararg stems: SpotErrors.Stem) = SpotErrors.Paragraph.Builder().stems(stems.toList()).build()
        val spotErrors = SpotErrors.Builder().paragraphs(listOf(paragraph(stem("Lunch")),
            paragraph(stem("She"), stem("go", "goes"), stem("to", "too"), stem("work", "works")),
            paragraph(stem("He"), stem("eat", "eats"), stem("an", "a"), stem("apples", "apple")))).build()
        val activity = Activity.Builder().content(ActivityContent.Builder()
            .comprehension(PBCompActivity.Builder().spot_errors(spotErrors).build()).build()).build()
        var data: RentaDexData? = null
        Thread { data = RentaDexData.create(activity, emptyMap()) }.apply { isDaemon = true; start(); join(180_000) }
        assertEquals(5, (data ?: throw AssertionError("the spot-error data never came (waited 3 min)")).answerIndexes.size)
    }

    @Test
    fun sentenceFragments() {
        fun order(inOrder: Boolean) = ExerciseHost.host(
            EvteLinData(arrayListOf("I", "am", "here"), arrayListOf(2, 0, 1), "I am here", null, null),
            ActivityDataType.SENTENCE_FRAGMENTS, ActivityType.Enum.SENTENCE_FRAGMENTS.value).apply {
            ExerciseHost.idle()
            // A drag can't be simulated: the chunks are put in place as the layout's drag release does (remove, re-add at the drop index).
            val chunks = fragment.requireView().findViewById<ViewGroup>(R.id.sentence_layout)
            val views = (0 until chunks.childCount).map(chunks::getChildAt).sortedBy { (it.tag as Int) * (if (inOrder) 1 else -1) }
            views.forEach { chunks.removeView(it); chunks.addView(it) }
            tap("Submit")
        }
        order(true).judged(true, 10f)
        order(false).judged(false, 0f)
    }

    @Test
    fun dictation() {
        fun write(word: String) = ExerciseHost.host(
            DictationData(listOf(VacanciesSentence(listOf(VacanciesSentence.Stem("I", false), VacanciesSentence.Stem("am", true)), ExerciseHost.wav("d.wav"))), ""),
            ActivityDataType.DICTATION, ActivityType.Enum.DICTATION.value).apply {
            ExerciseHost.idle()
            fun blank(v: View): WordEditText? = v as? WordEditText
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { blank(g.getChildAt(it)) } }
            blank(fragment.requireView())!!.setText(word)
            ExerciseHost.idle()
            tap("Submit")
        }
        write("am").judged(true, 5f)
        write("is").judged(false, 4f)
    }
}
