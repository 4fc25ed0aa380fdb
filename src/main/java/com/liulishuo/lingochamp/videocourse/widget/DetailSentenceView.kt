/*
 * Shows the video sentence that matches a player position, as English text with tappable words
 * and, for some interface languages, a localized line beneath it. Assigning sentenceList copies
 * and sorts the sentences by start time and shows the first one. updateSentence, also reached
 * through the player's error callback, then picks the sentence for a position shifted by offset.
 * Tapping a word opens its dictionary detail with the current courseId.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.liulishuo.pellelix.language.LCLanguage
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import com.liulishuo.ui.utils.DictTextClickAppender
import navigation.AppNavigator

class DetailSentenceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), VideoCoursePlayer.ErrorListener {

    /**
     * Added to each sentence's start time before it is compared with the player position.
     */
    var offset: Int = 0
    /**
     * Read when a word is tapped, not when the text is built, so a later change also reaches spans
     * already shown.
     */
    var courseId: String = ""

    var sentenceList: List<VideoSentenceModel> = arrayListOf()
        set(value) {
            // Copying leaves the caller's list in its own order, and ascending order is what lets
            // findLast in updateSentence pick the latest started sentence: starts 0, 2000, 5000
            // with millis 3000 choose the 2000 one.
            val sortedList = ArrayList(value)
            if (sortedList.size > 1) {
                sortedList.sortWith(SentenceStartComparator())
            }
            field = sortedList
            // An empty list blanks the English line and, where the localized line is shown, clears
            // it too.
            setEnText(sortedList.firstOrNull()?.text)
            setLocalText(sortedList.firstOrNull()?.localizedText)
        }
    val sentenceEn: TextView

    private val sentenceLocal: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(context).inflate(VideoCourseLayouts.view_detail_sentence, this)

        sentenceEn = findViewById(ViewIds.tv_sentence_en)
        sentenceLocal = findViewById(ViewIds.tv_sentence_local)
    }

    private fun setEnText(text: String?) {
        sentenceEn.text = DictTextClickAppender.appendClickSpans(text.orEmpty()) { word ->
            AppNavigator.getWordPlugin().openWordDetail(context, word, "PREMIUM_COURSE", courseId, "DICT_DETAIL")
            true
        }
        // Without a LinkMovementMethod a TextView does not deliver taps to clickable spans.
        sentenceEn.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setLocalText(text: String?) {
        // For an English interface, and below for an unsupported language, the localized line is
        // left as it was.
        if (LCLanguage.isEnglish()) {
            return
        }

        if (LCLanguage.isSupported()) {
            sentenceLocal.text = text
        }
    }

    override fun onError(player: VideoCoursePlayer, millis: Int) {
        updateSentence(millis)
    }

    fun updateSentence(millis: Int) {
        // The last sentence whose shifted start lies before the position, else the first one
        val sentence = sentenceList.findLast { (it.startAtMs + offset) < millis }
                ?: sentenceList.firstOrNull()

        // Only reached when the list is empty.
        if (sentence == null) {
            return
        }

        setEnText(sentence.text ?: "")
        setLocalText(sentence.localizedText)
    }

    class SentenceStartComparator : Comparator<VideoSentenceModel> {

        override fun compare(o1: VideoSentenceModel, o2: VideoSentenceModel): Int {
            return compareValues(o1.startAtMs, o2.startAtMs)
        }
    }
}
