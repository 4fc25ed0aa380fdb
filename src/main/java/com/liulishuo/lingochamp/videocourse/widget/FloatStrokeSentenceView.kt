/*
 * Shows the English text of the video sentence that matches a player position, drawn through a
 * StrokeTextView. Assigning sentenceList copies and sorts the sentences by start time and shows
 * the first one. updateSentence, also called from the player's error callback, then chooses the
 * sentence for a position shifted by offset. Unlike the detail view it has no localized line and
 * no tappable words.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import com.liulishuo.ui.widget.StrokeTextView

class FloatStrokeSentenceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), VideoCoursePlayer.ErrorListener {

    /**
     * Added to each sentence's start time before it is compared with the player position.
     */
    var offset: Int = 0
    var courseId: String = ""

    var sentenceList: List<VideoSentenceModel> = arrayListOf()
        set(value) {
            // Sorting a copy keeps the caller's list intact, and findLast in updateSentence needs
            // ascending start times: starts 0, 1500, 4000 with offset 500 and millis 2100 select
            // 1500, since 2000 < 2100 but 4500 is not.
            val sortedList = ArrayList(value)
            if (sortedList.size > 1) {
                sortedList.sortWith(FloatSentenceStartComparator())
            }
            field = sortedList
            setEnText(sortedList.firstOrNull()?.text)
        }
    private val sentenceEn: StrokeTextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        LayoutInflater.from(context).inflate(VideoCourseLayouts.view_float_stroke_sentence, this)

        sentenceEn = findViewById(ViewIds.tv_sentence_en)
    }

    private fun setEnText(text: String?) {
        sentenceEn.setStrokeText(text)
    }

    override fun onError(player: VideoCoursePlayer, millis: Int) {
        updateSentence(millis)
    }

    fun updateSentence(millis: Int) {
        // The last sentence whose shifted start lies before the position, else the first one
        val sentence = sentenceList.findLast { (it.startAtMs + offset) < millis }
                ?: sentenceList.firstOrNull()

        // Only an empty list leaves the shown text untouched.
        if (sentence == null) {
            return
        }

        setEnText(sentence.text ?: "")
    }

    class FloatSentenceStartComparator : Comparator<VideoSentenceModel> {

        override fun compare(o1: VideoSentenceModel, o2: VideoSentenceModel): Int {
            return compareValues(o1.startAtMs, o2.startAtMs)
        }
    }
}
