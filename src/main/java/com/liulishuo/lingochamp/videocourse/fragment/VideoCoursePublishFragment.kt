package com.liulishuo.lingochamp.videocourse.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingochamp.videocourse.widget.VideoWorkUploadView
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.video_course.VideoWorkInfoModel

/**
 * The publish screen of one dubbed work: its course title and the state of its upload, with a
 * retry of a failed upload.
 */
class VideoCoursePublishFragment : BaseFragment() {

    companion object {
        // Set by the launchers just before the screen starts (the work is not put in the bundle).
        private var pendingWorkInfo: VideoWorkInfoModel? = null

        fun setWorkInfo(workInfo: VideoWorkInfoModel) {
            pendingWorkInfo = workInfo
        }

        fun createDefaultWorkInfo(): VideoWorkInfoModel = pendingWorkInfo ?: VideoWorkInfoModel()

        fun newInstance(
            workInfo: VideoWorkInfoModel,
            fromSource: String?,
            localVideoPath: String? = null,
            localVttPath: String? = null,
            category: String = "",
            level: String = ""
        ) = VideoCoursePublishFragment().apply {
            this.workInfo = workInfo
            arguments = Bundle().apply {
                putString("from_source", fromSource)
                putString("extra_local_video_path", localVideoPath)
                putString("extra_local_vtt_path", localVttPath)
                putString("category", category)
                putString("level_id", level)
            }
        }

        /** A work opened from a course's rank list, with its local video and whether it plays on opening. */
        fun newInstance(workInfo: VideoWorkInfoModel, fromSource: String?, localVideoPath: String?, autoPlay: Boolean) =
            newInstance(workInfo, fromSource, localVideoPath).apply { requireArguments().putBoolean("extra_auto_play", autoPlay) }
    }

    private var workInfo: VideoWorkInfoModel = createDefaultWorkInfo()

    override val layoutRes: Int get() = R.layout.fragment_video_course_publish

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).text = workInfo.videoCourseInfo.title
        view.findViewById<VideoWorkUploadView>(R.id.vc_publish_upload_view).apply {
            videoWorkInfoModel = workInfo
            retryCallback = { workInfo.workReportModel?.let { UploadVideoWork.startUpload(it.id) } }
        }
    }
}
