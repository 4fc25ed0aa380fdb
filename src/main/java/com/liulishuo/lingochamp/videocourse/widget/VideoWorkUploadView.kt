/*
 * Shows the upload status of one video work as a status label, an optional end icon and a bar that
 * is scaled from its left edge. Setting videoWorkInfoModel looks up the matching report by
 * uploadWorkId on an io thread. The report's status picks the starting failed or in-progress look.
 * Only after that lookup succeeds does the view subscribe to the upload's state subject for live
 * updates. Every subscription goes into compositeDisposable, which this view never disposes
 * itself.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.analytics.UmsManager
import app.appcontext.AppContext
import app.util2.setThrottledClickListener

import app.res.ColorRes2
import com.liulishuo.lingochamp.videocourse.DialogIds
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.UploadState
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.video_course.VideoWorkInfoModel

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import navigation.AppNavigator

import java.util.concurrent.TimeUnit

class VideoWorkUploadView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  init {
    // Inflating with this as root attaches the children to this view, which every later
    // findViewById relies on.
    LayoutInflater.from(context).inflate(VideoCourseLayouts.view_video_work_upload, this)
  }

  var videoWorkInfoModel: VideoWorkInfoModel? = null
    set(value) {
      field = value
      // Each assignment, including null or the same model, starts a new lookup, and earlier
      // subscriptions stay in compositeDisposable.
      loadUploadStatus()
    }

  var compositeDisposable = CompositeDisposable()

  private fun loadUploadStatus() {
    compositeDisposable.add(
        Single.create<VideoCourseReportModel> { emitter ->
          val courses = AppNavigator.getVideoCoursePlugin().getVideoReports()
          // If the model or its videoWork is null, the predicate is false for every report, so the
          // Single errors.
          val course = courses.find {
            videoWorkInfoModel?.videoWork?.let { workInfo ->
              it.id == workInfo.uploadWorkId
            } ?: false
          }
          // The subscriber does nothing on error, so a missing report leaves the view untouched
          // and no upload state is observed.
          course?.let(emitter::onSuccess) ?: emitter.tryOnError(IllegalStateException("not find the course"))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t, e ->
              if (e == null) {
                // status 1 shows the failed state, status 2 the progress state
                if (t.status == 1) {
                  showUploadFailed()
                } else if (t.status == 2) {
                  prepareProgress()
                }
                // Runs for any status once the report is found, so live updates can override the
                // starting look.
                observeUploadState()
              }
            }
    )
  }

  private fun observeUploadState() {
    // Falls back to id 0L when no work is set; events are delivered on the main thread.
    compositeDisposable.add(
        UploadVideoWork.getSubject(videoWorkInfoModel?.videoWork?.uploadWorkId ?: 0L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              // Any other state is ignored and keeps the current look.
              when (it.state) {
                UploadState.State.FAILED -> showUploadFailed()
                UploadState.State.UPLOADING -> updateProgress(it.progress, true)
                UploadState.State.SUCCESS -> showUploadSuccess()
                else -> {
                }
              }
            }
    )
  }

  var retryCallback: (() -> Unit)? = null

  private fun showUploadFailed() {
    VideoCourseLogger.info("VideoWorkUploadWidget", "bind upload failed")
    findViewById<FrameLayout>(ViewIds.fl_upload_container).visibility = View.VISIBLE
    findViewById<CustomFontTextView>(ViewIds.tv_upload_status).setText(StringIds.video_work_upload_failed)
    // Sets the bar to full width without animation, so the whole bar shows the failed background.
    updateProgress(100, false)
    setProgressDrawable(DialogIds.ic_upload_failed)
    findViewById<View>(ViewIds.v_upload_progress)?.setBackgroundResource(ColorRes2.upload_failed_background)
    // The retry listener exists only in the failed state; prepareProgress and showUploadSuccess
    // replace it with null.
    findViewById<View>(ViewIds.v_upload_progress).setThrottledClickListener {
      UmsManager.recordAction(
          "click_retry",
          mutableMapOf("page" to "1", "course_id" to (videoWorkInfoModel?.videoCourseInfo?.id ?: "")),
          "videowork_upload",
          "lingovideo"
      )
      UploadVideoWork.startUpload(videoWorkInfoModel?.videoWork?.uploadWorkId ?: 0L)
      // prepareProgress restores the uploading text and background first, then the bar snaps to an
      // empty width.
      prepareProgress()
      updateProgress(0, false)
      retryCallback?.invoke()
    }
  }

  private fun showUploadSuccess() {
    VideoCourseLogger.info("VideoWorkUploadWidget", "Video work upload success.")
    findViewById<FrameLayout>(ViewIds.fl_upload_container).visibility = View.VISIBLE
    // Clears the text, so only the success icon remains.
    findViewById<CustomFontTextView>(ViewIds.tv_upload_status).text = ""
    setProgressDrawable(DialogIds.ic_upload_success)
    findViewById<View>(ViewIds.v_upload_progress).setOnClickListener(null)
    // Completes immediately, waits one second, then fades the container out and sets it to GONE. A
    // later updateProgress sets alpha back to 1.
    compositeDisposable.add(
        Completable.create { it.onComplete() }
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
              findViewById<FrameLayout>(ViewIds.fl_upload_container).animate()
                  .alpha(0f)
                  .withEndAction {
                    findViewById<FrameLayout>(ViewIds.fl_upload_container)?.visibility = View.GONE
                  }
                  .start()
            }
    )
  }

  /**
   * A drawableId of zero or less removes the icon; for example, prepareProgress passes -1.
   */
  private fun setProgressDrawable(drawableId: Int) {
    findViewById<CustomFontTextView>(ViewIds.tv_upload_status)?.setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        if (drawableId > 0) {
          ContextCompat.getDrawable(
              AppContext.getContext(),
              drawableId
          )

        } else null,
        null
    )
  }

  private fun prepareProgress() {
    VideoCourseLogger.info("VideoWorkUploadWidget", "Prepare progress.")
    findViewById<FrameLayout>(ViewIds.fl_upload_container).visibility = View.VISIBLE
    findViewById<View>(ViewIds.v_upload_progress).setBackgroundResource(ColorRes2.upload_progress_background)
    findViewById<View>(ViewIds.v_upload_progress).setOnClickListener(null)
    findViewById<CustomFontTextView>(ViewIds.tv_upload_status).setText(StringIds.video_work_uploading)
    setProgressDrawable(-1)
  }

  private fun updateProgress(progress: Int, animate: Boolean) {
    VideoCourseLogger.info("VideoWorkUploadWidget", "On upload progress changed $progress")
    findViewById<FrameLayout>(ViewIds.fl_upload_container).visibility = View.VISIBLE
    findViewById<FrameLayout>(ViewIds.fl_upload_container).alpha = 1f
    // Scaling is skipped while the container has zero width, for example before the first layout,
    // so the bar keeps its previous scale.
    if ((findViewById<FrameLayout>(ViewIds.fl_upload_container)?.width ?: 0) > 0) {
      findViewById<View>(ViewIds.v_upload_progress).pivotX = 0f
      // For example, progress 45 gives scaleX 0.45. Because pivotX is 0, the bar shrinks toward
      // its left edge.
      val percent = progress * 1.0f / 100
      if (animate) {
        findViewById<View>(ViewIds.v_upload_progress).animate().scaleX(percent).start()
      } else {
        findViewById<View>(ViewIds.v_upload_progress).scaleX = percent
      }
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Only cancels running animations; Rx subscriptions are left as they are.
    findViewById<View>(ViewIds.v_upload_progress)?.animate()?.cancel()
    findViewById<FrameLayout>(ViewIds.fl_upload_container)?.animate()?.cancel()
  }
}
