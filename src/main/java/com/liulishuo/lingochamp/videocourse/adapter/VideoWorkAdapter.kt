/*
 * Shows the signed-in user's video works as a paged list with three kinds of rows: a profile
 * header at position 0, a panel of locally recorded uploads at position 1, and one card per
 * published work after that. The header and work cards are filled synchronously from the current
 * user and from the paged items. The upload panel loads its reports off the main thread and builds
 * one child view per report. It then follows each report's upload through a per-report event
 * stream, switching between failed, uploading and finished states. Its RxJava subscriptions live
 * in a CompositeDisposable that is cleared on each bind and disposed when the hosting activity is
 * destroyed.
 */
package com.liulishuo.lingochamp.videocourse.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.UploadState
import com.liulishuo.lingochamp.videocourse.UploadVideoWork
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.ui.adapter.BasePagedListAdapter
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragmentNoLeak
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.widget.RoundImageView
import com.liulishuo.video_course.LevelModel
import com.liulishuo.video_course.UserBriefModel
import com.liulishuo.video_course.VideoCourseInfoModel
import com.liulishuo.video_course.VideoCourseItemModel
import com.liulishuo.video_course.VideoWorkInfoModel
import com.liulishuo.video_course.VideoWorkPrivacy
import com.liulishuo.video_course.content.State
import image.loader.ImageLoaderHelper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import schedulers.IoScheduler
import java.text.SimpleDateFormat
import kotlin.math.roundToInt
import schedulers.MainScheduler
import navigation.AppNavigator
import app.analytics.UmsActionSink
import app.analytics.UmsManager
import ums.UmsParam
import app.util2.intDpToPxFloat
import app.util2.setThrottledClickListener

/**
 * Paged adapter whose row type depends only on the adapter position passed in. The fragment is
 * kept so the upload panel can send analytics through it and so each holder gets its own copy of
 * the fragment's analytics context map.
 */
class VideoWorkAdapter(
    private val baseFragment: BaseFragmentNoLeak,
    retryCallback: RetryCallback
) : BasePagedListAdapter<VideoWorkInfoModel>(retryCallback, diffCallback) {

    companion object {
        /**
         * Both callbacks return false, so DiffUtil treats every old and new item as a different
         * item. Each list update therefore removes and inserts rows instead of matching, moving or
         * partially rebinding them.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<VideoWorkInfoModel>() {
            override fun areItemsTheSame(
                oldItem: VideoWorkInfoModel,
                newItem: VideoWorkInfoModel
            ): Boolean {
                return false
            }

            override fun areContentsTheSame(
                oldItem: VideoWorkInfoModel,
                newItem: VideoWorkInfoModel
            ): Boolean {
                return false
            }
        }

        /**
         * Shared formatter behind formatter(). It renders epoch milliseconds as day.month.year in
         * the device's default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy")

        /**
         * Companion-level counter read by HeaderViewHolder.bindTo for the description text. It is
         * shared by every adapter instance, starts at 0, and the header shows whatever value it
         * holds when the header is bound.
         */
        var count = 0

        fun formatter() = dateFormat
    }

    /**
     * Position 0 maps to the header type 256 and position 1 to the upload panel type 258. Every
     * other position maps to the work card type 257, so a list always reserves its first two
     * positions for these fixed rows.
     */
    override fun getContentViewType(position: Int): Int {
        val viewType = when (position) {
            // Header.
            0 -> {
                256
            }
            // Uploading works.
            1 -> {
                258
            }
            // Video works.
            else -> {
                257
            }
        }

        return viewType
    }

    /**
     * Inflates the layout for each type code from getContentViewType. Any unknown code falls
     * through to the work card branch.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            256 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_video_work_header, parent, false)
                HeaderViewHolder(view)
            }
            258 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_upload_audio, parent, false)
                // The fragment is passed twice: once as the sink that sends the click_video_work
                // event, and once for a cloned analytics map. Re-upload calls later add a course
                // title to that map.
                UploadViewHolder(
                    view,
                    baseFragment,
                    baseFragment.cloneUmsActionContext()
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_watch_video_course_review, parent, false)
                ContentViewHolder(
                    view,
                    baseFragment.cloneUmsActionContext()
                )
            }
        }

        return holder
    }

    /**
     * Dispatches on the holder's class, not on the position. Only work cards read an item, and the
     * result of getItem is cast to VideoWorkInfoModel.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindTo()
        } else if (holder is UploadViewHolder) {
            holder.bindTo()
        } else if (holder is ContentViewHolder) {
            holder.bindTo(getItem(position) as VideoWorkInfoModel)
        }
    }

    /**
     * Header row built only from the globally stored current user and the shared counter. It never
     * reads adapter items.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val avatarView: ImageView = itemView.findViewById(R.id.iv_vw_avatar)
        private val nickView: TextView = itemView.findViewById(R.id.tv_vw_nick_name)
        private val descriptionView: TextView = itemView.findViewById(R.id.tv_vw_description)

        fun bindTo() {
            ImageLoaderHelper.loadAvatar(avatarView, UserHelper.getUser().avatar ?: "").show()
            nickView.text = UserHelper.getUser().nick
            // Formats the video_work_description string with the companion's count. It reflects
            // the value at bind time, so a later change shows only after the header is rebound.
            descriptionView.text =
                AppContext.getString(R.string.video_work_description, count)

            // Consume input event.
            itemView.setThrottledClickListener {
            }
        }
    }

    /**
     * Panel row that lists locally stored upload reports, newest first, and keeps each child view
     * in step with its upload's progress events. It registers itself as a lifecycle observer so
     * that all of its subscriptions end with the activity.
     */
    class UploadViewHolder(
        view: View,
        val umsAction: UmsActionSink,
        val umsMap: HashMap<String, String>
    ) : RecyclerView.ViewHolder(view), LifecycleObserver {

        private val container = itemView.findViewById<LinearLayout>(R.id.uploader_container)

        private val disposables = CompositeDisposable()

        /**
         * Height captured once from the inflated layout params, falling back to WRAP_CONTENT.
         * bindTo can collapse the row to 0 and later restore this value when reports appear again.
         */
        private val expandedHeight =
            itemView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Only an AppCompatActivity context gets the observer. With any other context, onDestroy
         * is never called by the lifecycle.
         */
        init {
            (itemView.context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        }

        /**
         * Rebuilds the whole panel on every bind. It cancels the previous subscriptions, drops the
         * old child views, hides the row, then fetches the reports on the IO scheduler and builds
         * the children on the main thread.
         */
        fun bindTo() {
            // Clearing first ends the upload observers added by the last bind, so a recycled
            // holder does not update views that removeAllViews is about to discard.
            disposables.clear()
            container.removeAllViews()
            // INVISIBLE keeps the row's space while the query runs. If the query fails, nothing in
            // the callback runs, so the row stays invisible at its last height.
            itemView.visibility = View.INVISIBLE

            disposables.add(Single
                .create<List<VideoCourseReportModel>> {
                    it.onSuccess(AppNavigator.getVideoCoursePlugin().getVideoReports())
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe { videoReports, throwable ->
                    if (throwable == null) {
                        // With no reports, the row collapses to height 0 and stays INVISIBLE, so
                        // position 1 takes no space in the list.
                        if (videoReports.isEmpty()) {
                            val layoutParams = itemView.layoutParams
                            layoutParams.height = 0
                            itemView.layoutParams = layoutParams
                        } else {
                            val layoutParams = itemView.layoutParams
                            // Restores the height in case an earlier bind or showUploadSuccess
                            // collapsed the row to 0.
                            layoutParams.height = expandedHeight
                            itemView.layoutParams = layoutParams
                            itemView.visibility = View.VISIBLE
                            // The comparator compares o2 with o1, so larger upload times come
                            // first. For example, reports uploaded at 2000 ms and 1000 ms appear
                            // in that order.
                            videoReports
                                .sortedWith(Comparator { o1, o2 ->
                                    o2.uploadTimeMs.compareTo(o1.uploadTimeMs)
                                })
                                .forEach { report: VideoCourseReportModel ->
                                    val uploaderView = LayoutInflater.from(itemView.context)
                                        .inflate(
                                            R.layout.item_video_course_uploader,
                                            container,
                                            false
                                        )

                                    // Video title.
                                    uploaderView
                                        .findViewById<TextView>(R.id.tv_vw_title)
                                        .text = report.localizedTitle

                                    // The tv_level view is reused to show the upload date.
                                    // SimpleDateFormat.format accepts the Long millisecond value
                                    // as a Number.
                                    uploaderView
                                        .findViewById<TextView>(R.id.tv_level)
                                        .text = formatter().format(report.uploadTimeMs)

                                    // Video cover view.
                                    uploaderView.findViewById<ImageView>(R.id.iv_vw_image).apply {
                                        ImageLoaderHelper.load(
                                            this,
                                            report.coverUrl
                                        )
                                    }

                                    // Re-upload button.
                                    uploaderView.findViewById<ImageView>(R.id.upload_btn)
                                        .apply {
                                            // Only status 1, the failed state, gets a working
                                            // re-upload button here. Any other status hides it,
                                            // and showUploadFailed or showUploading may change it
                                            // again later.
                                            if (report.status == 1) {
                                                setThrottledClickListener {
                                                    AppNavigator.getVideoCoursePlugin().saveVideoWork(
                                                        itemView.context,
                                                        umsMap,
                                                        toWorkInfo(report)
                                                    )
                                                }
                                            } else {
                                                visibility = View.GONE
                                            }
                                        }

                                    // Must run after the button setup above, because bindStatus
                                    // can override the button's visibility and click listener for
                                    // the current status.
                                    bindStatus(uploaderView, report)

                                    // The row click does two independent things. It starts an IO
                                    // query to log the click and then opens the work page straight
                                    // away. Navigation never waits for the query or its result.
                                    uploaderView.setThrottledClickListener {
                                        (itemView.context as? BaseActivity)?.let {
                                            // Looks the report up again by courseId so the logged
                                            // status reflects the stored state. A missing report
                                            // ends in an error that is only logged.
                                            Single.create<VideoCourseReportModel> {
                                                val clickedReport =
                                                    AppNavigator.getVideoCoursePlugin().getVideoReports()
                                                        .firstOrNull { info ->
                                                            info.courseId == report.courseId
                                                        }

                                                if (clickedReport != null) {
                                                    it.onSuccess(clickedReport)
                                                } else {
                                                    it.tryOnError(IllegalStateException("Not found click upload info"))
                                                }
                                            }
                                                .subscribeOn(IoScheduler.io())
                                                .observeOn(MainScheduler.mainThread())
                                                .subscribe { t1, t2 ->
                                                    if (t2 == null) {
                                                        // Maps the stored status to the analytics value. 1
                                                        // (failed) gives "0", 2 (uploading) gives "1", and
                                                        // every other status, including 3 after success,
                                                        // gives "2".
                                                        val status =
                                                            when (t1.status) {
                                                                1 -> {
                                                                    "0"
                                                                }
                                                                2 -> {
                                                                    "1"
                                                                }
                                                                else -> {
                                                                    "2"
                                                                }
                                                            }

                                                        umsAction.doUmsAction(
                                                            "click_video_work", UmsParam(
                                                                "course_id",
                                                                t1.courseId
                                                            ),
                                                            UmsParam("upload_status", status)
                                                        )
                                                    } else {
                                                        VideoCourseLogger.error(
                                                            this@UploadViewHolder,
                                                            t2,
                                                            ""
                                                        )
                                                    }
                                                }

                                            // Each toWorkInfo call builds a new model from the
                                            // same report. The topic name falls back to an empty
                                            // string when the built course has no category.
                                            AppNavigator.getVideoCoursePlugin().openVideoWorkInfo(
                                                it,
                                                toWorkInfo(report),
                                                "user_video_work",
                                                report.videoPath,
                                                report.vttPath,
                                                toWorkInfo(report).videoCourseInfo.category?.topicName
                                                    ?: "",
                                                toWorkInfo(report).videoCourseInfo.level.id
                                            )
                                        }
                                    }

                                    container.addView(uploaderView)
                                }
                        }
                    }
                })
        }

        /**
         * Applies the initial look for status 1 or 2 and leaves the layout's defaults for any
         * other status. It then always subscribes to live upload events, which can later switch
         * the view between states.
         */
        private fun bindStatus(
            view: View,
            report: VideoCourseReportModel
        ) {

            val retryImg = view.findViewById<ImageView>(R.id.retry_btn)
            val progressBar = view.findViewById<ProgressBar>(R.id.upload_progress)
            val tv = view.findViewById<TextView>(R.id.upload_status)
            // 上传状态初始化
            if (report.status == 1) {
                showUploadFailed(
                    retryImg,
                    progressBar,
                    tv,
                    view,
                    report
                )
            } else if (report.status == 2) {
                showUploading(
                    view,
                    progressBar,
                    retryImg,
                    tv,
                    report
                )

            }

            observeUpload(
                progressBar,
                retryImg,
                tv,
                view,
                report
            )
        }

        /**
         * Failed state. It shows the failure icon and text, enables the re-upload button, and
         * makes the cover a retry target.
         */
        private fun showUploadFailed(
            statusImage: ImageView,
            progress: ProgressBar,
            statusTv: TextView,
            root: View,
            report: VideoCourseReportModel
        ) {
            // Writes the new status back into the report object so later handlers that read
            // report.status see the failed state.
            report.status = 1

            statusImage.visibility = View.VISIBLE
            statusImage.setBackgroundResource(R.drawable.ic_audio_upload_failed_work)
            progress.visibility = View.GONE
            statusTv.setText(R.string.reviewed_video_course_upload_failed)

            // 设置重试按钮可用
            root
                .findViewById<ImageView>(R.id.upload_btn).apply {
                    visibility = View.VISIBLE
                    setThrottledClickListener {

                        AppNavigator.getVideoCoursePlugin().saveVideoWork(
                            itemView.context,
                            umsMap.apply {
                                // put changes the holder's own map. The course title therefore
                                // stays in umsMap for every later call that uses it, including the
                                // one set up in bindTo.
                                put(
                                    "course_title",
                                    report.title
                                )
                            },
                            toWorkInfo(report)
                        )
                    }
                }

            // 设置封面遮罩，点击重新上传
            root
                .findViewById<RoundImageView>(R.id.iv_vw_image)
                .apply {
                    // Replaces the cover overlay that showUploading set, keeping the same 8 dp
                    // corner radius. postInvalidate then asks for a redraw with the new
                    // foreground.
                    foregroundDrawable = (GradientDrawable().apply {
                        setColor(DrawUtils.getColor(R.color.color_00FCFDFD))
                        cornerRadius = intDpToPxFloat(8)
                    })

                    this@apply.postInvalidate()
                }.setThrottledClickListener {
                    // Resets the bar and switches to the uploading look before starting the
                    // upload. Progress after this arrives through the subject subscribed in
                    // observeUpload, which calls showUploading again on each event.
                    progress.progress = 0
                    showUploading(
                        root,
                        progress,
                        statusImage,
                        statusTv,
                        report
                    )

                    UmsManager.recordAction(
                        "click_retry",
                        mutableMapOf(
                            "page" to "3",
                            "course_id" to report.courseId
                        ),
                        "videowork_upload",
                        "lingovideo"
                    )
                    UploadVideoWork.startUpload(report.id)
                }
        }

        /**
         * Builds a work model from the local report alone, taking the user fields from the current
         * user. The course info carries only title, cover, id and level localized id, so every
         * other field keeps its default.
         */
        private fun toWorkInfo(report: VideoCourseReportModel): VideoWorkInfoModel {
            val videoCourseInfoModel = VideoCourseInfoModel(
                localizedTitle = report.localizedTitle,
                coverUrl = report.coverUrl,
                id = report.courseId,
                level = LevelModel(
                    localizedId = report.levelLocalizedId
                )
            )
            // Converts milliseconds to whole seconds with integer division. For example,
            // 1600000123 ms becomes "1600000".
            val videoCourseInfoItemModel = VideoCourseItemModel(
                uploadWorkId = report.id,
                publishedAtSec = (report.uploadTimeMs / 1000).toString(),
                score = report.score,
                privacy = VideoWorkPrivacy.values().firstOrNull { it.name == report.privacy.name }
                    ?: VideoWorkPrivacy.PUBLIC
            )

            // A null nick or avatar becomes an empty string, so the brief model always receives
            // non-null text.
            val user = UserBriefModel(
                UserHelper.getUser().nick ?: "",
                UserHelper.getUser().avatar ?: ""
            )
            return VideoWorkInfoModel(
                videoCourseInfo = videoCourseInfoModel,
                videoWork = videoCourseInfoItemModel,
                userBrief = user
            )
        }

        /**
         * 展示上传中的状态
         */
        private fun showUploading(
            root: View,
            progress: ProgressBar,
            statusImage: ImageView,
            statusTv: TextView,
            report: VideoCourseReportModel
        ) {
            // Sets status 2 first, so a report that arrives with another status still reads as
            // uploading after an UPLOADING event.
            report.status = 2
            progress.visibility = View.VISIBLE

            // Makes the child visible again. This undoes the GONE that showUploadSuccess applies
            // if uploading events keep arriving afterwards.
            root.visibility = View.VISIBLE
            statusImage.visibility = View.GONE
            statusTv.setText(R.string.reviewed_video_course_uploading)

            // 设置重试按钮不可用
            root
                .findViewById<ImageView>(R.id.upload_btn).apply {
                    visibility = View.GONE
                    // Removing the listener stops re-upload taps while a transfer is running. The
                    // button is also hidden.
                    setOnClickListener(null)
                }

            // 设置封面不可点击
            root
                .findViewById<RoundImageView>(R.id.iv_vw_image)
                .apply {
                    foregroundDrawable = (GradientDrawable().apply {
                        setColor(DrawUtils.getColor(R.color.color_99000000))
                        cornerRadius = intDpToPxFloat(8)
                    })
                }
                .setOnClickListener(null)
        }

        /**
         * Maps each event from the report's upload subject to a UI state on the main thread. Any
         * state other than SUCCESS, UPLOADING or FAILED is ignored.
         */
        private fun observeUpload(
            progress: ProgressBar,
            statusImage: ImageView,
            statusTv: TextView,
            root: View,
            report: VideoCourseReportModel
        ) {
            // Subscribes for every row on every bind. The subscription is kept in disposables, so
            // the next bind or onDestroy ends it.
            val disposable = UploadVideoWork
                .getSubject(report.id)
                .observeOn(MainScheduler.mainThread())
                .subscribe {
                    when (it.state) {
                        UploadState.State.SUCCESS -> {
                            showUploadSuccess(root, report)
                        }
                        UploadState.State.UPLOADING -> {
                            showUploading(root, progress, statusImage, statusTv, report)
                            // The progress value is applied after showUploading, which only
                            // changes visibility, text and listeners and never the progress value
                            // itself.
                            progress.progress = it.progress
                            progress.postInvalidate()
                        }
                        UploadState.State.FAILED -> {
                            showUploadFailed(statusImage, progress, statusTv, root, report)
                        }
                        else -> {
                        }
                    }
                }

            disposables.add(disposable)
        }

        /**
         * Success hides this report's child view and marks the report as status 3. It then checks
         * whether any stored reports remain and collapses the whole panel if none do.
         */
        private fun showUploadSuccess(
            root: View,
            report: VideoCourseReportModel
        ) {
            report.status = 3
            // Only the child view is hidden here. The panel row keeps its height unless the check
            // below finds the report list empty.
            root.visibility = View.GONE
            root
                .findViewById<ImageView>(R.id.iv_vw_image)
                .apply {
                    setOnClickListener(null)
                }

            val disposable = Single
                .create<Boolean> {
                    // The emptiness check runs on the IO scheduler. Its subscription joins
                    // disposables, so the next bind or onDestroy cancels it.
                    it.onSuccess(AppNavigator.getVideoCoursePlugin().getVideoReports().size == 0)
                }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe { isEmpty, throwable ->
                    if (throwable == null) {
                        // Only the height is set to 0. Visibility stays as it was, and bindTo
                        // restores the height when reports exist again.
                        if (isEmpty) {
                            val layoutParams = itemView.layoutParams
                            layoutParams.height = 0
                            itemView.layoutParams = layoutParams
                        }
                    }

                    if (throwable != null) {
                        VideoCourseLogger.error(this, throwable, "Query course failed.")
                    }
                }

            disposables.add(disposable)
        }

        /**
         * After dispose, the CompositeDisposable disposes anything added to it at once, so binds
         * that run after destruction keep no live subscriptions.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            disposables.dispose()

        }
    }

    /**
     * Card for one published work. It shows the cover, title, level and duration, and it opens the
     * submit flow through the plugin.
     */
    class ContentViewHolder(view: View, val umsMap: HashMap<String, String>) :
        RecyclerView.ViewHolder(view) {

        private val coverView: ImageView = itemView.findViewById(R.id.iv_vw_image)
        private val titleView: TextView = itemView.findViewById(R.id.tv_vw_title)
        private val levelView: TextView = itemView.findViewById(R.id.tv_level)
        private val durationView: TextView = itemView.findViewById(R.id.iv_vw_time)
        private val invalidView: View = itemView.findViewById(R.id.fl_invalid)

        /**
         * Greys out the card with the invalid mask whenever the course state string differs from
         * the ONLINE_STATE enum name.
         */
        fun bindTo(data: VideoWorkInfoModel) {
            // Invalid mask when the course is not online.
            invalidView.visibility =
                if (data.videoCourseInfo.state == State.ONLINE_STATE.name) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // 封面图.
            ImageLoaderHelper.loadWithPlaceholder(coverView, data.videoCourseInfo.coverUrl).show()

            // 课程标题
            titleView.text = data.videoCourseInfo.localizedTitle

            // 课程等级
            levelView.text = data.videoCourseInfo.level.localizedId

            // 课程时长
            val duration = (data.videoCourseInfo.videoDurationMs * 1F / 1000).roundToInt()
            // Duration is rounded to whole seconds and then split into minutes and seconds, with
            // the minutes kept below 60. For example, 125600 ms gives 126 s, which shows as
            // "02:06". 3725000 ms gives 3725 s, which shows as "02:05" because whole hours are
            // dropped.
            val seconds = duration % 60
            val min = (duration / 60) % 60
            val minStr = String.format("%02d:%02d", min, seconds)

            durationView.text = minStr

            // 去提交
            itemView.findViewById<ImageView>(R.id.upload_btn).setThrottledClickListener {
                // Adds the course title to the holder's own map before submitting. The entry stays
                // in that map for later taps on the same holder.
                AppNavigator.getVideoCoursePlugin().submitVideoWork(itemView.context, umsMap.apply {
                    put("course_title", data.videoCourseInfo.title)
                }, data)
            }
        }
    }
}
