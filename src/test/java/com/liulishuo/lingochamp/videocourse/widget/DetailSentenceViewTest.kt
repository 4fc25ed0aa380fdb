package com.liulishuo.lingochamp.videocourse.widget

import android.app.Activity
import android.os.Looper
import java.util.concurrent.TimeUnit
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.word.activity.WordHomeActivity
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A word tapped in a video's subtitle opens the word's pop-up detail through the word plugin; a video without subtitles shows no line. */
@RunWith(RobolectricTestRunner::class)
class DetailSentenceViewTest {

    @Test
    fun tappedSubtitleWordOpensItsDetail() {
        AppNavigator.registerPlugins()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DetailSentenceView(activity).apply { courseId = "v-201" }
        view.sentenceList = listOf(VideoSentenceModel(text = "Good morning, Tom"))

        val text = view.sentenceEn.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("Good", "morning", "Tom"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // a device has been up for longer than the word's double-tap window
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        spans[1].onClick(view.sentenceEn)

        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WordHomeActivity::class.java.name, detail.component!!.className)
        assertEquals("/word/detail?style=popup&word=morning&source=PREMIUM_COURSE&lessonId=v-201&position=DICT_DETAIL",
            detail.getStringExtra("BUNDLE_PAGE_ROUTE"))
        val page = Robolectric.buildActivity(WordHomeActivity::class.java, detail).setup().get()
        assertEquals(Lifecycle.State.RESUMED, page.lifecycle.currentState)
    }

    @Test
    fun videoWithoutSubtitlesShowsNoLine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = DetailSentenceView(activity)
        view.sentenceList = emptyList()
        view.updateSentence(0)
        assertEquals("", view.sentenceEn.text.toString())
    }

    @Test
    fun videoWithoutSubtitlesShowsNoFloatingLine() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FloatStrokeSentenceView(activity)
        view.sentenceList = emptyList()
        view.updateSentence(0)
        assertEquals("", view.findViewById<TextView>(ViewIds.tv_sentence_en).text.toString())
    }
}
