/*
 * Implements the video-course plugin interface by forwarding each call to this module's
 * activities, dialogs, fragment factory, share helper or database. Most methods launch a screen
 * with their arguments unchanged. The two dialog methods differ in which id and MoreSource they
 * pass and whether a share source is given. getVideoReports supplies the list that
 * UploadVideoWork.recoverPendingUploads reads, and logout closes the video-course database.
 */
package com.liulishuo.lingochamp.videocourse

import android.content.Context
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.plugin.iml.IVideoCoursePlugin
import com.liulishuo.center.report.MoreSource
import com.liulishuo.lingochamp.videocourse.activity.AllVideoCourseActivity
import com.liulishuo.lingochamp.videocourse.activity.UserVideoWorkActivity
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseMainActivity
import com.liulishuo.lingochamp.videocourse.activity.VideoCoursePublishActivity
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.fragment.VideoRecordManagerFragment
import com.liulishuo.lingochamp.videocourse.utils.VideoShareUtil
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseMoreActionDialog
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.utils.tryShowFromContext
import com.liulishuo.video_course.UserVideoWorkResponseModel
import com.liulishuo.video_course.VideoWorkInfoModel
import java.util.HashMap

class VideoCoursePlugin : IVideoCoursePlugin {

    override fun openVideoWork(
        activity: BaseActivity,
        model: UserVideoWorkResponseModel?,
        fromSource: String
    ) {
        UserVideoWorkActivity.start(activity, model, fromSource)
    }

    override fun openVideoWorkInfo(
        activity: BaseActivity?,
        workVideo: VideoWorkInfoModel,
        courseId: String?,
        title: String?,
        source: String?,
        category: String,
        levelId: String
    ) {
        VideoCoursePublishActivity.launch(
            activity,
            workVideo,
            courseId,
            title,
            source,
            category,
            levelId
        )
    }

    override fun openVideoCourse(
        context: Context,
        courseId: String,
        umsMap: HashMap<String, String>
    ) {
        // Despite its name, this opens the share flow rather than an activity, with the boolean
        // fixed to false and the bulk-add share source.
        VideoShareUtil.shareVideoCourse(
            context,
            courseId,
            false,
            umsMap,
            sharedSource = SocialShareSource.LINGOVIDEO_BULK_ADD.model
        )
    }

    /**
     * Same as openAllVideoCourses; the flag is passed straight to the activity.
     */
    override fun setVideoCourseVisible(context: Context, visible: Boolean) {
        openAllVideoCourses(context, visible)
    }

    override fun createVideoFragment(from: String): VideoRecordManagerFragment {
        return VideoRecordManagerFragment.newInstance(from)
    }

    /**
     * Keyed by the video work's id and given a share source.
     */
    override fun submitVideoWork(context: Context, umsMap: HashMap<String, String>, model: VideoWorkInfoModel) {
        val dialog = VideoCourseMoreActionDialog(
            context, umsMap,
            model.videoWork.id,
            MoreSource.VC_WORK,
            SocialShareSource.LINGOVIDEO_VIDEO_WORK
        )
        // The model is set after construction and before the dialog is shown, so the dialog has it
        // when it opens.
        dialog.mVideoWorkModel = model
        dialog.tryShowFromContext(context)
    }

    override fun saveVideoWork(context: Context, umsMap: HashMap<String, String>, model: VideoWorkInfoModel) {
        // Keyed by the course id rather than the work id, with no share source, for the
        // upload-failed menu.
        val dialog = VideoCourseMoreActionDialog(
            context, umsMap,
            model.videoCourseInfo.id,
            MoreSource.VC_WORK_UPLOAD_FAILED
        )
        dialog.mVideoWorkModel = model
        dialog.tryShowFromContext(context)
    }

    fun openAllVideoCourses(context: Context, visible: Boolean) {
        AllVideoCourseActivity.start(context, visible)
    }

    /**
     * Only the database is closed; UploadVideoWork's in-memory subjects and attempt counts are
     * left as they are.
     */
    override fun logout() {
        VideoCourseDB.closeDatabase()
    }

    override fun openVideoPlayer(context: Context?, videoId: String, planId: String?, umsEntance: String?, KEY_UMS_PRODUCT: String?) {
        VideoCourseMainActivity.start(
            context,
            videoId,
            planId,
            umsEntance,
            KEY_UMS_PRODUCT
        )
    }

    override fun getVideoReports(): List<VideoCourseReportModel> {
        // A null result from the DAO becomes an empty list, so recoverPendingUploads takes its
        // success path and emits nothing.
        return VideoCourseDB.getDatabase().workUploadDao().all ?: emptyList()
    }

    override fun openVideoReport(context: Context, videoWorkId: String) {
        VideoCoursePublishActivity.launchFromMessage(context, videoWorkId)
    }
}
