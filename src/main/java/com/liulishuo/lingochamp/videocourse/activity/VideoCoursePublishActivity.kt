/*
 * Opens the publish screen for a video work, either from a local recording or from a
 * message-center entry that carries only a work id. launch hands the work model to
 * VideoCoursePublishFragment.setWorkInfo and puts the paths, category and level in the bundle.
 * launchFromMessage sends just the id, so onCreate first fetches the work detail and hands it to
 * setWorkInfo in the same way before the fragment is shown. The fetch's disposer is kept in
 * cancelDetail so that onDestroy can cancel a request that is still in flight.
 */
package com.liulishuo.lingochamp.videocourse.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config3.RxSchedulers
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.fragment.VideoCoursePublishFragment
import com.liulishuo.lingochamp.videocourse.model.UserVideoWorkDetailModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.video_course.VideoWorkInfoModel

class VideoCoursePublishActivity : BaseActivity() {

    companion object {
        /**
         * Does nothing when activity is null; the work model reaches the fragment through
         * setWorkInfo, not through the bundle.
         */
        fun launch(activity: BaseActivity?, workVideoModel: VideoWorkInfoModel, fromSource: String?, videoPath: String?, vttPath: String?, category: String, levelId: String) {
            activity?.let {
                Bundle().let {
                    it.putString("from_source", fromSource)
                    it.putString("extra_local_video_path", videoPath)
                    it.putString("extra_local_vtt_path", vttPath)
                    it.putString("category", category)
                    it.putString("level_id", levelId)
                    VideoCoursePublishFragment.setWorkInfo(workVideoModel)
                    activity.launchActivity(VideoCoursePublishActivity::class.java, it)
                }
            }
        }

        fun launchFromMessage(context: Context?, videoWorkId: String) {
            context?.let {
                val intent = Intent(context, VideoCoursePublishActivity::class.java)
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("from_source", "message_center")
                intent.putExtra("video_work_id", videoWorkId)
                context.startActivity(intent)
            }
        }
    }

    private lateinit var category: String
    private lateinit var level: String
    /**
     * Set only on the message-center path, once the detail request is subscribed; it stays null
     * otherwise.
     */
    private var cancelDetail: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become "" for source, category and level, while the two paths stay null.
        val fromSource = intent.extras?.getString("from_source") ?: ""
        val localVideoPath = intent.extras?.getString("extra_local_video_path")
        val localVttPath = intent.extras?.getString("extra_local_vtt_path")
        this.category = intent.extras?.getString("category") ?: ""
        this.level = intent.extras?.getString("level_id") ?: ""
        if (fromSource == "message_center") {
            // A missing id becomes "" and is still sent to the API.
            val videoWorkId = intent.extras?.getString("video_work_id") ?: ""
            // The request runs on the io scheduler and delivers on main; doOnSubscribe stores the
            // disposable before any result can arrive.
            VideoCourseApi.impl.getUserVideoWorkDetail(videoWorkId)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .doOnSubscribe { d -> cancelDetail = { d.dispose() } }
                .subscribe(object : ToastErrorObserver<UserVideoWorkDetailModel>(true) {
                    override fun onSuccess(t: UserVideoWorkDetailModel) {
                        super.onSuccess(t)
                        // The work detail must be stored before the fragment is built; this path
                        // has no local video or vtt files.
                        VideoCoursePublishFragment.setWorkInfo(t.videoWork)
                        showPublishFragment(fromSource, null, null)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The isFinishing check keeps finish from being called again on an
                        // activity that is already closing.
                        if (!isFinishing) finish()
                    }
                })
        } else {
            showPublishFragment(fromSource, localVideoPath, localVttPath)
        }
    }

    override fun onDestroy() {
        // Disposing the pending request here keeps onSuccess and onError from touching a destroyed
        // activity.
        cancelDetail?.invoke()
        super.onDestroy()
    }

    private fun showPublishFragment(fromSource: String?, localVideoPath: String?, localVttPath: String?) {
        // The fragment is always built from createDefaultWorkInfo plus the category and level read
        // in onCreate.
        val fragment = VideoCoursePublishFragment.newInstance(VideoCoursePublishFragment.createDefaultWorkInfo(), fromSource, localVideoPath, localVttPath, category, level)
        replaceFragment(fragment, false)
    }
}
