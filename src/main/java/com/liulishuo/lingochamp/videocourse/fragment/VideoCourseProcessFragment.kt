/*
 * Runs a sentence-by-sentence dubbing session over one course video. It first waits for both the
 * video player and the course downloads to be ready (BUFFERING). After that the user can replay a
 * sentence's segment, record over it while the video plays from that sentence at the chosen speed,
 * and hear the scored take back. Each score is saved to the local database, and the seek bar
 * recolours recorded sentences. Past the last sentence the merge view composes the result
 * (COMPOUNDING). The shared fields sentenceIndex and processState drive the player, subtitle list,
 * record controls, back handling and tracking. The session index is saved back when the fragment
 * is destroyed.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.center.utils.LessonCountHelper
import com.liulishuo.center.utils.toUserHelperValue
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.center.recorder.base.DefaultRecordListener
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.download.DownloadController
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.center.ex.isPlayingUrl
import com.liulishuo.center.ex.isSameUrl
import com.liulishuo.center.ex.playUrl
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderException
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.VideoCourseLogger
import com.liulishuo.lingochamp.videocourse.activity.VideoCourseProcessActivity
import com.liulishuo.lingochamp.videocourse.db.VideoCourseDB
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel
import com.liulishuo.lingochamp.videocourse.recorder.VCRecordControlView
import com.liulishuo.lingochamp.videocourse.recorder.SentenceRecordTask
import com.liulishuo.lingochamp.videocourse.recorder.SentenceScorerProvider
import com.liulishuo.lingochamp.videocourse.utils.ProcessState
import com.liulishuo.lingochamp.videocourse.utils.VCUtil
import com.liulishuo.lingochamp.videocourse.utils.VideoCourseFilePaths
import com.liulishuo.lingochamp.videocourse.utils.VideoCoursePreferences
import com.liulishuo.lingochamp.videocourse.widget.VCMergeView
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseMoreActionDialog
import com.liulishuo.lingochamp.videocourse.widget.VideoCourseScrollSubtitleView
import com.liulishuo.lingochamp.videocourse.widget.youtube.AnchorSeekBar
import com.liulishuo.lingochamp.videocourse.widget.youtube.LCYoutubeUiController
import com.liulishuo.lingochamp.videocourse.widget.youtube.PlaybackProgress
import com.liulishuo.lingochamp.videocourse.widget.youtube.Section
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayerViewCompat
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.lingoplayer.SimpleLingoPlayer
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.utils.tryShowFromContext
import com.liulishuo.ui.widget.CustomFontTextView
import com.liulishuo.ui.widget.NavigationView
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.ui.subscriber.ToastErrorObserver
import app.scoring.ScorerProcessResult
import app.popup.NonModalPopup
import config.AppConfig
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.config4.FlutterPreferences
import app.analytics.LcEventTracker
import app.player2.PlaybackStateListener
import app.util2.dpToPx
import toast.ToastHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ums.UmsParam
import ums.UmsParam2

/**
 * The VideoCourseActionListener callbacks onPlay, onContinue and onClose are driven by the pause
 * dialog that onBackPressed opens with this fragment as its listener.
 */
class VideoCourseProcessFragment : BaseVideoCourseDataEventFragment(), VideoCourseActionListener {

    /**
     * Returned by getBaseCount; nothing in this class assigns it again.
     */
    private var defaultType = 1
    /**
     * Assigned in the mp4 readyCallback. pausePlayback calls it null-safely, because it stays null
     * until a player is ready.
     */
    var player: VideoCoursePlayer? = null
    /**
     * Code read from BUNDLE_ENTER_FROM. getEnterFromName turns it into the tracking label sent as
     * the page's "source".
     */
    private var enterFrom = 1
    /**
     * Replaced in onParseArguments. Each sentence's record field is mutated in place by onResult
     * and resetRecords, so views reading this model see the changes.
     */
    var courseModel: VideoCourseModel = VideoCourseModel()

    /**
     * Assigned in onLazyInit before bindBufferAndDownload, because that chain reaches
     * initYoutubePlayer and initMp4Player, which configure it.
     */
    lateinit var playerView: VideoCoursePlayerViewCompat
    private lateinit var recorder: SentenceScorerProvider
    /**
     * Plays the user's recorded takes. It is separate from the video player, so several paths stop
     * it before the video is reset.
     */
    private lateinit var lingoPlayer: LingoPlayer
    /**
     * Starts as BUFFERING until both readiness Singles succeed. RECORDING is set while a take is
     * being recorded, COMPOUNDING once composing starts, and BUFFERED otherwise. Back handling,
     * subtitle switching, the more menu and seekToSentence all branch on it.
     */
    var processState = ProcessState.BUFFERING

    /**
     * Assigned in the mp4 readyCallback. Being lateinit, any use before a ready player has set it
     * throws.
     */
    lateinit var videoUiController: LCYoutubeUiController

    lateinit var sentenceScrollSubtitle: VideoCourseScrollSubtitleView
    lateinit var recordControlView: VCRecordControlView<SentenceRecordTask, ScorerProcessResult>
    lateinit var mergeView: VCMergeView

    private lateinit var slowRateView: CustomFontTextView

    /**
     * Zero-based index of the current sentence. Tracking reports it plus one, e.g. index 0 is sent
     * as "1". It is restored from dubStateModel.curSentenceIndex and written back by saveDubState.
     */
    var sentenceIndex = 0
    private var category = ""
    private var levelId = ""

    companion object {

        /**
         * Kept in the companion so it is shared by every instance and readable through
         * getPlaybackSpeed. onParseArguments loads it from the slow-processor preference, and
         * onSlowRateClick toggles it between 0.7 and 1.0.
         */
        private var playbackSpeed = 0.7f

        fun getPlaybackSpeed() = playbackSpeed

        /**
         * Stores the bundle as the fragment's arguments; onParseArguments later reads the course
         * model and entry data from it.
         */
        fun newInstance(bundle: Bundle): VideoCourseProcessFragment {
            val fragment = VideoCourseProcessFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Shows a non-modal tooltip below the speed button. Its width is capped at 67% of the screen,
     * e.g. 1080 px gives a 723 px maximum. When the tooltip is dismissed, the record control's
     * next-sentence guide is shown.
     */
    private fun showSlowRateTip() {
        val tipTextView = TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.vc_slow_tips)
            setTextAppearance(context, R.style.Content4)
            setTextColor(DrawUtils.getColor(R.color.colorScheme3))
            setBackgroundResource(R.drawable.oph_btn_popup_tooltips)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            maxWidth = (ScreenUtils.getScreenWidth() * 0.67f).toInt()
        }

        val popup = NonModalPopup(tipTextView)
        // The popup is offset 10 dp to the left of slowRateView and 13 dp below it.
        popup.showAsDropDown(
            slowRateView,
            dpToPx(-10),
            dpToPx(13)
        )
        popup.setOnDismissListener { onSlowRateTipDismissed() }
    }

    private fun onSlowRateTipDismissed() {
        // Waits 100 ms after the tooltip's dismissal before showing the next-sentence guide,
        // posting on the subtitle view's handler.
        sentenceScrollSubtitle.postDelayed({ resumeRecordControl() }, 100)
    }

    private fun resumeRecordControl() {
        recordControlView.showNextSentenceGuide()
    }

    /**
     * Runs once, from the buffer-and-download success handler. Anchors are built before the
     * listeners below read them. It ends by playing the current sentence from its start anchor at
     * normal speed and tracking that as an automatic replay.
     */
    private fun setupVideoController() {
        startTracking()
        updateAnchors()

        videoUiController.apply {
            replayListener = VideoEnableAction(videoUiController, this@VideoCourseProcessFragment)
            // The play button toggles on the recorded-audio player, not the video. If a take is
            // playing it is stopped; otherwise the current sentence is replayed from its start
            // anchor at speed 1.
            setPlayCallBack {
                if (lingoPlayer.isPlaying) {
                    lingoPlayer.stop()
                } else {
                    videoUiController.resetAndPlay(false, getAnchorTimeMs(true), 1f)
                }
            }
            isSeekLocked = false
            // Any anchor except the current sentence's start anchor snaps playback back to that
            // start and shows the listen-again guide. For example, at sentenceIndex 2 an anchor
            // equal to anchors[1].total is ignored.
            setAnchorListener { anchor ->
                if (anchor.total != getAnchorTimeMs(true)) {
                    VideoCourseLogger.d("VideoCourseProcessFragment", "anchor ${anchor.total} seekToAnchorStart")
                    seekToAnchorStart()
                    recordControlView.showListenAgainGuide()
                } else {
                    VideoCourseLogger.d("VideoCourseProcessFragment", "ignore anchor")
                }
            }
            seekBar.onTouchStopListener = { pos ->
                // Index of the sentence that starts at the touched anchor
                var index = -1
                anchors?.forEachIndexed { i, anchor ->
                    if (anchor.total == pos) {
                        // With anchors ending at 3000, 7000 and 12000, a release at 7000 matches i
                        // = 1 and selects sentence 2. A release at 12000 yields 3, which the bound
                        // check below rejects.
                        index = i + 1
                    }
                }
                if (index != -1) {
                    // The bound is the anchor count. An index equal to it would be past the last
                    // sentence.
                    if (index < (anchors?.size ?: 1)) {
                        // seekToAnchorStartYtb still sees the old sentenceIndex, so it seeks to
                        // the old sentence's start and resumes playback. seekToSentence then
                        // pauses and replays from the new sentence's start.
                        seekToAnchorStartYtb()
                        seekToSentence(index)
                        sentenceIndex = index
                    }
                }
            }
            videoUiController.resetAndPlay(false, getAnchorTimeMs(start = true), 1f);
            trackReplay("0")
        }
    }

    /**
     * Indexes outside 0 until the sentence count are ignored, so the past-the-end index from
     * onNextSentence must be handled before this is called. The recorded-audio player is stopped
     * first. The record control is not reset while composing.
     */
    private fun seekToSentence(index: Int) {
        if (index in 0 until courseModel.sententces.size) {
            pausePlayer()
            sentenceIndex = index
            trackReplay("0")
            if (processState != ProcessState.COMPOUNDING) {
                recordControlView.setSentenceIndex(index)
            }
            sentenceScrollSubtitle.scrollToItem(index)
            videoUiController.resetAndPlay(false, getAnchorTimeMs(true), 1f);
        }
    }

    private fun pausePlayer() {
        if (lingoPlayer.isPlaying) {
            lingoPlayer.stop()
        }
    }

    /**
     * Builds one anchor per sentence at its endAtMs, with its startAtMs. A recorded sentence also
     * gets a section spanning from the previous sentence's end to its own end, and both are
     * coloured colorScheme4. Example: if sentence 1 ends at 7000 and sentence 0 ends at 3000, the
     * section is (3000, 4000). Sentence 0's section always starts at 0. This is rerun after each
     * new record and after a reset.
     */
    private fun updateAnchors() {
        val anchors = arrayListOf<PlaybackProgress>()
        val sections = arrayListOf<Section>()
        courseModel.sententces.mapIndexed { index, sentenceModel ->
            val playbackProgress = PlaybackProgress(
                sentenceModel.endAtMs.toInt(),
                DrawUtils.getColor(R.color.colorScheme5),
                sentenceModel.startAtMs.toInt(),
            )
            if (!sentenceModel.record.id.isNullOrEmpty()) {
                val sectionStart = (if (index == 0) 0 else courseModel.sententces[index - 1].endAtMs).toInt()
                val sectionDuration = (sentenceModel.endAtMs - sectionStart).toInt()
                sections.add(Section(sectionStart, sectionDuration, DrawUtils.getColor(R.color.colorScheme4)))

                playbackProgress.color = DrawUtils.getColor(R.color.colorScheme4)
            }
            anchors.add(playbackProgress)
        }
        videoUiController.apply {
            setSections(sections)
            this.anchors = anchors
        }
    }

    /**
     * Writes the course id and current sentenceIndex into dubStateModel and updates it on a
     * background thread. onDestroy calls this so a later session resumes at this sentence.
     */
    private fun saveDubState() {
        Single.create<Boolean> {
            courseModel.dubStateModel.videoCourseId = courseModel.id
            courseModel.dubStateModel.curSentenceIndex = sentenceIndex
            VideoCourseDB.getDatabase().dubStateDao().update(courseModel.dubStateModel)
        }.subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.main())
            .subscribe(UpsertDubStateObserver())
    }

    /**
     * Inserts the scored take on a background thread. onResult calls this before attaching the
     * record to the in-memory sentence.
     */
    private fun saveSentenceRecord(sentenceRecordModel: VideoSentenceRecordModel) {
        Single.create<Boolean> {
            VideoCourseDB.getDatabase().sentenceRecordDao().insert(sentenceRecordModel)
        }.subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.main())
            .subscribe(UpsertSentenceObserver())
    }

    /**
     * auto is "0" for automatic replays (setup, seekToSentence) and "1" for a tap on the replay
     * button. "recorded" reflects whether the current sentence already has a take.
     */
    fun trackReplay(auto: String) {
        sentenceScrollSubtitle.apply {
            doUmsAction("click_replay", mapOf(
                "auto" to auto,
                "progress" to (sentenceIndex + 1).toString(),
                "subtitle" to subTitleUms,
                "recorded" to getRecordedFlag()
            ))
        }
    }

    /**
     * Anchors hold each sentence's endAtMs, so a sentence's start anchor is the end of the
     * sentence before it. With sentenceIndex 2 this returns anchors[1].total. The first
     * sentence, or null anchors, gives 0. With start false it returns the sentence's own
     * startAtMs, which can be later when there is a gap between sentences.
     */
    private fun getAnchorTimeMs(start: Boolean): Int {
        return when {
            start -> {
                videoUiController.anchors?.let {
                    if (sentenceIndex != 0) it[sentenceIndex - 1].total else 0
                } ?: 0
            }
            else -> {
                courseModel.sententces[sentenceIndex].startAtMs.toInt()
            }
        }
    }

    /**
     * Returns "1" when the current sentence has a saved record id, otherwise "0".
     */
    private fun getRecordedFlag(): String {
        return if (courseModel.sententces[sentenceIndex].record.id.isNullOrEmpty()) "0" else "1"
    }

    private fun createDownloadSingle(): Single<Boolean> {
        // Once every download has finished, DownloadSingleAction prepares the mp4 player and emits true;
        // a failed download fails the Single.
        return Single.create<Boolean> { emitter ->
            DownloadController.startDownloads(
                VCUtil.buildDownloadModels(courseModel),
                this@VideoCourseProcessFragment,
                { emitter.tryOnError(Exception("download failed")) },
                DownloadSingleAction(this@VideoCourseProcessFragment, emitter))
        }.doOnDispose { DownloadController.reset() }
    }

    /**
     * Lists the scores of recorded sentences only, in sentence order, e.g. "[80, 95]". It gives
     * "[]" when nothing is recorded.
     */
    private fun getScoresText(): String {
        val scores = ArrayList<Int>()
        courseModel.sententces.forEach {
            if (!it.record.id.isNullOrEmpty()) {
                scores.add(it.record.score)
            }
        }
        return scores.toString()
    }

    /**
     * Lists one-based positions of recorded sentences, e.g. takes on indexes 0 and 2 give "[1,
     * 3]".
     */
    private fun getRecordedIndexes(): String {
        val records = ArrayList<Int>()
        courseModel.sententces.forEachIndexed { index, sentenceModel ->
            if (!sentenceModel.record.id.isNullOrEmpty()) {
                records.add(index + 1)
            }
        }
        return records.toString()
    }

    /**
     * Codes 1–3 map to tracking labels; any other code yields an empty label.
     */
    private fun getEnterFromName(): String {
        return when (enterFrom) {
            1 -> "detail"
            2 -> "home_guide"
            3 -> "recommend"
            else -> ""
        }
    }

    /**
     * The permission requester is given a view inside the navigation bar. onLazyInit passes it the
     * left navigation button.
     */
    private fun initRecorderAndPlayer(baseFragmentView: View) {
        recorder = SentenceScorerProvider(hostActivity, DefaultRecorderPermissionRequester(hostActivity, baseFragmentView))
        lingoPlayer = SimpleLingoPlayer(hostActivity)
    }

    /**
     * Needs sentenceScrollSubtitle and recorder to exist already, which onLazyInit ensures by
     * calling initSentencesView and initRecorderAndPlayer first. recordControlView itself is
     * assigned only at the end.
     */
    private fun initRecordControlView() {
        val bottomControlView =
            findViewById(R.id.v_vc_sentence_record_control) as VCRecordControlView<SentenceRecordTask, ScorerProcessResult>
        bottomControlView.apply {
            bindCourseProcessFragment(
                this@VideoCourseProcessFragment,
                sentenceScrollSubtitle
            )
            bindRecorder(recorder, courseModel.sententces)
            mUmsAction = this@VideoCourseProcessFragment
            // Slow mode is on for mp4 courses and off when the course forces the YouTube iframe.
            setSlowMode(!courseModel.forceUsingYtbIframe)
            mBtnScoreAudio?.setOnClickListener { onScoreAudioClick(this, it) }
            setRecordListener(object : DefaultRecordListener<SentenceRecordTask, ScorerProcessResult>() {
                override fun onProcessError(meta: SentenceRecordTask, error: Throwable) {
                    super.onProcessError(meta, error)
                    // A failed take returns to BUFFERED and resets the control to the same
                    // sentence, so the user can record again. A RecorderException gets the
                    // "denied" toast; every other error gets "failed".
                    processState = ProcessState.BUFFERED
                    bottomControlView.setSentenceIndex(sentenceIndex)

                    if (error is RecorderException) {
                        ToastHelper.showToast(AppContext.getContext(), R.string.vc_record_denied)
                    } else {
                        ToastHelper.showToast(AppContext.getContext(), R.string.vc_record_failed)
                    }
                }

                override fun onResult(meta: SentenceRecordTask, result: ScorerProcessResult) {
                    super.onResult(meta, result)
                    // Uses sentenceIndex rather than meta. While RECORDING, subtitle clicks are
                    // disabled and subtitle switches are ignored, which keeps the index on the
                    // recorded sentence.
                    val sentenceModel = courseModel.sententces[sentenceIndex]
                    val score = result.report.score

                    // An admin-configured score is read only on release or dev builds. When it is
                    // non-zero it replaces the scorer's value: admin 100 with a scorer score of 62
                    // stores 100. A value of 0 keeps the scorer's score.
                    val default = if ((AppConfig.isReleaseBuild() || AppConfig.isDevBuild())) {
                        AdminConfigHolder.getInt("admin.int.vc_sentence_score", 0)
                    } else {
                        0
                    }

                    // The id joins the course id and sentence id, so every take of the same
                    // sentence gets the same id.
                    val recordModel = VideoSentenceRecordModel(
                        id = courseModel.id + "_" + sentenceModel.id,
                        sentenceId = sentenceModel.id,
                        videoCourseId = courseModel.id,
                        score = if (default == 0) score else default,
                        recordFilePath = result.playbackFilePath,
                        detailScoreText = Html.toHtml(result.report.detailScore as Spanned),
                        wordScores = result.report.wordScores,
                        pronunciation = result.report.sentenceInfo.pronunciation,
                        confidence = result.report.sentenceInfo.confidence,
                        tempo = result.report.sentenceInfo.tempo,
                        integrity = result.report.sentenceInfo.integrity,
                        fluency = result.report.sentenceInfo.fluency,
                        accuracy = result.report.sentenceInfo.accuracy,
                        rawReport = result.report.rawReport,
                    )
                    // Order matters here: persist the take, attach it to the sentence, then
                    // refresh that subtitle row and recolour the anchors. The state returns to
                    // BUFFERED before the score is shown.
                    saveSentenceRecord(recordModel)
                    sentenceModel.record = recordModel
                    sentenceScrollSubtitle.refreshItem(sentenceIndex)

                    updateAnchors()
                    processState = ProcessState.BUFFERED

                    recordControlView.showPerformance(recordModel.score, OnProcessSuccessAction(bottomControlView, this@VideoCourseProcessFragment))
                }

                override fun onRecordStart(model: SentenceRecordTask) {
                    super.onRecordStart(model)
                    // The loading indicator is turned off when recording starts and back on when
                    // it stops.
                    videoUiController.setLoading(false)
                }

                override fun onRecordStop(
                    meta: SentenceRecordTask,
                    error: Throwable?,
                    endReason: Long,
                    reasonMsg: String?,
                ) {
                    super.onRecordStop(meta, error, endReason, reasonMsg)
                    videoUiController.setLoading(true)
                }
            })
            setUpdateUiListener(object : VCRecordControlView.UpdateUiListener {
                // Re-enables subtitle clicks that onRecordingStarted disabled, and rewinds to the
                // sentence's start anchor.
                override fun onRecordingStopped() {
                    sentenceScrollSubtitle.setClickEnable(true)
                    seekToAnchorStart()
                }

                // The state becomes RECORDING before updateSentences, so the subtitle list shows
                // only this sentence in the recording state. The video then plays from the
                // sentence's own startAtMs at the selected speed, after any recorded audio is
                // stopped.
                override fun onRecordingStarted() {
                    doUmsAction("click_record", mapOf(
                        "progress" to (sentenceIndex + 1).toString(),
                        "subtitle" to sentenceScrollSubtitle.subTitleUms
                    ))
                    processState = ProcessState.RECORDING
                    sentenceScrollSubtitle.setClickEnable(false)
                    sentenceScrollSubtitle.updateSentences(
                        listOf(courseModel.sententces[sentenceIndex]),
                        processState,
                        0
                    )
                    pausePlayer()

                    videoUiController.resetAndPlay(true, getAnchorTimeMs(start = false), getPlaybackSpeed())
                }

                override fun onPreviousSentence(index: Int) {
                    doUmsAction("click_previous", mapOf(
                        "progress" to (sentenceIndex + 1).toString(),
                        "recorded" to getRecordedFlag(),
                    ))
                    seekToSentence(index)
                }

                override fun onNextSentence(index: Int) {
                    // An index equal to the sentence count means "next" was pressed on the last
                    // sentence; with 5 sentences, pressing next on index 4 arrives here with 5.
                    // Playback and tracking stop, and the merge view starts composing.
                    if (index == courseModel.sententces.size) {
                        doUmsAction("click_end", mapOf(
                            "record" to getRecordedIndexes(),
                            "score" to getScoresText()
                        ))
                        pausePlayback()
                        stopTracking()
                        // COMPOUNDING makes back finish the activity with type "2" and stops
                        // seekToSentence from resetting the record control.
                        processState = ProcessState.COMPOUNDING
                        mergeView.visibility = View.VISIBLE
                        mergeView.startCompose(
                            courseModel,
                            this@VideoCourseProcessFragment,
                            GoNextAction(this@VideoCourseProcessFragment, bottomControlView)
                        )
                    } else {
                        doUmsAction("click_next", mapOf(
                            "progress" to (sentenceIndex + 1).toString(),
                            "recorded" to getRecordedFlag(),
                        ))
                        seekToSentence(index)
                    }
                }
            })

            mIvReplay.setOnClickListener { onReplayClick(bottomControlView, it)}
            recordControlView = bottomControlView
        }
    }

    /**
     * Acts as a toggle. If the player already holds this take's file, both audio and video stop.
     * Otherwise the video restarts at the sentence's startAtMs at the selected speed while the
     * take plays. Audio focus is ignored so both can sound together. Nothing happens when the
     * sentence has no recorded file.
     */
    private fun onScoreAudioClick(bottomControlView: VCRecordControlView<SentenceRecordTask, ScorerProcessResult>, v: View) {
        val sentence = courseModel.sententces[sentenceIndex]
        val recordFilePath = sentence.record.recordFilePath
        if (!recordFilePath.isNullOrEmpty()) {
            if (lingoPlayer.isSameUrl(recordFilePath)) {
                lingoPlayer.stop()
                videoUiController.pauseIfPlaying()
                lingoPlayer.setIgnoreAudioFocus(false)
                bottomControlView.mBtnScoreAudio?.stopAudioAnimation()
            } else {
                doUmsAction("click_audio", mapOf(
                    "score" to sentence.record.score.toString(),
                    "progress" to (sentenceIndex + 1).toString()
                ))
                videoUiController.resetAndPlay(true, getAnchorTimeMs(start = false), playbackSpeed)
                lingoPlayer.setIgnoreAudioFocus(true)
                lingoPlayer.playUrl(recordFilePath)
                lingoPlayer.play()
                bottomControlView.mBtnScoreAudio?.startAudioAnimation()
                // The listener removes itself once a different URL is playing or playback ends. A
                // fresh listener is added on each play.
                lingoPlayer.addListener(object : PlaybackStateListener(lingoPlayer) {
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int,
                    ) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        // 4: playback ended
                        if (!lingoPlayer.isPlayingUrl(recordFilePath) || playbackState == 4) {
                            lingoPlayer.removeListener(this)
                            bottomControlView.mBtnScoreAudio?.stopAudioAnimation()

                            // Keep the button hidden while recording
                            if (processState == ProcessState.RECORDING) {
                                bottomControlView.mBtnScoreAudio?.visibility = View.INVISIBLE
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Replays the sentence from its own startAtMs at normal speed. The replay button stays
     * disabled until seekToAnchorStart re-enables it. The listen-again guide is marked as shown
     * for this user.
     */
    private fun onReplayClick(bottomControlView: VCRecordControlView<SentenceRecordTask, ScorerProcessResult>, v: View) {
        trackReplay("1")
        pausePlayer()
        videoUiController.pauseIfPlaying()
        bottomControlView.mIvReplay.isEnabled = false
        videoUiController.resetAndPlay(false, courseModel.sententces[sentenceIndex].startAtMs.toInt(), 1f)
        AdminConfigHolder.putAsync("guide.bool.showed_vc_listen_again_guide".toUserHelperValue(), true)
        bottomControlView.replayClicked = true
    }

    /**
     * Zips video readiness with the downloads, so the session starts only after both succeed; the
     * result is true only if both are true. Either failure reaches the ToastErrorObserver instead.
     * The observer is registered with addDisposable; disposing it runs the download Single's
     * doOnDispose, which resets DownloadController.
     */
    private fun bindBufferAndDownload() {
        Single.zip(
            createVideoReadySingle(),
            createDownloadSingle()
        ) { videoBufferSucc, downloadSucc -> videoBufferSucc && downloadSucc }
            .subscribeOn(RxSchedulers.main())
            .observeOn(RxSchedulers.main())
            .apply {
                val observer = object : ToastErrorObserver<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        super.onSuccess(t)
                        // The duration is milliseconds since the host activity's recorded start
                        // time.
                        doUmsAction("buffer_cost", mapOf(
                            "duration" to (SystemClock.elapsedRealtime() - (context as VideoCourseProcessActivity).getStartTime()).toString()
                        ))
                        sentenceScrollSubtitle.scrollToItem(sentenceIndex)
                        recordControlView.setSentenceIndex(sentenceIndex)
                        setupVideoController()
                        // BUFFERED is set only after the subtitle, record control and video
                        // controller are positioned on sentenceIndex.
                        processState = ProcessState.BUFFERED
                    }
                }
                addDisposable(observer)
                subscribe(observer)
            }
    }

    /**
     * Configures playerView for the local mp4. When the player becomes ready, the callback stores
     * the player and UI controller, cues the downloaded file at 0 and sets the duration from the
     * model. It also binds the view to this fragment's lifecycle.
     */
    fun initMp4Player() {
        playerView.apply {
            readyCallback = { coursePlayer, uiController ->
                player = coursePlayer
                videoUiController = uiController
                uiController.setLoading(true)
                uiController.seekBar.stickyStyle = AnchorSeekBar.StickyStyle.FLOOR
                val videoUrl = VideoCourseFilePaths.getVideoFilePath(courseModel.id, courseModel.resource.videoUrl)
                uiController.videoId = videoUrl
                coursePlayer.cueVideo(videoUrl, 0)
                uiController.seekTo(0)
                uiController.duration = courseModel.videoDurationMs
                uiController.setSource(getString(R.string.vc_detail_bread, VideoCourseDetailFragment.getSourceName(courseModel.sourceKind)))
                coursePlayer.addStateListener(Mp4PlayerStateListener())
                playerView.setLifecycle(this@VideoCourseProcessFragment.lifecycle)
            }

            courseInfo = courseModel
            type = VideoCoursePlayerViewCompat.Type.LINGO_VIDEO_PLAYER
        }
    }

    /**
     * The back icon routes to onBackPressed, and the more icon opens the course action dialog.
     */
    private fun initNavigation() {
        requireView().findViewById<NavigationView>(R.id.navigation_view).apply {
            configure(
                AppContext.getString(R.string.vc_process_title),
                R.drawable.vc_back_btn,
                { onNavBackClick(it) },
                R.drawable.vc_nav_more,
                { onNavMoreClick(this, it) }
            )
        }
    }

    /**
     * Does nothing while recording. Tracking stops only if the dialog was actually shown, and
     * restarts when it is dismissed.
     */
    private fun onNavMoreClick(navigationView: NavigationView, v: View) {
        if (processState == ProcessState.RECORDING) {
            return
        }
        val context = navigationView.context
        context?.let { mContext ->
            val clickData = mapOf("youtube_video_id" to courseModel.youtubeVideoSource.youtubeVideoId, "course_title" to courseModel.title)
            val umsParamsHashMap = cloneUmsActionContext()
            umsParamsHashMap.putAll(clickData)

            val dialog = VideoCourseMoreActionDialog(
                mContext,
                umsParamsHashMap,
                courseModel.id,
                MoreSource.VC_COURSE_PROCESS,
                SocialShareSource.LINGOVIDEO_INFO
            )
            dialog.setOnDismissListener {
                startTracking()
            }
            val shown = dialog.tryShowFromContext(context)
            if (shown) {
                stopTracking()
            }
        }
    }

    private fun onNavBackClick(view: View?) {
        onBackPressed()
    }

    /**
     * The mp4 path counts as ready at once. The iframe path completes only when the YouTube
     * player's ready action signals the emitter.
     */
    private fun createVideoReadySingle(): Single<Boolean> {
        return if (courseModel.forceUsingYtbIframe) {
            createYoutubeReadySingle()
        } else {
            Single.just(true)
        }
    }

    /**
     * Binds the sentences, language, state and current index to the subtitle list. It also wires
     * the word lookup, subtitle switching and the report action.
     */
    private fun initSentencesView() {
        val fragment = this
        sentenceScrollSubtitle = (findViewById(R.id.v_vc_subtitle_scroll_view) as VideoCourseScrollSubtitleView).apply {
            setSubtitleData(courseModel.sententces, courseModel.dubStateModel.language.name, processState, sentenceIndex)
            setUmsContext(fragment.cloneUmsActionContext())
            setLookUpWordListener(SentenceLanguageAction(this, fragment))
            // While BUFFERING the video is not ready, so only the list scrolls. While RECORDING
            // switches are ignored. In every other state, playback moves to the chosen sentence.
            mSwitchCallBack = { position ->
                doUmsAction("scroll_subtitle")
                when (processState) {
                    ProcessState.BUFFERING -> {
                        sentenceScrollSubtitle.scrollToItem(position)
                    }
                    ProcessState.RECORDING -> {
                        // Ignore
                    }
                    else -> {
                        seekToSentence(position)
                    }
                }
            }
            setClickReport(object : VideoCourseScrollSubtitleView.ClickCallback {
                override fun onClick(text: String) {
                    doUmsAction("click_subtitle_report", UmsParam("subtitle_index", (sentenceIndex + 1).toString()))
                    val context = this@apply.context
                    val moreSource = MoreSource.VC_SUBTITLE
                    val options = fragment.cloneUmsActionContext()
                    // The report screen gets the one-based subtitle index, course title and course
                    // id on top of the page tracking context.
                    options["subtitle_index"] = (sentenceIndex + 1).toString()
                    options["course_title"] = courseModel.title
                    options["lesson_id"] = courseModel.id
                    MoreReportActivity.start(context, moreSource, options, text)
                }
            })
        }
    }

    private fun initSlowRateView() {
        slowRateView = (findViewById(R.id.v_vc_dubbing_slow_rate) as CustomFontTextView).apply {
            // A stored value of 1 means slow speed (0.7). The default 0 and the value 2 written
            // when slow mode is turned off both show 1.0.
            text = if (FlutterPreferences.getLong("settings.int.enable_dubbing_slow_processor", 0L) == 1L) "x 0.7" else "x 1.0"
        }
        slowRateView.setOnClickListener { onSlowRateClick(it) }
    }

    /**
     * Toggles between 0.7 and 1.0, writing 1 or 2 to the preference. The tracked
     * "dubber_speed_btn_state" is the new speed: a previous value of 1 reports 1.0.
     */
    private fun onSlowRateClick(v: View) {
        val sharedPreferences = FlutterPreferences
        val processorConfig = sharedPreferences.getLong("settings.int.enable_dubbing_slow_processor", 0L)
        if (processorConfig == 1L) {
            slowRateView.text ="x 1.0"
            sharedPreferences.put("settings.int.enable_dubbing_slow_processor", 2L)
            playbackSpeed = 1.0f
        } else {
            slowRateView.text = "x 0.7"
            sharedPreferences.put("settings.int.enable_dubbing_slow_processor", 1L)
            playbackSpeed = 0.7f
        }

        LcEventTracker.trackEvent("DubberSpeedlcick", mapOf(
            "dubber_speed_btn_state" to if (processorConfig == 1L) 1.0 else 0.7,
            "lesson_type" to "dubbing",
            "lesson_id" to getCourseId(),
            "level_id" to LessonCountHelper.levelIdToCode(levelId),
            "topic_name" to category,
            "requirement_id" to 178,
            "track_sign" to "aEnglishCourse.b193.c692.click.DubberSpeedlcick"
        ))
    }

    private fun createYoutubeReadySingle(): Single<Boolean> {
        return Single.create<Boolean> {
            initYoutubePlayer(it)
        }
    }

    /**
     * Hands the emitter to YoutubePlayerSetupAction, so the readiness Single completes only
     * through that callback.
     */
    private fun initYoutubePlayer(emitter: SingleEmitter<Boolean>) {
        playerView.apply {
            readyCallback = YoutubePlayerSetupAction(this@VideoCourseProcessFragment, emitter)
            courseInfo = courseModel
            type = VideoCoursePlayerViewCompat.Type.YOUTUBE
        }
    }

    /**
     * Runs on a background thread from onPlay. It writes the dub state with index 0, deletes every
     * sentence record for this course, then emits success so resetRecords can run on the main
     * thread.
     */
    private fun saveDubAndClear(emitter: SingleEmitter<Boolean>) {
        courseModel.dubStateModel?.apply {
            curSentenceIndex = 0
            VideoCourseDB.getDatabase().dubStateDao().insert(this)
        }
        VideoCourseDB.getDatabase().sentenceRecordDao().deleteByVideoCourseId(courseModel.id)
        emitter.onSuccess(true)
    }

    /**
     * Pauses both the video player and the recorded-audio player.
     */
    private fun pausePlayback() {
        player?.pause()
        pausePlayer()
    }

    /**
     * The in-memory counterpart of saveDubAndClear. Every sentence gets an empty record, so its id
     * is empty and its anchor loses the recorded colour, then playback moves to sentence 0.
     */
    fun resetRecords() {
        courseModel.dubStateModel.curSentenceIndex = 0
        courseModel.sententces.forEach { it.record = VideoSentenceRecordModel() }
        updateAnchors()
        seekToSentence(0)
    }

    /**
     * Pauses, re-enables replay, then seeks to the current sentence's start anchor, adding
     * snippetStartAtMs on iframe courses. Example: sentenceIndex 2 with anchors[1].total 7000 and
     * snippet start 15000 seeks to 22000. With null anchors no seek happens.
     */
    private fun seekToAnchorStart(){
        videoUiController.apply {
            if (isPlaying) pauseIfPlaying()
            recordControlView.mIvReplay.isEnabled = true
            anchors?.let {
                val pos = if (sentenceIndex != 0) it[sentenceIndex - 1].total else 0
                seekTo(
                    (pos + if (courseModel.forceUsingYtbIframe) courseModel.youtubeVideoSource.snippetStartAtMs else 0L).toInt(),
                    false,
                    true
                )
                VideoCourseLogger.d("VideoCourseProcessFragment", "seekToAnchorStart pos:$pos")
            }
        }
    }

    /**
     * Unlike seekToAnchorStart, this resumes playback if paused. It always adds snippetStartAtMs,
     * whatever forceUsingYtbIframe is set to.
     */
    private fun seekToAnchorStartYtb() {
        videoUiController.apply {
            if (!isPlaying) playIfPaused()
            anchors?.let {
                val pos = if (sentenceIndex != 0) it[sentenceIndex - 1].total else 0
                seekTo(
                    (pos + courseModel.youtubeVideoSource.snippetStartAtMs).toInt(),
                    false,
                    true
                )
                VideoCourseLogger.d("VideoCourseProcessFragment", "seekToAnchorStart pos:$pos")
            }
        }
    }

    /**
     * The flag is stored before the tip is shown, so the tip appears at most once even if the
     * posted runnable never runs. Showing it also makes the speed button visible.
     */
    fun showSlowTipOnce() {
        val sharedPreferences = VideoCoursePreferences
        val showed = sharedPreferences.getBoolean("vc.bool.vc_dubbing_slow_tip_showed", false)
        if (showed) {
            return
        }
        sharedPreferences.put("vc.bool.vc_dubbing_slow_tip_showed", true)
        slowRateView.visibility = View.VISIBLE
        sentenceScrollSubtitle.post { showSlowRateTip() }
    }

    /**
     * Marks the word guide as shown for this user, then posts the scroll-guide popup; later calls
     * return early.
     */
    fun showWordGuideOnce() {
        val shown = AdminConfigHolder.getBool("guide.bool.showed_vc_word_guide".toUserHelperValue())
        if (shown) { return }

        AdminConfigHolder.putAsync("guide.bool.showed_vc_word_guide".toUserHelperValue(), true)
        sentenceScrollSubtitle.post { showScrollGuide() }
    }

    private fun showScrollGuide() {
        val tipTextView = TextView(hostActivity).apply {
            gravity = Gravity.CENTER
            setText(R.string.vc_click_to_scroll_subtitle)
            setTextAppearance(hostActivity, R.style.Content4)
            setTextColor(DrawUtils.getColor(R.color.colorScheme3))
            setBackgroundResource(R.drawable.oph_btn_popup_tooltips)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val popup = NonModalPopup(tipTextView)
        // The popup is centred above the subtitle list with 60 dp of top padding.
        popup.showCenterUp(sentenceScrollSubtitle, paddingTop = dpToPx(60))
    }

    /**
     * Order matters here. playerView must exist before bindBufferAndDownload. The subtitle view
     * and recorder must exist before initRecordControlView binds them.
     */
    override fun onLazyInit() {
        super.onLazyInit()

        setPageProperties(
            "lingovideo",
            "video_learn",
            UmsParam2("course_id", courseModel.id),
            UmsParam2("source", getEnterFromName()),
            UmsParam2("video_type", if (courseModel.forceUsingYtbIframe) "iframe" else "mp4")
        )
        initNavigation()
        playerView = findViewById(R.id.v_vc_player) as VideoCoursePlayerViewCompat
        bindBufferAndDownload()
        initSentencesView()
        // The left navigation button serves as the view handed to the recorder's permission
        // requester.
        val baseFragmentView = requireView().findViewById<NavigationView>(R.id.navigation_view).findViewById<View>(R.id.btn_nav_left)
        initRecorderAndPlayer(baseFragmentView)
        initRecordControlView()
        mergeView = findViewById(R.id.oph_vc_merge_view) as VCMergeView
        initSlowRateView()
    }

    /**
     * Back is ignored while recording. During BUFFERING or COMPOUNDING it finishes the activity,
     * tracked as type "0" or "2". Otherwise it pauses playback and tracking and opens the pause
     * dialog, tracked as type "1", with this fragment as its listener.
     */
    override fun onBackPressed() {
        when (processState) {
            ProcessState.BUFFERING -> {
                doUmsAction("click_quit", mapOf("progress" to (sentenceIndex + 1).toString(), "type" to "0"))
                activity?.finish()
            }
            ProcessState.COMPOUNDING -> {
                doUmsAction("click_quit", mapOf("progress" to (sentenceIndex + 1).toString(), "type" to "2"))
                activity?.finish()
            }
            ProcessState.RECORDING -> { }
            else -> {
                doUmsAction("click_quit", mapOf("progress" to (sentenceIndex + 1).toString(), "type" to "1"))
                stopTracking()
                val fragment = VideoCoursePauseFragment.create()
                fragment.setListener(this)
                pausePlayback()
                fragment.showWithOptions(childFragmentManager, "pause_video_course", true, true)
            }
        }
    }

    override fun getCourseId(): String {
        return courseModel.id
    }

    override fun getBaseCount(): Int {
        return defaultType
    }

    /**
     * Restart: database cleanup runs in the background, then resetRecords runs on the main thread.
     * A failure is only logged, leaving the in-memory records untouched.
     */
    override fun onPlay() {
        startTracking()
        doUmsAction("click_restart", mapOf(
            "progress" to (sentenceIndex + 1).toString(),
        ))
        Single.create<Boolean> { saveDubAndClear(it) }
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.main())
            .subscribe(object : SilentSingleObserver<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    super.onSuccess(t)
                    resetRecords()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    VideoCourseLogger.e("VideoCourseProcessFragment", "save duration = ${e.message}")
                }
            })
    }

    /**
     * Resumes tracking only; playback is not restarted here.
     */
    override fun onContinue() {
        startTracking()
        doUmsAction("click_continue", mapOf(
            "progress" to (sentenceIndex + 1).toString()
        ))
    }

    /**
     * Finishes the activity without clearing anything; onDestroy then persists the current
     * sentenceIndex.
     */
    override fun onClose() {
        doUmsAction("click_save", mapOf(
            "progress" to (sentenceIndex + 1).toString(),
            "record" to getRecordedIndexes()
        ))
        activity?.finish()
    }

    /**
     * The isInitialized checks cover a fragment destroyed before onLazyInit ran. The
     * recorded-audio player is stopped before it is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::recordControlView.isInitialized) {
            recordControlView.removeRecordCallback()
        }
        if (::lingoPlayer.isInitialized) {
            lingoPlayer.stop()
            lingoPlayer.release4()
        }
        saveDubState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Queues the session's collected data events for upload once the view is gone.
        DataEventUtils.enqueueUploadSession()
    }

    override val layoutRes: Int get() {
        return R.layout.oph_fragment_video_course_record
    }

    override fun onParseArguments(arguments: Bundle?, savedInstanceState: Bundle?) {
        super.onParseArguments(arguments, savedInstanceState)
        try {
            // The base passes (savedState, args), so `savedInstanceState` here is the fragment's
            // arguments. A missing course model makes the `!!` throw. The catch logs it and
            // finishes the host activity, so code below this block may run without a course model.
            courseModel = savedInstanceState?.getParcelable<VideoCourseModel>("BUNDLE_VIDEO_COURSE_MODEL")!!
            // Resumes at the sentence saved from the previous session.
            sentenceIndex = courseModel.dubStateModel.curSentenceIndex
            if (savedInstanceState != null) {
                enterFrom = savedInstanceState.getInt("BUNDLE_ENTER_FROM")
            }
            category = savedInstanceState?.getString("CATEGORY") ?: ""
            levelId = savedInstanceState?.getString("LEVEL_ID") ?: ""
        } catch (e: Exception) {
            VideoCourseLogger.e("VideoCourseProcessFragment", e, "video course must not null")
            hostActivity.finish()
        }

        val sharedPreferences = FlutterPreferences
        // Runs even when parsing failed, so playbackSpeed always matches the preference: 1 gives
        // 0.7, and any other value gives 1.0.
        playbackSpeed = if (sharedPreferences.getLong("settings.int.enable_dubbing_slow_processor", 0L) == 1L) 0.7f else 1.0f
    }
}
