/*
 * Shows the detail page of one video course and starts its dubbing flow. After the arguments are
 * read, onLazyInit calls loadCourseDetail. The loaded course goes to onCourseLoaded, which
 * branches on source kind, state and forceUsingYtbIframe: it either downloads the course files
 * first (startDownload) or goes straight to onCourseDataReady. onCourseDataReady binds the
 * sentence views, starts the local dubbing-state query that labels the dubbing button, and sets a
 * readyCallback on the player view; that callback stores player and uiController and loads the
 * video. Most methods read the lateinit course, so they may run only after onCourseLoaded has set
 * it; onResume and the CourseIdHolder handler check isInitialized first. Views are looked up
 * through viewCache, which onDestroyView clears.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.brick.util.NetWorkHelper
import app.util2.DateFormats
import account.LcAccount
import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.center.utils.toUserHelperValue
import app.analytics.LcEventTracker as EventTracker
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.VideoCourseAppbarBehavior
import com.liulishuo.center.download.DOWNLOAD_FROM
import com.liulishuo.center.download.DownloadController
import com.liulishuo.center.download.DownloadModel
import com.liulishuo.center.download.DownloadProgressFragment
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.ForuActionModel
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.utils.AutoPlayConfig
import app.res.ColorRes2
import com.liulishuo.lingochamp.videocourse.DialogIds
import com.liulishuo.lingochamp.videocourse.R
import app.resourceids.StringIds
import com.liulishuo.lingochamp.videocourse.ThemeIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseProcessActivity
import com.liulishuo.lingochamp.videocourse.adapter.VideoWorkInfoAdapter
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.model.VideoCourseItemModel
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.lingochamp.videocourse.widget.DetailSentenceView
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseMoreActionDialog
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseSuggestView
import com.liulishuo.lingochamp.videocourse.widget.VideoWorkAlbumView
import com.liulishuo.lingochamp.videocourse.widget.youtube.VCDetailPlayerViewCompat
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCourseDetailUiController
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import com.liulishuo.sdk.helper.RetrofitErrorHelper
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.ui.utils.tryShow
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.RoundImageView
import com.liulishuo.ui.widget.ShadowLayout
import com.liulishuo.ui.widget.ShadowTextView
import com.liulishuo.ui.widget.SkeletonLoader
import com.liulishuo.video_course.GetVideoCoursesResponse
import com.liulishuo.video_course.HotVideoWorkResponseModel
import com.liulishuo.video_course.content.State
import com.liulishuo.video_course.content.VideoCourse.VideoSourceKind
import app.config4.AdminConfigHolder
import selector.VideoCourseConverter
import app.content.CourseDeletedEvent
import app.content.CourseIdHolder
import app.content.VideoWorkIdParam
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import image.loader.ImageLoaderHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import navigation.AppNavigator
import app.popup.NonModalPopup
import ums.UmsParam
import ums.UmsParam2

/**
 * Page state lives in these fields. Player and uiController stay null until the player view's
 * ready callback runs, so every call on them uses a safe call.
 */
class VideoCourseDetailFragment : BaseFragment() {
    var seeking: Boolean = false
    /**
     * Set to true whenever a download goes through DownloadProgressFragment rather than
     * DownloadController.
     */
    private var manualDownloading: Boolean = false
    /**
     * Reset in onParseArguments and again when a manual download finishes, so it marks when the
     * page last became usable.
     */
    var startTimeMs = SystemClock.elapsedRealtime()
    /**
     * Unregistered in onDestroyView inside a try, because Android's unregisterReceiver throws when
     * the receiver is not registered.
     */
    val networkReceiver = WifiStateReceiver(this)
    /**
     * Maps a view id to the view found by findViewCached. onDestroyView empties it so that views
     * from a destroyed hierarchy are never returned.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Read from the "video_id" argument, or "" when it is absent; used for requests, tracking and
     * the page properties.
     */
    lateinit var videoId: String
    private var fromSource: String? = null
    /**
     * Like level below, this defaults to "" when the argument is missing and is passed on to
     * tracking, the process activity and sibling detail pages.
     */
    private var category: String = ""
    private var level: String = ""
    /**
     * Assigned only in onCourseLoaded on a successful load; a later reload replaces it.
     */
    lateinit var course: VideoCourseModel
    private var player: VideoCoursePlayer? = null
    /**
     * Set to the auto-play config value each time the player becomes ready.
     */
    var usesNewPlayer: Boolean = false
    /**
     * Becomes true once the player view's ready callback has run.
     */
    var playerReady: Boolean = false
    var lastPosition: Int = 0
    private var uiController: VideoCourseDetailUiController? = null
    /**
     * While true, onResume does not reload the video.
     */
    var userPaused: Boolean = false
    /**
     * Created and shown in initSkeleton, hidden after each load result, and shown again by the
     * retry button.
     */
    private var skeletonLoader: SkeletonLoader? = null
    var isAutoPlay: Boolean = true

    /** The local video of this course's work kept for upload, once the dubbing state is read (null when none). */
    private var localWorkPath: String? = null

    /**
     * Filled on an io thread by queryDubbingState, so it stays null until that query has run and
     * also when the course has no upload rows.
     */
    fun getLocalWorkPath(): String? = localWorkPath

    /** Opens [fragment] over this page, back returning here. */
    fun push(fragment: Fragment) = replaceFragment(fragment)

    /**
     * Cleared by onCourseDataReady, so onResume reloads the video only on resumes after the player
     * was first set up.
     */
    private var firstResume: Boolean = true
    var shouldRegisterWifiReceiver: Boolean = true
    /**
     * When true, onResume also resumes playback.
     */
    var shouldResume: Boolean = false

    private var requestDisposable: Disposable? = null

    /**
     * Runs the database query on the io scheduler and handles the result on the main thread; the
     * subscription is tied to the fragment. It is called from onCourseDataReady and again on each
     * onResume of an online YouTube course, so the button label follows state changes made on
     * other pages.
     */
    private fun subscribeDubbingState() {
        Single
            .create<Pair<Boolean, Boolean>> { queryDubbingState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair, e -> onDubbingStateReady(pair, e) }
            .addDisposableToFragment(this)
    }

    /**
     * Emits the pair (a saved dub state exists, at least one work-upload row exists) for this
     * course. For example, a saved state with no uploads gives (true, false). As a side effect it
     * stores the first upload's videoPath in localWorkPath, from the io thread.
     */
    private fun queryDubbingState(emitter: SingleEmitter<Pair<Boolean, Boolean>>) {
        val dubStateDao = VideoCourseDB.getDatabase().dubStateDao()
        val dubStateModel = dubStateDao.query(course.id)
        val reportDao = VideoCourseDB.getDatabase().workUploadDao()
        val workUploads = reportDao.getByCourseId(course.id)
        localWorkPath = workUploads.firstOrNull()?.videoPath
        emitter.onSuccess((dubStateModel != null) to workUploads.isNotEmpty())
    }

    /**
     * Picks the dubbing button's text and action. A saved dub state wins and gives "continue
     * dubbing". Otherwise an existing video work or any upload row gives "see video work", and
     * else the label is "start dubbing". For example, (false, true) leads to "see video work". On
     * error the button is left as it was.
     */
    private fun onDubbingStateReady(
        pair: Pair<Boolean, Boolean>,
        e: Throwable?,
    ) {
        if (e == null) {
            if (pair.first) {
                // Continuing goes through pausePlayer, which first compares the saved state's
                // version with the course before the process page opens.
                bindContinueButton(StringIds.vc_continue_dubbing) {
                    pausePlayer()
                }
            } else if (course.videoWorkExists || pair.second) {
                bindContinueButton(StringIds.vc_see_video_work) { goProcessOrDownload() }
            } else {
                bindContinueButton(StringIds.vc_start_dubbing) { goProcessOrDownload() }
            }
        }
    }

    /**
     * Enables the button and its shadow again, undoing showError. It then sets the label and a
     * throttled click that always tracks StartLesson first. A guest user without an email is sent
     * to the bind-email page instead of running callback.
     */
    private fun bindContinueButton(
        @StringRes textRes: Int,
        callback: (() -> Unit)?,
    ) {
        val buttonId = ViewIds.tv_dubbing
        findViewCached<ShadowTextView>(buttonId).isEnabled = true
        findViewCached<ShadowTextView>(buttonId).setShadowEnable(true)
        findViewCached<ShadowTextView>(buttonId).setText(textRes)
        findViewCached<ShadowTextView>(buttonId).setThrottledClickListener {
            EventTracker.trackEvent(
                "StartLesson",
                mapOf(
                    "topic_name" to category.lowercase(),
                    "level_id" to LessonCountHelper.levelIdToCode(level),
                    "lesson_id" to videoId,
                    "lesson_type" to "dubbing",
                ),
            )
            // Both conditions must hold. A guest who has an email, or any non-guest, goes straight
            // to callback.
            if (UserHelper.getUser().isGuestUser() &&
                UserHelper.getUser().userInfoModel?.email.isNullOrEmpty()
            ) {
                AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
                    AppContext.getContext(),
                    "bind_email_dialog?active=false",
                    true,
                )
                return@setThrottledClickListener
            }
            callback?.invoke()
        }
    }

    /**
     * Prepares the floating sentence view inside the player controls. The offset equals the start
     * position that onCourseDataReady loads the player with: snippetStartAtMs for the iframe
     * player and 0 for the downloaded file. For example, a snippet starting at 12000 ms sets
     * offset 12000 and shows the sentence for 12000.
     */
    private fun bindSentenceView(controller: VideoCourseDetailUiController) {
        controller.floatSentenceView().also {
            it.visibility = View.VISIBLE
            it.offset =
                if (course.forceUsingYtbIframe) {
                    course.youtubeVideoSource.snippetStartAtMs.toInt()
                } else {
                    0
                }
            it.courseId = course.id
            it.sentenceList = course.sententces
            it.updateSentence((it.offset))
        }
    }

    /**
     * Does the same setup as bindSentenceView for the page's own sentence view, then shows the
     * word guide if this user has not yet seen it.
     */
    private fun bindDetailSentenceView() {
        val sentenceViewId = ViewIds.dsv_sentence
        val timeMs =
            if (course.forceUsingYtbIframe) {
                course.youtubeVideoSource.snippetStartAtMs.toInt()
            } else {
                0
            }
        findViewCached<DetailSentenceView>(sentenceViewId).offset = timeMs
        findViewCached<DetailSentenceView>(sentenceViewId).courseId = course.id
        findViewCached<DetailSentenceView>(sentenceViewId).sentenceList = course.sententces

        findViewCached<DetailSentenceView>(sentenceViewId)
            .updateSentence(findViewCached<DetailSentenceView>(sentenceViewId).offset)
        showWordGuideOnce()
    }

    /**
     * Builds three downloads, each with a local path derived from the course id and its URL: the
     * resource zip, unpacked into the course download directory, plus the video file and the
     * background audio, which are kept as they are. Each call returns a new mutable list.
     */
    private fun buildDownloadModels() =
        arrayOf(
            DownloadModel(
                url = course.resource.zipUrl,
                localPath =
                    VideoCourseFilePaths.getZipFilePath(
                        course.id,
                        course.resource.zipUrl,
                    ),
                unZipLocalDir =
                    VideoCourseFilePaths.getDownloadFilePath(
                        course.id,
                        course.resource.zipUrl,
                    ),
                needUnzip = true,
            ),
            DownloadModel(
                url = course.resource.videoUrl,
                localPath =
                    VideoCourseFilePaths.getVideoFilePath(
                        course.id,
                        course.resource.videoUrl,
                    ),
                needUnzip = false,
            ),
            DownloadModel(
                url = course.resource.bgAudioUrl,
                localPath = VideoCourseFilePaths.getAudioFilePath(course.id, course.resource.bgAudioUrl),
                needUnzip = false,
            ),
        ).let { ArrayList(it.asList()) }

    /**
     * Called only from onCourseLoaded for non-iframe courses; both branches end in
     * onCourseDataReady once the downloads are done. The manual-download setting defaults to true
     * when unset. Then the host activity shows DownloadProgressFragment, which this fragment pops
     * itself on completion.
     */
    private fun startDownload() {
        val list = buildDownloadModels()
        if (LcAccount.instance.getBoolean2("setting.bool.manual_download", true)) {
            manualDownloading = true
            val getContext =
                getContext() as BaseActivity

            getContext.addFragment(
                DownloadProgressFragment.newInstance(DOWNLOAD_FROM.LINGO_VIDEO, list) {
                    // FragmentManager throws when the back stack is popped after the state is
                    // saved. In that case nothing more happens, and the player is not set up.
                    if (isStateSaved) return@newInstance

                    fragmentManager?.popBackStack()
                    startTimeMs =
                        SystemClock.elapsedRealtime()
                    onCourseDataReady(course)
                },
                true,
                "DownloadProgressFragment",
                0,
                0,
                0,
                0,
            )
        } else {
            DownloadController.startDownloads(list, this) {
                onCourseDataReady(course)
            }
        }
    }

    /**
     * Opens the dubbing flow through goProcessOrDownload; it does not call the player.
     */
    fun resumePlayer() = goProcessOrDownload()

    /**
     * Iframe courses skip startDownload in onCourseLoaded, so their files are fetched here before
     * the process page opens. With the manual-download setting off, the page opens without
     * downloading. Non-iframe courses already downloaded everything and open at once.
     */
    private fun goProcessOrDownload() {
        if (course.forceUsingYtbIframe) {
            if (LcAccount.instance.getBoolean2("setting.bool.manual_download", true)) {
                manualDownloading = true
                val getContext =
                    getContext() as BaseActivity
                getContext.addFragment(
                    DownloadProgressFragment.newInstance(DOWNLOAD_FROM.LINGO_VIDEO, buildDownloadModels()) {
                        if (isStateSaved) return@newInstance

                        fragmentManager?.popBackStack()
                        openProcessPage()
                    },
                    true,
                    "DownloadProgressFragment",
                    0,
                    0,
                    0,
                    0,
                )
            } else {
                openProcessPage()
            }
            return
        }
        openProcessPage()
    }

    /**
     * The visibility callback keeps the divider and title above the suggestions in step with
     * whether the suggestions are shown.
     */
    private fun initSuggestView() {
        findViewCached<VideoCourseSuggestView>(ViewIds.suggest_view).setupSuggestions(
            this,
            ForuActionModel.Position.LESSON_DETAIL,
            this,
            true,
        ) { visibility ->
            findViewCached<View>(ViewIds.v_foru_divider).visibility = visibility
            findViewCached<TextView>(ViewIds.tv_foru_title).visibility = visibility
        }
    }

    /**
     * Sets up the controls inside the player. Close acts like back. Title and level fall back to
     * the plain fields when the localized ones are blank: a blank localizedTitle shows
     * course.title.
     */
    private fun initNavigatorView(controller: VideoCourseDetailUiController) {
        controller.closeView.setThrottledClickListener {
            doUmsAction("click_quit")
            mContext.onBackPressed()
        }
        controller.titleView.text =
            if (course.localizedTitle.isNotBlank()) {
                course.localizedTitle
            } else {
                course.title
            }
        controller.navigationLevelView.text =
            if (course.localizedLevelId.isNotBlank()) {
                course.localizedLevelId
            } else {
                course.levelId
            }
        controller.shareView.setThrottledClickListener {
            // The share dialog gets a copy of the page's action context plus the video id and
            // course title.
            val umsExtra = cloneUmsActionContext()
            umsExtra["youtube_video_id"] =
                course.youtubeVideoSource.youtubeVideoId
            umsExtra["course_title"] =
                course.title
            VideoCourseMoreActionDialog(
                mContext,
                umsExtra,
                videoId,
                MoreSource.VC_COURSE_DETAIL,
                SocialShareSource.LINGOVIDEO_INFO,
            ).tryShow(mContext)
        }
    }

    /**
     * The placeholder stays up until onCourseLoaded hides it. Running after loadCourseDetail in
     * onLazyInit is fine, because that result is delivered later through the main-thread
     * scheduler, after this method has created the loader.
     */
    private fun initSkeleton() {
        skeletonLoader =
            SkeletonLoader.Builder()
                .setContainer(findViewCached<FrameLayout>(ViewIds.fl_skeleton_root))
                .setImageResId(DialogIds.vc_detail_skeleton)
                .build()
                .apply {
                    show()
                }
    }

    /**
     * Shown only for accounts that pass isTwoCAccount, from bindHotVideoWork. One of four titles
     * is chosen at random. The avatars come from the first, second-to-last and last entries of
     * clubImageResIds, which are avatars 1, 14 and 15 of the 15.
     */
    private fun initVideoClubView() {
        val clubViewId = ViewIds.cl_club_recommend_sl
        findViewCached<ShadowLayout>(clubViewId).visibility = View.VISIBLE
        findViewCached<View>(ViewIds.v_club_divider).visibility = View.VISIBLE
        findViewCached<TextView>(ViewIds.tv_club_title).text =
            getString(titleResIds.random())
        val list = clubImageResIds.toMutableList()
        findViewCached<RoundImageView>(ViewIds.riv_club_avatar_1).setImageResource(list.first())
        findViewCached<RoundImageView>(ViewIds.riv_club_avatar_2).setImageResource(list[list.size - 2])
        findViewCached<RoundImageView>(ViewIds.riv_club_avatar_3).setImageResource(list.last())
        findViewCached<ShadowLayout>(clubViewId).setThrottledClickListener {
            // The click only constructs OpenChatHallAction.
            OpenChatHallAction()
        }
    }

    /**
     * Sends startLearn in the background and launches the process activity at once, without
     * waiting for it. The empty subscriber ignores both the result and any error; only a success
     * posts the refresh event.
     */
    private fun openProcessPage() {
        VideoCourseApi.impl.startLearn(course.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                postRefreshEvent(it)
            }
            .subscribe { _, _ -> }
            .addDisposableToFragment(this)

        VideoCourseProcessActivity.launch(
            activity as BaseActivity,
            course,
            1,
            category,
            level,
        )
    }

    /**
     * Posts CourseDeletedEvent for any result; the result itself is not read.
     */
    private fun postRefreshEvent(result: Any) {
        EventBus.getDefault().post(CourseDeletedEvent())
    }

    /**
     * Replaces this page with a detail page for the clicked album course, tagged "album_suggest"
     * and keeping this page's category and level.
     */
    private fun openOtherCourse(model: VideoCourseItemModel) {
        doUmsAction(
            "click_other_course",
            UmsParam("clicked_course_id", model.id),
        )
        replaceFragment(
            newInstance(model.id, "album_suggest", category, level),
        )
    }

    /**
     * Runs once the course can be played, either right after loading (iframe) or after the
     * downloads. The word guide, the dubbing button state and the add-course click are set up
     * before the player is configured.
     */
    private fun onCourseDataReady(model: VideoCourseModel) {
        // Posted so that the status bar is changed after the view is attached; darkStatusBarColor
        // is always black here.
        view?.post {
            darkStatusBarColor?.let { hostActivity.setDarkStatusBar(it) }
        }
        bindDetailSentenceView()
        subscribeDubbingState()
        findViewCached<ImageView>(R.id.add_course_button).setThrottledClickListener(action = AddCourseButtonAction(this))
        firstResume = false
        // Reports the course state ("", "1" or "0") as a tracking action, apart from the rest of
        // setup.
        checkCourseLocalState(model)
        val type =
            if (model.forceUsingYtbIframe) {
                VCDetailPlayerViewCompat.Type.YOUTUBE
            } else {
                VCDetailPlayerViewCompat.Type.LINGO_VIDEO_PLAYER
            }
        val playerViewId = ViewIds.yvv_player
        // Runs when the player view has its player ready. The local type loads the downloaded file
        // from 0, and the YouTube type loads the video id at the snippet start. With auto-play,
        // loadVideo is used; otherwise cueVideo is used.
        findViewCached<VCDetailPlayerViewCompat>(playerViewId).readyCallback = { player, uiController ->
            initNavigatorView(uiController)
            bindSentenceView(uiController)
            this.uiController = uiController
            if (type == VCDetailPlayerViewCompat.Type.LINGO_VIDEO_PLAYER) {
                if (AutoPlayConfig.INSTANCE.isAutoPlayEnabled()) {
                    player.loadVideo(
                        VideoCourseFilePaths.getVideoFilePath(
                            model.id,
                            model.resource.videoUrl,
                        ),
                        0,
                    )
                } else {
                    player.cueVideo(
                        VideoCourseFilePaths.getVideoFilePath(
                            model.id,
                            model.resource.videoUrl,
                        ),
                        0,
                    )
                }
            } else {
                if (AutoPlayConfig.INSTANCE.isAutoPlayEnabled()) {
                    player.loadVideo(
                        model.youtubeVideoSource.youtubeVideoId,
                        model.youtubeVideoSource.snippetStartAtMs.toInt(),
                    )
                } else {
                    player.cueVideo(
                        model.youtubeVideoSource.youtubeVideoId,
                        model.youtubeVideoSource.snippetStartAtMs.toInt(),
                    )
                }
            }
            VideoCourseApi.impl.play(videoId).subscribe()
            playerReady = true
            usesNewPlayer = AutoPlayConfig.INSTANCE.isAutoPlayEnabled()
            player.addStateListener(PlayerStateListener(this, model, type))
            this.player = player
            if (type == VCDetailPlayerViewCompat.Type.LINGO_VIDEO_PLAYER) {
                uiController.setVideoOffset(0)
            } else {
                uiController.setVideoOffset(model.youtubeVideoSource.snippetStartAtMs.toInt())
            }
            uiController.setSourceVisible(true)
            uiController.setControlListener(MarkPlayingAction(this@VideoCourseDetailFragment))
            uiController.setDuration(
                (model.youtubeVideoSource.snippetEndAtMs - model.youtubeVideoSource.snippetStartAtMs).toInt(),
            )
            uiController.setSourceText(
                getString(
                    StringIds.video_course_detail_watch_on,
                    getSourceName(model.sourceKind),
                ),
            )
            uiController.setSourceClickListener(SourceClickListener(this))
            findViewCached<VCDetailPlayerViewCompat>(ViewIds.yvv_player).setLifecycle(lifecycle)
            player.addStateListener(VideoStatusListener(this, model))
            player.addErrorListener(findViewCached<DetailSentenceView>(ViewIds.dsv_sentence))
            player.addErrorListener(uiController.floatSentenceView())
        }
        // readyCallback is assigned before courseInfo and type are set, so it is in place whatever
        // these setters trigger.
        findViewCached<VCDetailPlayerViewCompat>(playerViewId).courseInfo = model
        findViewCached<VCDetailPlayerViewCompat>(playerViewId).type = type
    }

    /**
     * The hot-work section stays hidden unless there are at least three items: with two items it
     * returns at once. It then makes the section visible and fills a horizontal list whose item
     * clicks go to VideoWorkClickListener.
     */
    private fun bindHotVideoWork(model: HotVideoWorkResponseModel?) {
        if (model == null || model.videoWorkInfo.size < 3) {
            return
        }
        val videoWorkInfo = model.videoWorkInfo
        findViewCached<View>(ViewIds.v_hot_work_divider).visibility = View.VISIBLE
        findViewCached<TextView>(ViewIds.tv_hot_work_title).visibility = View.VISIBLE
        findViewCached<RecyclerView>(ViewIds.rv_hot_work).visibility = View.VISIBLE
        if (UserHelper.isTwoCAccount()) {
            initVideoClubView()
        }
        findViewCached<RecyclerView>(ViewIds.rv_hot_work).also {
            it.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            it.adapter =
                VideoWorkInfoAdapter(mContext).apply {
                    itemList = videoWorkInfo.toMutableList()
                    clickListener = VideoWorkClickListener(this, this@VideoCourseDetailFragment)
                }
            it.addItemDecoration(VideoWorkItemDecoration())
        }
    }

    /**
     * Does nothing once the view is detached. Otherwise it shows the message over the course cover
     * and disables the dubbing button and its shadow; bindContinueButton enables them again.
     */
    private fun showError(@StringRes textRes: Int) {
        if (isViewDetached()) {
            return
        }
        findViewCached<CustomFontTextView>(ViewIds.tv_error).setText(textRes)
        findViewCached<AppCompatImageView>(ViewIds.iv_detail_error).also {
            it.visibility = View.VISIBLE
            ImageLoaderHelper.load(it, course.coverUrl)
        }
        findViewCached<ConstraintLayout>(ViewIds.cl_error).visibility = View.VISIBLE
        findViewCached<ShadowTextView>(ViewIds.tv_dubbing).run {
            isEnabled = false
            setShadowEnable(false)
        }
    }

    /**
     * The subscription is not tied to the fragment's disposables, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private fun checkCourseLocalState(model: VideoCourseModel) {
        Single.create<Boolean> { queryLocalCourse(model, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result, e -> onLocalStateResult(model, this, result, e) }
    }

    /**
     * Emits true when a saved dub state row exists for the course.
     */
    private fun queryLocalCourse(
        course: VideoCourseModel,
        emitter: SingleEmitter<Boolean>,
    ) {
        emitter.onSuccess(VideoCourseDB.getDatabase().dubStateDao().query(course.id) != null)
    }

    /**
     * The reported course_state is "" when a video work exists, "1" when only a saved dub state
     * exists and "0" otherwise. For example, no work and a saved state give "1". Errors report
     * nothing.
     */
    private fun onLocalStateResult(
        course: VideoCourseModel,
        fragment: VideoCourseDetailFragment,
        result: Boolean?,
        e: Throwable?,
    ) {
        if (e == null) {
            val courseState =
                if (course.videoWorkExists) {
                    ""
                } else {
                    if (result == true) {
                        "1"
                    } else {
                        "0"
                    }
                }
            fragment.doUmsAction(
                "state",
                UmsParam("course_state", courseState),
            )
        }
    }

    /**
     * Called from onLazyInit, the retry button and every VideoWorkIdParam event. Alongside the
     * detail request, it points the album view at this course and fetches the hot works, so those
     * two do not wait for the detail.
     */
    fun loadCourseDetail() {
        val api = VideoCourseApi.impl
        val id = videoId
        api.getVideoCourseDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map {
                toVideoCourseModel(it)
            }
            .subscribe { model, e -> onCourseLoaded(model, e) }.addDisposableToFragment(this)
        findViewCached<VideoWorkAlbumView>(ViewIds.video_work_album).also {
            it.videoCourseId = videoId
            it.lifecycle = lifecycle
            it.onItemClick = { model: VideoCourseItemModel ->
                openOtherCourse(model)
            }
        }
        requestHotVideoWork(videoId)
    }

    /**
     * A response without a course becomes a default VideoCourseModel, which onCourseLoaded then
     * checks like any other.
     */
    private fun toVideoCourseModel(videoCoursesResponse: GetVideoCoursesResponse): VideoCourseModel {
        if (videoCoursesResponse.video_course != null) {
            return VideoCourseConverter.convert(videoCoursesResponse.video_course!!)
        }
        return VideoCourseModel()
    }

    /**
     * On success, only YouTube-sourced online courses get a player. Without forceUsingYtbIframe
     * the cover is shown and the files are downloaded first; with it, setup happens at once.
     * Offline and other-source courses get an error message instead. The skeleton is hidden in
     * every success branch. On failure the load-error layout shows the network error text and a
     * retry button.
     */
    private fun onCourseLoaded(
        model: VideoCourseModel?,
        e: Throwable?,
    ) {
        if (e == null) {
            course = model!!
            VideoCourseLogger.info(TAG, "Get video detail $course")
            if (course.sourceKind == VideoSourceKind.YOUTUBE) {
                if (course.state == State.ONLINE_STATE) {
                    if (!course.forceUsingYtbIframe) {
                        ImageLoaderHelper.load(findViewCached<AppCompatImageView>(ViewIds.iv_cover_view), model.coverUrl)
                        startDownload()
                    } else {
                        onCourseDataReady(course)
                    }
                } else {
                    showError(StringIds.vc_course_detail_not_available)
                }
            } else {
                showError(StringIds.vc_course_detail_source_unsupported)
            }
            skeletonLoader?.hide()
            return
        }
        val errorViewId = ViewIds.layout_load_error
        findViewCached<View?>(errorViewId)?.findViewById<TextView>(ViewIds.tv_load_error_msg)
            ?.text = RetrofitErrorHelper.toNetworkErrorModel(e).error
        findViewCached<View?>(errorViewId)?.findViewById<TextView>(ViewIds.tv_retry)
            ?.setThrottledClickListener {
                // Retry hides the error layout and shows the skeleton again until the new result
                // arrives.
                loadCourseDetail()
                findViewCached<View?>(errorViewId)?.visibility = View.GONE
                skeletonLoader?.show()
            }
        findViewCached<View?>(errorViewId)?.visibility = View.VISIBLE
        VideoCourseLogger.error(TAG, e, "Get video detail failed, course id is $videoId")
    }

    private fun requestHotVideoWork(courseId: String) {
        VideoCourseApi.impl
            .hotVideoWork(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model, e -> onHotVideoWorkLoaded(model, e) }.addDisposableToFragment(this)
    }

    /**
     * Errors are only logged, so the hot-work section stays hidden.
     */
    private fun onHotVideoWorkLoaded(
        model: HotVideoWorkResponseModel?,
        e: Throwable?,
    ) {
        return if (e == null) {
            bindHotVideoWork(model)
        } else {
            VideoCourseLogger.error(TAG, e, "Request hot video work data failed ")
        }
    }

    /**
     * Only the positive button continues into the dubbing flow; dismissing the dialog leaves the
     * page as it is.
     */
    private fun showResumeDialog() {
        AlertDialog.Builder(mContext)
            .setTitle(StringIds.vc_resume_dubbing)
            .setMessage(StringIds.vc_resume_dubbing_desc)
            .setPositiveButton(StringIds.ok) { _, _ ->
                goProcessOrDownload()
            }
            .create().tryShow(mContext)
    }

    /**
     * The key is turned into a per-user key. The flag is written before the tip shows, so the tip
     * appears at most once per user even if showing it fails. Posting waits until the sentence
     * view has been laid out, so the popup can anchor to it.
     */
    private fun showWordGuideOnce() {
        val prefs = AdminConfigHolder.instance
        if (prefs.getBoolean2("guide.bool.showed_vc_word_guide".toUserHelperValue())) {
            return
        }
        prefs.putAsync("guide.bool.showed_vc_word_guide".toUserHelperValue(), true)
        findViewCached<DetailSentenceView>(ViewIds.dsv_sentence).post {
            showWordGuideTip()
        }
    }

    /**
     * The tip is a wrap-content text bubble centered above the English sentence line, pulled 20 dp
     * closer by the negative padding.
     */
    private fun showWordGuideTip() {
        val view =
            TextView(mContext).apply {
                gravity = Gravity.CENTER
                setText(StringIds.vc_word_tip)
                setTextAppearance(this@VideoCourseDetailFragment.mContext, ThemeIds.themeStyle)
                setTextColor(DrawUtils.getColor(ColorRes2.vc_word_guide_text))
                setBackgroundResource(DialogIds.bg_vc_word_guide)
                layoutParams = ViewGroup.LayoutParams(-2, -2)
            }
        NonModalPopup(view).showCenterUp(
            findViewCached<DetailSentenceView>(ViewIds.dsv_sentence).sentenceEn,
            paddingTop = -20.dpToPx,
        )
    }

    /**
     * Stops playback and rewinds the controls to the snippet start before the dubbing flow starts.
     * A saved dub state from another course version shows the resume dialog first. No saved state,
     * a matching version or a query error goes straight on.
     */
    private fun pausePlayer() {
            player?.pause()
            uiController?.seekToPosition(
                course.youtubeVideoSource.snippetStartAtMs.toInt(),
            )
            Single
                .create<Boolean> { queryDubStateChanged(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result, e -> onDubStateResult(result, e) }
                .addDisposableToFragment(this)
    }

    /**
     * Emits true only when a saved state exists and its version differs from the course's. For
     * example, saved 100 against course 200 gives true; no saved state gives false.
     */
    private fun queryDubStateChanged(emitter: SingleEmitter<Boolean>) {
        val dubStateDao = VideoCourseDB.getDatabase().dubStateDao()
        val dubState = dubStateDao.query(course.id)
        if (dubState != null &&
            dubState.versionTimeStampUsec != course.versionTimestampUsec
        ) {
            emitter.onSuccess(true)
        } else {
            emitter.onSuccess(false)
        }
    }

    private fun onDubStateResult(
        result: Boolean?,
        e: Throwable?,
    ) {
        if (e != null) {
            goProcessOrDownload()
        } else {
            if (result == true) {
                showResumeDialog()
            } else {
                goProcessOrDownload()
            }
        }
    }

    /**
     * Prompts at most once per day, and only off Wi-Fi. Today's date is stored before the dialog
     * shows, so dismissing it still counts for the day. Playback pauses, and only "continue"
     * resumes it.
     */
    fun checkWifiPrompt() {
        val prefs = LcAccount.instance
        val lastDate = prefs.getString("sp.string.video_wifi_type1", "")
        if (lastDate == DateFormats.getCurrentDate() || NetWorkHelper.getNetWorkType(AppContext.getContext()) == NetWorkHelper.NetWorkType.NET_WIFI) {
            return
        }
        prefs.put("sp.string.video_wifi_type1", DateFormats.getCurrentDate())

        // auto pause player
        player?.pause()
        // Skipped when the fragment has no context; playback then stays paused.
        context?.run {
            AlertDialog.Builder(this).apply {
                setCancelable(true)
                setTitle(StringIds.playing_video_on_mobile)
                setPositiveButton(StringIds.continue_play) { dialog, _ ->
                    dialog.dismiss()
                    player?.play()
                }
                setNegativeButton(StringIds.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()
        }
    }

    /**
     * Links the app bar's scrolling to the suggestion list and wires the close button in the
     * player view. Then it starts loading and shows the suggestions and the skeleton.
     */
    override fun onLazyInit() {
        super.onLazyInit()
        VideoCourseAppbarBehavior.bind(
            findViewCached<AppBarLayout>(ViewIds.appbar_layout),
            findViewCached<VideoCourseSuggestView>(ViewIds.suggest_view).recyclerView,
        )
        findViewCached<VCDetailPlayerViewCompat>(ViewIds.yvv_player)
            .findViewById<View>(ViewIds.iv_detail_close)
            .setThrottledClickListener {
                doUmsAction("click_quit")
                mContext.onBackPressed()
            }
        loadCourseDetail()
        initSuggestView()
        initSkeleton()
    }

    /**
     * Matches the register call in onParseArguments.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops the receiver, the downloads, the request and the skeleton before the view goes away.
     * The cache is cleared after super, so a new view will be looked up fresh.
     */
    override fun onDestroyView() {
        try {
            this.activity?.unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            VideoCourseLogger.warn(TAG, "unregister ${e.message}")
        }
        DownloadController.reset()
        requestDisposable?.dispose()
        skeletonLoader?.hide()
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Any VideoWorkIdParam event reloads the whole detail page, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoWorkIdParam) {
        loadCourseDetail()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    /**
     * For an online YouTube course whose player was already set up, the video is reloaded at the
     * same start position as in onCourseDataReady, unless the user paused it. The dubbing button
     * is refreshed on every such resume, and an offline course gets the error view instead.
     * LessonPreviewShow is tracked on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (::course.isInitialized) {
            if (course.sourceKind == VideoSourceKind.YOUTUBE) {
                if (course.state == State.ONLINE_STATE) {
                    if (!firstResume &&
                        !userPaused
                    ) {
                        player?.run {
                            val (videoUri, startMs) =
                                if (course.forceUsingYtbIframe) {
                                    course.youtubeVideoSource.youtubeVideoId to course.youtubeVideoSource.snippetStartAtMs.toInt()
                                } else {
                                    VideoCourseFilePaths.getVideoFilePath(course.id, course.resource.videoUrl) to 0
                                }
                            if (AutoPlayConfig.INSTANCE.isAutoPlayEnabled()) {
                                loadVideo(videoUri, startMs)
                            } else {
                                cueVideo(videoUri, startMs)
                            }
                        }
                    }
                    subscribeDubbingState()
                } else {
                    showError(StringIds.vc_course_detail_not_available)
                }
            }
        }
        if (shouldResume) {
            player?.play()
        }
        EventTracker.trackEvent(
            "LessonPreviewShow",
            mapOf(
                "topic_name" to category.lowercase(),
                "level_id" to LessonCountHelper.levelIdToCode(level),
                "lesson_id" to videoId,
                "lesson_type" to "dubbing",
            ),
        )
    }

    override val layoutRes: Int get() = VideoCourseLayouts.fragment_video_course_detail

    /**
     * Always black; onCourseDataReady applies it to the host activity.
     */
    override val darkStatusBarColor: Int? get() {
        return Color.BLACK
    }

    /**
     * Missing arguments become "", except fromSource, which stays null. EventBus registration here
     * is matched by the unregister in onDestroy.
     */
    override fun onParseArguments(
        savedInstance: Bundle?,
        arguments: Bundle?,
    ) {
        startTimeMs = SystemClock.elapsedRealtime()
        videoId = arguments?.getString("video_id", "") ?: ""
        fromSource = arguments?.getString("from_source")
        category = arguments?.getString("category") ?: ""
        level = arguments?.getString("level") ?: ""
        setPageProperties(
            "lingovideo",
            "video_detail",
            UmsParam2("course_id", videoId),
            UmsParam2("from_source", fromSource),
        )
        EventBus.getDefault().register(this)
    }

    /**
     * Marks the current course as having a video work when the ids match. The button label changes
     * at the next subscribeDubbingState, such as on the next resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CourseIdHolder) {
        if (::course.isInitialized) {
            if (event.courseId == course.id) {
                course.videoWorkExists = true
            }
        }
    }

    companion object {
        private const val TAG = "VCDetailFragment"

        /**
         * One of these four titles is picked at random on each initVideoClubView call.
         */
        private val titleResIds =
            listOf(
                StringIds.vc_dubbing_club_title1,
                StringIds.vc_dubbing_club_title2,
                StringIds.vc_dubbing_club_title3,
                StringIds.vc_dubbing_club_title4,
            )

        /**
         * initVideoClubView uses only the first, second-to-last and last entries.
         */
        private val clubImageResIds =
            listOf(
                DialogIds.vc_club_avatar_1,
                DialogIds.vc_club_avatar_2,
                DialogIds.vc_club_avatar_3,
                DialogIds.vc_club_avatar_4,
                DialogIds.vc_club_avatar_5,
                DialogIds.vc_club_avatar_6,
                DialogIds.vc_club_avatar_7,
                DialogIds.vc_club_avatar_8,
                DialogIds.vc_club_avatar_9,
                DialogIds.vc_club_avatar_10,
                DialogIds.vc_club_avatar_11,
                DialogIds.vc_club_avatar_12,
                DialogIds.vc_club_avatar_13,
                DialogIds.vc_club_avatar_14,
                DialogIds.vc_club_avatar_15,
            )

        /**
         * Only YouTube has a display name; any other kind gives "", which is placed into the
         * "watch on" text.
         */
        fun getSourceName(sourceKind: VideoSourceKind): String =
            when (sourceKind) {
                VideoSourceKind.YOUTUBE ->
                    AppContext.getString(StringIds.youtube)

                else -> ""
            }

        /**
         * @param videoId Video course ID
         */
        fun newInstance(
            videoId: String,
            fromSource: String?,
            category: String?,
            level: String?,
        ) = VideoCourseDetailFragment().apply {
            // The keys match those read in onParseArguments. A null category or level is read back
            // there as "".
            arguments =
                Bundle().apply {
                    putString("video_id", videoId)
                    putString("from_source", fromSource)
                    putString("category", category)
                    putString("level", level)
                }
        }
    }

    fun clearViewCache() {
        // Empties the cache so that later lookups search the current view again.
        viewCache.clear()
    }

    // Returns null when the view is not attached or the id is missing.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewCached(id: Int): T {
        // A cache miss searches the current view, and only non-null results are cached, so a view
        // that is missing now is looked up again on the next call. The cast is unchecked, so a
        // wrong T fails only where the caller uses the result.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }
}
