/*
 * Brings the recording controls and the scrolling subtitle to the fragment's current sentence
 * index once processing succeeds. The control view gets the index first; then the subtitle list is
 * refreshed from the course sentences and process state and scrolled to that sentence.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import app.scoring.ScorerProcessResult
import com.liulishuo.lingochamp.videocourse.recorder.SentenceRecordTask
import com.liulishuo.lingochamp.videocourse.recorder.VCRecordControlView

internal class OnProcessSuccessAction(
    private val recordControlView: VCRecordControlView<SentenceRecordTask, ScorerProcessResult>,
    private val fragment: VideoCourseProcessFragment
) : () -> Unit {
    override fun invoke() {
        recordControlView.setSentenceIndex(fragment.sentenceIndex)
        fragment.sentenceScrollSubtitle.apply {
            updateSentences(
                fragment.courseModel.sententces,
                fragment.processState,
                fragment.sentenceIndex
            )
            // Scrolling comes after updateSentences, so the index refers to the refreshed list.
            scrollToItem(fragment.sentenceIndex)
        }
    }
}
