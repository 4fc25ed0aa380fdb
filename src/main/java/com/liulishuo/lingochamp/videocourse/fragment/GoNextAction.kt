/*
 * Handles a merged recording result. It hides the recording controls and the merge view, sets the
 * fragment's process state to BUFFERED, and passes the merged video and subtitle file paths to the
 * hosting activity for publishing.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseProcessActivity
import com.liulishuo.lingochamp.videocourse.model.MergeResultModel
import com.liulishuo.lingochamp.videocourse.recorder.SentenceRecordTask
import com.liulishuo.lingochamp.videocourse.recorder.VCRecordControlView
import com.liulishuo.lingochamp.videocourse.utils.ProcessState
import app.scoring.ScorerProcessResult

internal class GoNextAction(
    private val fragment: VideoCourseProcessFragment,
    private val thisApply: VCRecordControlView<SentenceRecordTask, ScorerProcessResult>
) : (MergeResultModel) -> Unit {
    override fun invoke(result: MergeResultModel) {
        fragment.recordControlView.visibility = View.GONE
        fragment.mergeView.visibility = View.GONE
        fragment.processState = ProcessState.BUFFERED
        (thisApply.context as? VideoCourseProcessActivity)?.apply {
            publishWork(
                fragment.courseModel,
                result.videoPath,
                result.vttPath
            )
        }
    }
}
