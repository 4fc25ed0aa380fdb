/*
 * Feeds subtitle sentences to SubtitleVH rows. Each row is given the display language, the
 * playback process state, whether it is the last sentence and whether it is the current one. Click
 * callbacks are handed over when a holder is created, while language, state and current index are
 * read at bind time. Only updateSentences redraws; the other setters show only after a later
 * rebind.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceModel
import com.liulishuo.lingochamp.videocourse.utils.ProcessState
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView.SubTitleLanguage

internal class VideoSubtitleAdapter : RecyclerView.Adapter<SubtitleVH>() {
    /**
     * Handed to holders when they are created, so it must be set before the first rows are laid
     * out.
     */
    var wordClickHandler: ((String) -> Boolean)? = null

    private var currentIndex: Int = 0

    private var sentences: ArrayList<VideoSentenceModel> = ArrayList()

    private var subtitleListener: VideoCourseScrollSubtitleView.ClickCallback? = null
    private var language: SubTitleLanguage = SubTitleLanguage.BOTH
    private var processState: ProcessState = ProcessState.BUFFERING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleVH {
        return SubtitleVH(parent, subtitleListener, spokenClickHandler = wordClickHandler)
    }

    override fun onBindViewHolder(holder: SubtitleVH, position: Int) {
        // For example, with 5 sentences and currentIndex 2, row 4 is marked last and only row 2
        // gets hasScore.
        sentences[position]?.let { holder.bind(it, language, position == sentences.size - 1, processState , hasScore = position == currentIndex) }
    }

    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen, then
     * redraws every row.
     */
    fun updateSentences(list: List<VideoSentenceModel>, currentIndex: Int) {
        sentences.clear()
        sentences.addAll(list)
        this.currentIndex = currentIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sentences.size

    fun setProcessState(state: ProcessState) {
        this.processState = state
    }

    fun setSubtitleListener(listener: VideoCourseScrollSubtitleView.ClickCallback?) {
        subtitleListener = listener
    }

    fun setLanguage(language: SubTitleLanguage) {
        this.language = language
    }

}
