/*
 * Shows another user's published video work: it plays the video with a custom seek bar and
 * remaining-time label, shows the author, course, publish date, play and vote counts, and pages
 * through that author's other works. The work model is read from the arguments in
 * onParseArguments, and every binder that onLazyInit calls reads it, so parsing must come first.
 * Player state changes drive the loading view, cover, control overlay, play analytics and a
 * self-rescheduling ProgressRunnable. Votes toggle on the counter's selected state, while a Wi-Fi
 * receiver registered on the activity may pause playback with a once-a-day warning.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import app.appcontext.AppContext
import com.liulishuo.brick.util.NetWorkHelper
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.material.appbar.VideoCourseAppbarBehavior
import com.google.gson.Gson
import com.liulishuo.center.api.UserActionApi
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.AutoPlayConfig
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseProcessActivity
import com.liulishuo.lingochamp.videocourse.adapter.OtherVideoWorkAdapter
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.VideoWorkVoteCountResponseModel
import com.liulishuo.lingochamp.videocourse.model.VoteStateResponseModel
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.viewmodel.OtherVideoWorkViewModel
import com.liulishuo.lingochamp.videocourse.widget.VCSeekBarThumbDrawable
import com.liulishuo.lingochamp.videocourse.widget.VideoLoadView
import com.liulishuo.lingochamp.videocourse.widget.youtube.AnchorSeekBar
import com.liulishuo.lingoplayer.LingoVideoPlayer
import com.liulishuo.lingoplayer.PlayerEventListener
import com.liulishuo.lingoplayer.view.LingoVideoView
import com.liulishuo.ui.adapter.RetryCallback
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.utils.addDisposableToFragment
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.RoundImageView
import com.liulishuo.ui.widget.ShadowTextView
import com.liulishuo.video_course.VideoWorkInfoModel
import account.LcAccount
import app.util2.DateFormats
import app.util2.dpToPx
import app.util2.setThrottledClickListener
import image.loader.ImageLoaderHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ums.UmsParam
import ums.UmsParam2
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Detail page for a video work; it is built through newInstance so that the arguments hold the
 * serialized work and a source tag.
 */
class UserOtherVideoWokFragment : BaseFragment() {
    /**
     * Assigned in onParseArguments and read by every binder; vote() and unvote() also change its
     * voteCount in place, so the argument copy acts as the local count.
     */
    private lateinit var videoWorkInfo: VideoWorkInfoModel
    private var sourceTag: String? = null
    private var courseId: String? = null

    /**
     * True from setup, or from the end of the video, until playback first reaches READY while
     * playing; it makes the play analytics and play log fire once for each run through the video.
     */
    private var firstPlay = false
    /**
     * Counts the runs through the video reported by this fragment instance; it is sent as
     * play_count.
     */
    private var playCount = 0
    /**
     * Whether the first play started on its own; it is reported as state "0", and it is cleared
     * when the video ends so replays report "1".
     */
    private var autoPlay = false
    /**
     * Server vote state, used only to set the counter's first selected state; after that, the
     * view's isSelected is what the click handler toggles.
     */
    private var voted = false

    override val layoutRes: Int get() = R.layout.fragment_user_other_video_work

    override val darkStatusBarColor: Int? get() = Color.BLACK

    /**
     * Order matters only in that VideoCourseAppbarBehavior is bound before content is filled; all
     * the init calls need videoWorkInfo from onParseArguments and a created view, because they use
     * requireView().
     */
    override fun onLazyInit() {
        super.onLazyInit()
        VideoCourseAppbarBehavior.bind(
            requireView().findViewById(R.id.appbar_layout),
            requireView().findViewById(R.id.rv_other_video_work)
        )
        initNavigatorView()
        initVideoView()
        bindUserBrief()
        bindCourse()
        loadVoteCount()
        bindDubbing()
        bindOtherWork()
        // The receiver is registered on the activity, not on the fragment, so it must be
        // unregistered in onDestroyView or it would outlive this view.
        activity?.registerReceiver(wifiReceiver, IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        })
    }

    override fun onDestroyView() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when the view is destroyed before onLazyInit ran, so the failure
        // is only logged.
        try {
            activity?.unregisterReceiver(wifiReceiver)
        } catch (e: Exception) {
            VideoCourseLogger.debug("VideoCoursePublishFragment", "unregister ${e.message}")
        }
        super.onDestroyView()
    }

    /**
     * Reacts only to a network-state broadcast whose NetworkInfo is DISCONNECTED; a missing extra
     * gives null and the broadcast is ignored.
     */
    private inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val parcelableExtra: NetworkInfo? =
                    intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
                if (parcelableExtra?.state == NetworkInfo.State.DISCONNECTED) {
                    showWifiWarning()
                }
            }
        }
    }

    private val wifiReceiver = WifiReceiver()

    /**
     * Shows the warning at most once per calendar day: the current date string is stored under a
     * preference key and compared on each call, and the check passes only when the active network
     * is not Wi-Fi. Because it is also called each time playback becomes ready, the stored date is
     * what stops it from repeating.
     */
    private fun showWifiWarning() {
        if (LcAccount.instance.getString("sp.string.video_wifi_type1", "") != DateFormats.getCurrentDate() &&
            NetWorkHelper.getNetWorkType(AppContext.getContext()) != NetWorkHelper.NetWorkType.NET_WIFI
        ) {
            // The date is written before the dialog is built, so the day's warning counts as used
            // even when no context is attached.
            LcAccount.instance.put("sp.string.video_wifi_type1", DateFormats.getCurrentDate())
            // Playback is paused before asking; the positive button resumes it, and the negative
            // button or cancelling leaves it paused.
            view?.findViewById<LingoVideoView>(R.id.lingo_video_view)?.player?.pause()
            context?.let {
                val builder = AlertDialog.Builder(it)
                builder.setCancelable(true)
                builder.setTitle(R.string.video_wifi_dialog_title)
                builder.setPositiveButton(R.string.video_wifi_dialog_positive) { dialog, which ->
                    dialog.dismiss()
                    view?.findViewById<LingoVideoView>(R.id.lingo_video_view)?.player?.play()
                }
                builder.setNegativeButton(R.string.video_wifi_dialog_negative) { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            }
        }
    }

    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        arguments?.getString(ARG_SOURCE)
        // The work model travels in the arguments as JSON, so a fragment rebuilt from them after
        // the activity is recreated shows the same work.
        videoWorkInfo = Gson().fromJson(arguments?.getString(ARG_WORK), VideoWorkInfoModel::class.java)
        // Page analytics carry the course id, the work id and the vote count as they were in the
        // arguments, before any vote on this page.
        setPageProperties(
            "lingovideo",
            "videowork_friend",
            UmsParam2(
                "course_id",
                videoWorkInfo.videoCourseInfo.id
            ),
            UmsParam2(
                "videowork_id",
                videoWorkInfo.videoWork.id
            ),
            UmsParam2(
                "vote_count",
                videoWorkInfo.videoWork.voteCount.toString()
            )
        )
    }

    /**
     * Sets up the paged list of other works through a ViewModel scoped to this fragment, keyed by
     * the current work's id; the adapter's retry callback forwards to model.retry().
     */
    private fun bindOtherWork() {
        var model = ViewModelProviders.of(this).get(OtherVideoWorkViewModel::class.java)
        model.videoWorkId = videoWorkInfo.videoWork.id
        var adapter = OtherVideoWorkAdapter(object : RetryCallback {
            override fun retry() {
                model.retry()
            }
        })
        // A null item is ignored; a work by the logged-in user opens the publish fragment with
        // source "publish_rank", and any other work opens a new instance of this page with
        // "user_other_work", replacing the current one.
        adapter.setItemClickListener { v, workInfo ->
            workInfo ?: return@setItemClickListener
            doUmsAction("click_other_work")
            if (workInfo.userBrief.login != UserHelper.getLoginName()) {
                replaceFragment(newInstance(workInfo, "user_other_work"))
            } else {
                replaceFragment(VideoCoursePublishFragment.newInstance(workInfo, "publish_rank"))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_other_video_work).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_other_video_work).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_other_video_work)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The rect is cleared first so the top offset is 0, while left, right and
                    // bottom get 24dp each around every row.
                    outRect.setEmpty()
                    outRect.left = 24.dpToPx()
                    outRect.right = 24.dpToPx()
                    outRect.bottom = 24.dpToPx()
                }
            })
        // After each page list arrives, the list, its divider and its header are shown only when
        // there are items; INVISIBLE keeps their layout space when the list is empty.
        model.pagedList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            adapter.submitList(it)
            requireView().findViewById<RecyclerView>(R.id.rv_other_video_work).visibility =
                if (adapter.currentList?.size ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<View>(R.id.view_other_works).visibility =
                if (adapter.currentList?.size ?: 0 > 0) View.VISIBLE else View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_other_works).visibility =
                if (adapter.currentList?.size ?: 0 > 0) View.VISIBLE else View.INVISIBLE
        })
        // Load-more state is passed to the adapter so that it can show loading or retry rows.
        model.loadMoreState.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            adapter.setLoadState(it)
        })
    }

    /**
     * Dubbing opens the process activity for this work's course, passing 3 as the last argument,
     * and then logs the click.
     */
    private fun bindDubbing() {
        requireView().findViewById<ShadowTextView>(R.id.tv_dubbing)
            .setThrottledClickListener {
                VideoCourseProcessActivity.launchById(
                    context2,
                    videoWorkInfo.videoCourseInfo.id,
                    3
                )
                doUmsAction("click_dubbing")
            }
    }

    /**
     * publishedAtSec is a string of seconds; a value that cannot be parsed falls back to 0, and
     * the result is multiplied by 1000 for the formatter, so 90 becomes 90000 ms.
     */
    private fun bindCourse() {
        requireView().findViewById<TextView>(R.id.tv_date).text =
            DateFormats.getSlashDateTimeFormat()
                .format((videoWorkInfo.videoWork.publishedAtSec.toLongOrNull() ?: 0L) * 1000)
        // The counts carried in the arguments are shown at once, and the network calls below
        // replace them when they succeed.
        requireView().findViewById<TextView>(R.id.tv_play).text =
            VCUtil.formatCount(videoWorkInfo.videoWork.playCount)
        requireView().findViewById<TextView>(R.id.tv_vote_count).text =
            VCUtil.formatCount(videoWorkInfo.videoWork.voteCount)
        // Without a work id no vote request is made: the counter is disabled and gets no click
        // listener.
        if (videoWorkInfo.videoWork.id.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_vote_count).isEnabled =
                false
            return
        }
        // The vote count and the vote state are fetched together with zip; if either request
        // fails, the error branch does nothing, so the counter keeps the argument count and gets
        // no vote click listener.
        Single.zip(
            VideoCourseApi.impl.getVideoWorkVoteCount(videoWorkInfo.videoWork.id),
            VideoCourseApi.impl.getVoteState(videoWorkInfo.videoWork.id),
            BiFunction { t1: VideoWorkVoteCountResponseModel, t2: VoteStateResponseModel ->
                Pair(t1, t2)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pair, error ->
                if (error == null) {
                    requireView().findViewById<TextView>(R.id.tv_vote_count).isEnabled =
                        true
                    voted = pair.second.voted
                    requireView().findViewById<TextView>(R.id.tv_vote_count).text =
                        VCUtil.formatCount(pair.first.count)
                    // The selected state mirrors whether the user has voted, and from here on the
                    // click handler reads and flips it.
                    requireView().findViewById<TextView>(R.id.tv_vote_count).isSelected =
                        voted
                    // A tap on a selected counter unvotes and a tap on an unselected one votes;
                    // the flag is flipped afterwards. vote() and unvote() change the count taken
                    // from the arguments, not the server count shown here, so the label after a
                    // tap comes from that value.
                    requireView().findViewById<TextView>(R.id.tv_vote_count)
                        .setThrottledClickListener {
                            if (requireView().findViewById<TextView>(
                                    R.id.tv_vote_count
                                ).isSelected
                            ) {
                                unvote()
                            } else {
                                vote()
                            }
                            requireView().findViewById<TextView>(
                                R.id.tv_vote_count
                            ).isSelected =
                                !requireView().findViewById<TextView>(R.id.tv_vote_count)
                                    .isSelected
                        }
                }
            }).addDisposableToFragment(this)
    }

    /**
     * Fetches the play count for this work and replaces the tv_play label on success; on failure
     * the count from the arguments stays.
     */
    private fun loadVoteCount() {
        VideoCourseApi.impl.getVideoWorkPlayCount(videoWorkInfo.videoWork.id).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model, error ->
                if (error == null) {
                    requireView().findViewById<TextView>(R.id.tv_play).text =
                        VCUtil.formatCount(model.count)
                }
            }).addDisposableToFragment(this)
    }

    /**
     * Fills in the author's nickname and loads the avatar, with a placeholder, into the round
     * image view.
     */
    private fun bindUserBrief() {
        requireView().findViewById<TextView>(R.id.tv_user_name).text =
            videoWorkInfo.userBrief.nickName
        ImageLoaderHelper.loadAvatarWithPlaceholder(
            requireView().findViewById<RoundImageView>(R.id.riv_avatar),
            videoWorkInfo.userBrief.avatar
        )
    }

    /**
     * Logs the unvote through UserActionApi, lowers the locally held count by one (10 becomes 9)
     * and redraws the counter from it.
     */
    private fun unvote() {
        UserActionApi.logVideoWorkUnvote(videoWorkInfo.videoWork.id)
        videoWorkInfo.videoWork.voteCount = videoWorkInfo.videoWork.voteCount - 1
        requireView().findViewById<TextView>(R.id.tv_vote_count).text =
            VCUtil.formatCount(videoWorkInfo.videoWork.voteCount)
        doUmsAction("unvote")
    }

    /**
     * Logs the vote, raises the locally held count by one (9 becomes 10) and redraws the label;
     * the selected state is flipped by the caller.
     */
    private fun vote() {
        UserActionApi.logVideoWorkVote(videoWorkInfo.videoWork.id)
        videoWorkInfo.videoWork.voteCount = videoWorkInfo.videoWork.voteCount + 1
        requireView().findViewById<TextView>(R.id.tv_vote_count).text =
            VCUtil.formatCount(videoWorkInfo.videoWork.voteCount)
        doUmsAction("vote")
    }

    /**
     * The close button logs its click before calling onBackPressed on context2; the header shows
     * the course's localized title and level.
     */
    private fun initNavigatorView() {
        requireView().findViewById<ImageView>(R.id.iv_detail_close).setThrottledClickListener {
            doUmsAction("click_quit")
            context2.onBackPressed()
        }
        requireView().findViewById<CustomFontTextView>(R.id.tv_course_title).text =
            videoWorkInfo.videoCourseInfo.localizedTitle
        requireView().findViewById<TextView>(R.id.tv_level).text =
            videoWorkInfo.videoCourseInfo.level.localizedId
    }

    /**
     * Creates the player for this view and styles it, loads the cover, hooks the player to the
     * fragment lifecycle, attaches the state listener and then prepares the merged video and
     * subtitle URI. autoPlay decides whether it starts by itself.
     */
    private fun initVideoView() {
        firstPlay = true
        autoPlay = AutoPlayConfig.INSTANCE.isAutoPlayEnabled()
        requireView().findViewById<TextView>(R.id.tv_video_title).text = videoWorkInfo.videoCourseInfo.level.localizedId
        val seekBar = requireView().findViewById<AnchorSeekBar>(R.id.seek_bar)
        seekBar.clearTints()
        seekBar.thumb = VCSeekBarThumbDrawable()
        val timeView = requireView().findViewById<TextView>(R.id.tv_time)
        // Before playback starts, the label shows the full course duration; ProgressRunnable later
        // swaps in the remaining time.
        timeView.text =
            VCUtil.formatDuration(videoWorkInfo.videoCourseInfo.videoDurationMs)
        val lingoPlayer = LingoVideoPlayer(context2)
        requireView().findViewById<LingoVideoView>(R.id.lingo_video_view)
            .setPlayer(lingoPlayer)
        // An Int.MAX_VALUE timeout stops the controller from hiding on a timer.
        requireView().findViewById<LingoVideoView>(
            R.id.lingo_video_view
        ).controllerShowTimeoutMs = Int.MAX_VALUE
        // Subtitles are drawn as white text with a white edge and with transparent background and
        // window.
        requireView().findViewById<LingoVideoView>(
            R.id.lingo_video_view
        ).subtitleView?.setStyle(
            CaptionStyleCompat(
                Color.WHITE,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.WHITE,
                null
            )
        )
        requireView().findViewById<FrameLayout>(R.id.fl_video_main).setBackgroundResource(
            R.drawable.bg_video_main
        )

        //load cover
        requireView().findViewById<ImageView>(R.id.iv_cover)?.let {
            ImageLoaderHelper.loadWithPlaceholder(it, videoWorkInfo.videoCourseInfo.coverUrl)
        }
        ImageLoaderHelper.loadWithPlaceholder(
            requireView().findViewById<ImageView>(R.id.exo_shutter),
            videoWorkInfo.videoCourseInfo.coverUrl
        )

        lingoPlayer.player.videoScalingMode =
            C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        lingoPlayer.setIgnoreAudioFocus(true)
        // The player follows the fragment lifecycle, not the view lifecycle: it pauses on ON_PAUSE
        // and is released on ON_DESTROY, so listener callbacks can arrive after the view is gone.
        lingoPlayer.bindLifecycleObserver(lifecycle, object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                lingoPlayer.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun release() {
                lingoPlayer.release4()
            }
        })
        val progressRunnable = ProgressRunnable(lingoPlayer, seekBar, timeView)

        // With autoplay on, the loading view shows a spinner until playback is ready; with
        // autoplay off it is hidden, because nothing plays until the user starts it.
        if (AutoPlayConfig.INSTANCE.isAutoPlayEnabled()) {
            requireView().findViewById<VideoLoadView>(R.id.video_load_view).showLoading()
        } else {
            requireView().findViewById<VideoLoadView>(R.id.video_load_view).visibility =
                View.INVISIBLE
        }

        // Retry shows the spinner again and prepares the same URI with the same autoplay flag as
        // the first attempt.
        requireView().findViewById<VideoLoadView>(R.id.video_load_view)
            .onRetryClickListener = {
                requireView().findViewById<VideoLoadView>(R.id.video_load_view)
                    .showLoading()
                lingoPlayer.prepareWithPlayWhen(
                    VCUtil.buildMergedSubtitleUri(
                        sourceTag,
                        courseId,
                        videoWorkInfo.videoWork.videoWorkUrl,
                        videoWorkInfo.videoWork.vttUrl
                    ),
                    AutoPlayConfig.INSTANCE.isAutoPlayEnabled()
                )
            }

        lingoPlayer.addListener(object : PlayerEventListener() {
            // Any playback error reveals the load view in its retry state; the error message is
            // only written to the debug log.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                view?.findViewById<VideoLoadView>(R.id.video_load_view)
                    ?.setVisibleAnimate(View.VISIBLE)
                view?.findViewById<VideoLoadView>(R.id.video_load_view)
                    ?.showRetry()
                VideoCourseLogger.debug("VideoCoursePublishFragment", error.message.toString())
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // The player can outlive the view, so callbacks after detach are dropped before
                // any requireView() call.
                if (isViewDetached()) {
                    return
                }
                // Pending progress updates are removed and one update runs at once, so the seek
                // bar and time label match every state change.
                seekBar.removeCallbacks(progressRunnable)
                progressRunnable.run()
                // Ready and playing: the Wi-Fi check runs, the loading view fades out if it is
                // showing, and otherwise the buffering indicator is enabled for later stalls. The
                // cover and the control overlay are hidden, and progress updates are scheduled.
                if (playWhenReady && (playbackState == Player.STATE_READY)) {
                    showWifiWarning()
                    if (view?.findViewById<VideoLoadView>(
                            R.id.video_load_view
                        )?.realVisibility == View.VISIBLE
                    ) {
                        view?.findViewById<VideoLoadView>(
                            R.id.video_load_view
                        )?.setVisibleAnimate(View.GONE)
                    } else {
                        requireView().findViewById<LingoVideoView>(
                            R.id.lingo_video_view
                        )
                            .setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                    }
                    // Clearing firstPlay here means that pauses and buffering inside one run do
                    // not count as new plays.
                    if (firstPlay) {
                        firstPlay = false
                        playCount++
                        doUmsAction(
                            "play_video",
                            UmsParam("play_count", playCount.toString()),
                            UmsParam("state", if (autoPlay) "0" else "1")
                        )
                        UserActionApi.logVideoWorkPlay(videoWorkInfo.videoWork.id)
                    }
                    seekBar.postDelayed(progressRunnable, 1000)
                    if (view?.findViewById<ImageView>(R.id.iv_cover)?.visibility != View.INVISIBLE) {
                        view?.findViewById<ImageView>(R.id.iv_cover)?.visibility = View.INVISIBLE
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.cl_control_view).visibility =
                        View.GONE
                } else {
                    // Any other state, such as paused, buffering or ended, shows the control
                    // overlay.
                    requireView().findViewById<ConstraintLayout>(R.id.cl_control_view).visibility =
                        View.VISIBLE
                }
                // At the end the video rewinds to 0, pauses and shows the cover again; firstPlay
                // is reset so the next play is counted, and autoPlay is cleared so it reports a
                // manual start.
                if (playbackState == Player.STATE_ENDED) {
                    autoPlay = false
                    firstPlay = true
                    lingoPlayer.seekTo(0)
                    lingoPlayer.pause()
                    view?.findViewById<ImageView>(R.id.iv_cover)?.visibility = View.VISIBLE
                }
            }
        })

        lingoPlayer.prepareWithPlayWhen(
            VCUtil.buildMergedSubtitleUri(
                sourceTag,
                courseId,
                videoWorkInfo.videoWork.videoWorkUrl,
                videoWorkInfo.videoWork.vttUrl
            ),
            AutoPlayConfig.INSTANCE.isAutoPlayEnabled()
        )

        // Only releasing the thumb seeks; the progress value is in milliseconds because
        // ProgressRunnable sets max to the duration in ms.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                lingoPlayer.seekTo(seekBar.progress.toLong())
            }
        })
    }

    /**
     * Updates the seek bar and the remaining-time label from the player and posts itself again
     * every second while the player is playing, so the chain stops on its own when playback stops.
     */
    private class ProgressRunnable(
        private val player: LingoVideoPlayer,
        private val seekBar: AnchorSeekBar,
        private val timeView: TextView
    ) :
        Runnable {
        override fun run() {
            // A negative duration means it is not known yet, and the views are left as they are.
            // With a duration of 60000 and a position of 15000, max becomes 60000, progress
            // becomes 15000 and the label formats 45000 ms.
            if (player.duration >= 0) {
                seekBar.max = player.duration.toInt()
                seekBar.progress = player.currentPosition.toInt()
                timeView.text =
                    VCUtil.formatDuration(player.duration - player.currentPosition)
            }
            if (player.isPlaying) {
                seekBar.postDelayed(this, 1000)
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"
        private const val ARG_WORK = "work"

        /**
         * Serializes the work to JSON under ARG_WORK and stores the source tag under ARG_SOURCE;
         * onParseArguments reads the work back from there.
         */
        fun newInstance(
            workVideo: VideoWorkInfoModel, source: String
        ): UserOtherVideoWokFragment {
            val args = Bundle()
            args.putString(ARG_WORK, Gson().toJson(workVideo))
            args.putString(ARG_SOURCE, source)
            val fragment = UserOtherVideoWokFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
