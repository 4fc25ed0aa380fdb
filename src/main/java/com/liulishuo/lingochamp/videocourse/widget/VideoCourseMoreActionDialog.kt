/*
 * Builds a "more actions" menu for video-course screens whose entries (share, report, delete)
 * depend on the source the dialog was opened from and on the state of the attached course or work
 * model. A copy of the caller's analytics map is extended with source-specific keys in onCreate,
 * then shared by every action for its tracking and for the report screen. Delete opens a
 * confirmation that, per source, calls the server, clears local database rows or removes a pending
 * upload. Results are announced with a toast and an EventBus event.
 */
package com.liulishuo.lingochamp.videocourse.widget

import com.liulishuo.lingochamp.videocourse.utils.VideoShareUtil
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.analytics.LcEventTracker as EventTracker
import app.analytics.UmsManager
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.content.CourseDeletedEvent
import app.content.UploadDeletedEvent
import app.content.VideoWorkIdParam
import com.liulishuo.center.model.SocialShareCampaign
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.lingochamp.videocourse.DialogIds
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.ui.dialog.DialogActionModel
import com.liulishuo.ui.dialog.MoreActionDialog
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.utils.tryShowFromContext
import com.liulishuo.video_course.VideoWorkInfoModel
import com.liulishuo.video_course.content.State
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper
import java.util.ArrayList
import java.util.HashMap

/**
 * umsMap is copied into mUmsMap, so the keys added later in addCourseAndPositionParam never reach
 * the caller's map.
 */
class VideoCourseMoreActionDialog(
    private val mContext: Context,
    umsMap: HashMap<String, String>,
    var courseId: String,
    var source: MoreSource = MoreSource.UNKNOWN,
    var socialSource: SocialShareSource = SocialShareSource.UNKNOWN
) : MoreActionDialog(mContext) {

    /**
     * Read by getActionList to decide whether share and report are offered for LEARN_VIDEO. Set it
     * before the list is built.
     */
    var videoCourseModel: VideoCourseItemModel? = null
    /**
     * Used for VC_WORK sharing and tracking, for VC_WORK local cleanup, and as the source of the
     * upload id for VC_WORK_UPLOAD_FAILED.
     */
    var mVideoWorkModel: VideoWorkInfoModel? = null
    private val mUmsMap = HashMap<String, String>().apply { putAll(umsMap) }

    /**
     * The list order is the on-screen order. For example, VC_LIBRARY gives [share, report], an
     * active LEARN_VIDEO gives [share, delete, report], and any unlisted source gives an empty
     * list.
     */
    override fun getActionList(): ArrayList<DialogActionModel> {
        val ret = arrayListOf<DialogActionModel>()
        when (source) {
            MoreSource.VC_LIBRARY, MoreSource.VC_COURSE_DETAIL -> {
                ret.add(buildMoreCourseShare())
                ret.add(buildMoreReport())
            }
            MoreSource.VC_COURSE_PROCESS -> {
                ret.add(buildMoreReport())
            }
            MoreSource.VC_WORK_UPLOAD_FAILED -> {
                ret.add(buildMoreDelete())
                ret.add(buildMoreReport())
            }
            MoreSource.VC_WORK -> {
                // The state is compared as a string against enum names. With no work model the
                // check passes, but the let below adds nothing, leaving only delete.
                if (mVideoWorkModel?.videoCourseInfo?.state != State.DISCARD_STATE.name && mVideoWorkModel?.videoCourseInfo?.state != State.REVOKE_STATE.name) {
                    mVideoWorkModel?.let {
                        ret.add(DialogActionModel(DialogIds.share, "", AppContext.getString(R.string.vc_share), {
                            dismiss()
                            UmsManager.instance.recordAction("click_share",mUmsMap)
                            VideoShareUtil.shareWorkVideo(
                                    context,
                                    it,
                                    false,
                                    mUmsMap,
                                    sharedSource = socialSource.model
                            )
                        }))
                    }
                }
                ret.add(buildMoreDelete())
            }
            MoreSource.LEARN_VIDEO -> {
                ret.add(buildMoreDelete())
                // A null videoCourseModel makes both comparisons true, so share and report are
                // still offered. Index 0 puts share ahead of the delete already added.
                if (videoCourseModel?.state != State.DISCARD_STATE && videoCourseModel?.state != State.REVOKE_STATE) {
                    ret.add(0, buildMoreCourseShare())
                    ret.add(buildMoreReport())
                }
            }
            else -> {
            }
        }
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the tracking keys are in mUmsMap before any action
        // click can read the map.
        addCourseAndPositionParam()
    }

    /**
     * Only the four listed sources get extra keys. For VC_WORK, a missing work model or work id
     * records video_work_id as an empty string.
     */
    private fun addCourseAndPositionParam() {
        when (source) {
            MoreSource.VC_COURSE_DETAIL -> {
                mUmsMap["course_id"] = courseId
                mUmsMap["position"] = "detail"
            }
            MoreSource.VC_COURSE_PROCESS -> {
                mUmsMap["course_id"] = courseId
                mUmsMap["position"] = "process"
            }
            MoreSource.VC_WORK -> {
                mUmsMap["course_id"] = courseId
                mUmsMap["video_work_id"] = mVideoWorkModel?.videoWork?.id ?: ""
            }
            MoreSource.VC_WORK_UPLOAD_FAILED -> {
                mUmsMap["course_id"] = courseId
                mUmsMap["position"] = "video_work"
                mUmsMap["page_name"] = "lingovideo"
                mUmsMap["category"] = "lingovideo"
            }
            else -> {
            }
        }
        // The ShareClick event is sent on every creation, whatever the source, even when the menu
        // holds no share entry.
        EventTracker.instance.trackEvent(
                "ShareClick",
                mapOf(
                        "share_source" to socialSource.name,
                        "share_style" to "popup",
                        "share_campaign" to SocialShareCampaign.Lingovideo_report.value
                )
        )
    }

    private fun buildMoreCourseShare(): DialogActionModel {
        // Shares the course identified by courseId. The dialog is dismissed before the share flow
        // starts.
        return DialogActionModel(DialogIds.share, "", AppContext.getString(R.string.vc_share), {
            dismiss()
            UmsManager.instance.recordAction("click_share",mUmsMap)
            VideoShareUtil.shareVideoCourse(
                    context,
                    courseId,
                    false,
                    mUmsMap,
                    sharedSource = socialSource.model
            )
        })
    }

    private fun buildMoreDelete(): DialogActionModel {
        return DialogActionModel(DialogIds.delete, "", AppContext.getString(R.string.vc_delete), {
            dismiss()
            deleteAction()
        })
    }

    private fun buildMoreReport(): DialogActionModel {
        return DialogActionModel(DialogIds.report, "", AppContext.getString(R.string.vc_report), {
            dismiss()
            UmsManager.instance.recordAction("click_report", mUmsMap)
            // The report screen receives the source and the extended analytics map, so the report
            // is tagged the same way as this dialog's events.
            MoreReportActivity.start(context, source, mUmsMap)
        })
    }

    private fun deleteAction() {
        // The deletion only starts once the user confirms here. What is deleted is chosen by
        // source when that button is pressed, not when the menu was built.
        val dialog = AlertDialog.Builder(mContext)
                .setTitle(R.string.deleteTitle)
                .setMessage(R.string.deleteMessage)
                // The negative button performs the deletion, the positive one only closes
                .setNegativeButton(R.string.deleteConfirm) { _, _ ->
                    when (source) {
                        MoreSource.LEARN_VIDEO -> {
                            // courseId is sent as the learn-record identifier. On success,
                            // CourseDeletedEvent tells subscribers to refresh.
                            VideoCourseApi.impl.deleteLearnRecord(courseId)
                                    .observeOn(RxSchedulers.ioToMain())
                                    .compose(ProgressDialogTransformer<BaseResponseModel>(context))
                                    .subscribe { _, throwable ->
                                        if (throwable == null) {
                                            EventBus.getDefault().post(CourseDeletedEvent())
                                            ToastHelper.show(context, R.string.deleteSuccess)
                                        } else {
                                            ToastHelper.show(context, R.string.deleteFailed)
                                        }
                                    }
                        }
                        MoreSource.VC_WORK -> {
                            // courseId is passed as the video-work identifier.
                            VideoCourseApi.impl.deleteVideoWork(courseId)
                                    .map {
                                        // The local dub-state and sentence-record rows are removed
                                        // only after the server call succeeds, because map runs on
                                        // the success value. The step is skipped if the model or
                                        // its course id is null. An exception thrown here reaches
                                        // the subscriber and shows the failure toast.
                                        mVideoWorkModel?.let { model ->
                                            model.videoCourseInfo?.id?.let { id ->
                                                VideoCourseDB.getDatabase().dubStateDao().deleteByVideoCourseId(id)
                                                VideoCourseDB.getDatabase().sentenceRecordDao().deleteByVideoCourseId(id)
                                            }
                                        }
                                        it
                                    }
                                    .observeOn(RxSchedulers.ioToMain())
                                    .compose(ProgressDialogTransformer<BaseResponseModel>(context))
                                    .subscribe { _, throwable ->
                                        if (throwable == null) {
                                            // The event carries courseId, the same value that was
                                            // deleted on the server.
                                            EventBus.getDefault().post(VideoWorkIdParam(courseId))
                                            ToastHelper.show(context, R.string.deleteSuccess)
                                        } else {
                                            ToastHelper.show(context, R.string.deleteFailed)
                                        }
                                    }
                        }
                        MoreSource.VC_WORK_UPLOAD_FAILED -> {
                            // This deletion is local only, running on the io scheduler. A missing
                            // upload id falls back to 0. If no row matches, the Completable still
                            // completes, so the success toast and event appear anyway.
                            Completable.create { emitter ->
                                val dao = VideoCourseDB.getDatabase().workUploadDao()
                                val model = dao.getById(mVideoWorkModel?.videoWork?.uploadWorkId ?: 0)
                                if (model != null)
                                    VideoCourseDB.getDatabase().workUploadDao().delete(model)
                                emitter.onComplete()
                            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe({
                                        ToastHelper.show(context, R.string.deleteSuccess)
                                        EventBus.getDefault().post(UploadDeletedEvent())
                                    }) { throwable ->
                                        ToastHelper.show(context, R.string.deleteFailed)
                                        // Only this branch logs the error; the two server branches
                                        // just show the failure toast.
                                        VideoCourseLogger.error("VideoCourseMoreActionDialog", throwable, "Delete upload video failed")
                                    }
                        }
                        else -> {
                        }
                    }
                    // Dismiss and the click_delete record run right after the async work is
                    // started, without waiting for it to finish, and also for sources that delete
                    // nothing.
                    dismiss()
                    UmsManager.instance.recordAction("click_delete", mUmsMap)
                }
                .setPositiveButton(R.string.cancel) { _, _ ->
                    dismiss()
                }
                .create()
        // The confirmation is shown through mContext, the context given to the constructor.
        dialog.tryShowFromContext(mContext)
    }

    companion object {
        const val TAG = "VideoCourseMoreActionDialog"
    }
}
