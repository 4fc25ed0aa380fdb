/*
 * Runs a role-play speaking challenge over the first activity's role-play sentences of an episode,
 * taking one sentence at a time. Sentences whose role is the user's current role are recorded and
 * scored; the other sentences play their reference audio. Scoring results, recording failures, the
 * end of playback and player errors all call moveToNextSentence, which advances currentIndex and
 * scrolls the content view. The content view then reports the position back so that playSentence
 * handles it. After the last sentence, roleIndex counts down to the next role and a switch-role
 * dialog is shown; once roleIndex is 0, goReport saves progress, joins the recorded audio and
 * opens the report and share pages. The pause flag on challengeContentView gates both playSentence
 * and moveToNextSentence, so every advance stops while the challenge is paused.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.center.recorder.base.DefaultRecordListener
import com.liulishuo.center.recorder.base.RecordControlView
import com.liulishuo.center.recorder.base.ScoreReport
import com.liulishuo.center.recorder.scorer.SentenceScorerInput
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.data_event.LingochampAudio
import com.liulishuo.data_event.Session
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderException
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.api.LearnApi
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.model.course.EpisodeModel
import com.liulishuo.lingochamp.learn.model.course.LessonModel
import com.liulishuo.lingochamp.learn.model.usercourse.UpdateUserCourseRequest
import com.liulishuo.lingochamp.learn.model.usercourse.UserSentenceModel
import com.liulishuo.lingochamp.learn.widget.BaseChallengeContentView
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import com.liulishuo.model.common.BaseResponseModel
import com.liulishuo.model.course.SentenceModel
import com.liulishuo.model.share.ShareAudioModel
import com.liulishuo.model.share.SharePronunciationReportModel
import com.liulishuo.model.share.ShareUserModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.report.CourseReportModel
import com.liulishuo.report.MelmeTiaReportParamModel
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.scoring.ScorerProcessResult
import app.sentence.SentenceOpusTask
import app.sentence.SentenceScorerFactory
import account.LcAccount
import app.course.data.AudioPathBuilder
import app.course.data.SentenceReportBuilder
import app.course.data.UserCourseDetailBuilder
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ums.UmsParam2
import kotlin.jvm.internal.Ref
import app.appcontext.AppContext
import app.config3.RxSchedulers
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper
import app.content.ContentRefreshEvent
import app.content.CourseFinishedEvent
import app.util2.letIfBothNotNull
import network.ApiFactory
import app.player2.PlaybackStateListener
import app.common2.LearningLogger
import app.common2.R
import navigation.AppNavigator

class EpisodeChallengeFragment : BaseEpisodeFragment(), LearnPageListener {
    private lateinit var btnBack: View
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress: TextView
    private lateinit var rootView: View
    private lateinit var challengeContentView: BaseChallengeContentView
    private lateinit var recordControlView: RecordControlView<SentenceOpusTask, ScorerProcessResult>

    lateinit var lingoPlayer: LingoPlayer

    private lateinit var challengeRecorder: SentenceScorerFactory

    private var showCountdown = true
    private var currentIndex = -1

    /**
     * Holds one slot per entry of sentences, with the same indexes. resetChallenge(true) replaces
     * it with an all-null array, the record listener fills the slots, and goReport passes it to
     * the report builders. Sentences spoken by other roles stay null.
     */
    private var userSentences: Array<UserSentenceModel?> = arrayOf()

    private var isTobCustomCourse = false

    /**
     * Taken from the episode rather than from sentences.size; it bounds currentIndex in
     * moveToNextSentence and is the denominator of the progress display.
     */
    private var sentenceCount: Int = 0
    private var sentences: List<SentenceModel> = listOf()

    /**
     * Holds the distinct role types in order of first appearance. roleIndex selects the user's
     * role; it starts at the last entry and counts down to 0, one pass per role.
     */
    private val roleTypes = ArrayList<Int>()
    private var roleIndex = 0

    /**
     * Points at the last role, or at 0 when there are no roles; for example, roles [2, 1] give 1.
     */
    private fun updateRoleIndex() {
        roleIndex = Math.max(0, roleTypes.size - 1)
    }

    override fun onLazyInit() {
        super.onLazyInit()

        // Tutorial runs are tagged under a different category from normal learning pages.
        setPageProperties(
            when {
                isTutorial -> "login_register"
                else -> "learn"
            },
            "lesson_challenge",
            UmsParam2("course_id", episode?.courseId),
            UmsParam2("lesson_id", episode?.lessonId),
            UmsParam2("episode_id", episode?.id))

        btnBack = findView(R.id.btnBack)
        btnBack.setOnClickListener { onBackClick(it) }

        rootView = findView(R.id.root)

        // Must come before recordControlView.bind below, because bind reads the lateinit
        // challengeRecorder and lingoPlayer that this sets.
        initRecorder(btnBack)

        progressBar = findView(R.id.progressBar) as ProgressBar
        tvProgress = findView(R.id.tvProgress) as TextView
        progressBar.progress = 0

        // Inflates the single-role stub when there is at most one distinct role type and the other
        // stub otherwise, so roleTypes must already be filled by onParseArguments.
        challengeContentView =
            if (roleTypes.size <= 1) {
                ((findView(R.id.vsChallengeContentView) as ViewStub)
                    .inflate() as BaseChallengeContentView)
            } else {
                ((findView(R.id.vsChallenge22ContentView) as ViewStub)
                    .inflate()
                        as BaseChallengeContentView)
            }

        // The content view reports the position it has settled on, and that position is played;
        // this closes the loop started by scrollToCurrent.
        challengeContentView.challengeContentListener = (object : BaseChallengeContentView.ChallengeContentListener {
            override fun onSentenceChanged(position: Int) {
                LearningLogger.logDebug(EpisodeChallengeFragment::class.java,
                    "onScrollFinished $position")
                playSentence(position)
            }
        })
        recordControlView = findView(R.id.rcvRecordButton) as RecordControlView<SentenceOpusTask, ScorerProcessResult>
        // Uses INVISIBLE rather than GONE when recording stops, so the tip keeps its layout space.
        recordControlView.setUpdateUiListener(object : RecordControlView.UpdateUiListener {
            override fun onRecordingStarted() {
                recordControlView.mTvRecorderTip?.visibility = View.VISIBLE
            }

            override fun onRecordingStopped() {
                recordControlView.mTvRecorderTip?.visibility = View.INVISIBLE
            }
        })

        recordControlView.bind(challengeRecorder, lingoPlayer)
        // Manual start and stop log is_auto 0, while onFinish (the recorder ending by itself) logs
        // is_auto 1; errors are not logged.
        recordControlView.setUmsListener(object : RecordControlView.UmsListener {
            override fun onStart() {
                doUmsAction("click_record", UmsParam2("is_auto", "0"))
            }

            override fun onFinish() {
                doUmsAction("stop_record", UmsParam2("is_auto", "1"))
            }

            override fun onStop() {
                doUmsAction("stop_record", UmsParam2("is_auto", "0"))
            }

            override fun onError(throwable: Throwable) {
            }
        })
        recordControlView.setRecordListener(object : DefaultRecordListener<SentenceOpusTask, ScorerProcessResult>() {
            override fun onProcessError(meta: SentenceOpusTask, throwable: Throwable) {
                super.onProcessError(meta, throwable)

                // Recorder failures and scoring failures get different toast messages.
                if (throwable is RecorderException) {
                    ToastHelper.showToast(AppContext.getContext(),
                        R.string.recorder_error)
                } else {
                    ToastHelper.showToast(AppContext.getContext(),
                        R.string.process_error)
                }
                val sentenceModel: SentenceModel = meta.sentence
                // The slot is found by equality, so if two sentences are equal, the first of them
                // receives the result.
                val sentenceIndex = sentences.indexOf(sentenceModel)

                // A failed take still fills its slot with an empty report and a score of 0, so the
                // report has an entry for it and the challenge continues instead of stalling.
                userSentences[sentenceIndex] = UserSentenceModel(sentenceModel, "", 0, null,
                    filePath ?: "", intArrayOf(), 0L, null)
                moveToNextSentence()
            }

            override fun onResult(meta: SentenceOpusTask, result: ScorerProcessResult) {
                super.onResult(meta, result)
                val sentenceModel: SentenceModel = meta.sentence
                val sentenceIndex = sentences.indexOf(sentenceModel)

                val scoreReport: ScoreReport = result.report
                val userSentenceModel = UserSentenceModel(sentenceModel, scoreReport.rawReport,
                    scoreReport.score, scoreReport.detailScore, result.playbackFilePath,
                    scoreReport.wordScores, result.durationInMills, scoreReport.sentenceInfo)
                // Casts the host to LessonEpisodeActivity to look up the translated text in the
                // lesson; any other host would throw here.
                sentenceModel.localizedText = (SentenceReportBuilder
                    .findLocalizedText(sentenceModel.id,
                        (context2 as LessonEpisodeActivity).getLesson()))
                LearningLogger.logDebug(this,
                    "$sentenceIndex onProcessSuccess $userSentenceModel")
                userSentences[sentenceIndex] = userSentenceModel
                // Uploads the scored audio, using an empty string when the sentence has no spoken
                // text.
                LearningTimeUtils.uploadSpokenAudio(meta.sentence.spokenText ?: "",
                    result, LingochampAudio.Kind.CHALLENGE, episode?.courseId)
                moveToNextSentence()
            }

            override fun onRecordStart(meta: SentenceOpusTask) {
                super.onRecordStart(meta)
            }
        })

        showChallenge()
    }

    override fun onParseArguments(savedInstanceState: Bundle?, args: Bundle?) {
        super.onParseArguments(savedInstanceState, args)

        val startEpisode = args?.getParcelable<EpisodeModel>("episode")
        if (startEpisode != null) {
            episode = startEpisode
            sentenceCount = startEpisode.sentenceCount
        } else {
            context2.finish()
        }
        isTobCustomCourse = args?.getBoolean("is_tob_custom_course", false) ?: false

        sentenceCount = episode?.sentenceCount ?: 0

        // Only the first activity is read. Role types like 2, 1, 2, 1 give roleTypes [2, 1] and
        // roleIndex 1, so the user first speaks role 1.
        val sentences = episode?.activities?.getOrNull(0)?.rolePlaySentences
        sentences?.let {
            this.sentences = it
            for (sentenceModel in sentences) {
                if (!roleTypes.contains(sentenceModel.roleType)) {
                    roleTypes.add(sentenceModel.roleType)
                }
            }
            updateRoleIndex()
        }
    }

    /**
     * The Ref wrappers let the anonymous Single source and its observer share the lesson and the
     * course report. The report is built on the calling thread from userSentences before any
     * background work starts.
     */
    private fun goReport() {
        val lesson = Ref.ObjectRef<LessonModel>().apply {
            element = (context2 as LessonEpisodeActivity).getLesson()
        }
        val courseReport = Ref.ObjectRef<CourseReportModel>().apply {
            element =
                SentenceReportBuilder.buildCourseReport(lesson.element!!,
                    userSentences, "")
        }

        addDisposable(
            Single
                .create(object : SingleOnSubscribe<MelmeTiaReportParamModel> {
                    @Throws(Exception::class)
                    override fun subscribe(emitter: SingleEmitter<MelmeTiaReportParamModel>) {
                        val reportModel = MelmeTiaReportParamModel()
                        // The score comes from the course report built above, with 0 when any part
                        // of it is null.
                        val userCourseDetail =
                            UserCourseDetailBuilder
                                .buildUserCourseDetail(lesson.element!!, episode!!.id,
                                    courseReport.element!!.melmeTia?.scoreReport?.score ?: 0)
                        // Only a non-null detail is saved locally, announced through
                        // ContentRefreshEvent and sent to the server. The server call goes to the
                        // custom-course endpoint or the regular one, depending on
                        // isTobCustomCourse.
                        if (null != userCourseDetail) {
                            LearnDatabase.getInstance()
                                .userCourseDao()
                                .saveDetail(userCourseDetail)
                            EventBus.getDefault().post(ContentRefreshEvent())
                            val request = UpdateUserCourseRequest(userCourseDetail)
                            val single =
                                if (isTobCustomCourse) {
                                    ApiFactory.getClient()
                                        .create(LearnApi::class.java, ApiExecutionType.RxJava2)
                                        .updateCustomCourseProgress(lesson.element!!.courseId,
                                            request)
                                } else {
                                    ApiFactory.getClient()
                                        .create(LearnApi::class.java, ApiExecutionType.RxJava2)
                                        .updateMelmeTiaProgress(lesson.element!!.courseId, request)
                                }
                            // This request is subscribed on its own and is not added to the
                            // fragment's disposables, so the report flow does not wait for it.
                            single.subscribe(object : ToastErrorObserver<BaseResponseModel>(false) {})
                        }
                        val courseModel = LearnDatabase.getInstance()
                            .userCourseDao()
                            .query(lesson.element!!.courseId)
                        if (null != courseModel) {
                            // Checks for course completion against the local course row after the
                            // detail has been saved.
                            if (courseModel.finishedLessonsCount == courseModel.totalLessonsCount) {

                                EventBus.getDefault().post(CourseFinishedEvent())
                            }
                        }
                        // Audio is only joined when both ids are non-null; concatAudio returns a
                        // pair, stored as the real duration and the fake duration.
                        letIfBothNotNull(lesson.element!!.courseId, lesson.element!!.id) { courseId, lessonId ->
                            val audioFilePath =
                                AudioPathBuilder
                                    .mp3FilePath(courseId,
                                        lessonId)
                            reportModel.audioPath = audioFilePath
                            val audioDuration = SentenceReportBuilder
                                .concatAudio(userSentences, audioFilePath)
                            reportModel.audioDurationMs = audioDuration.first
                            reportModel.audioFakeDurationMs = audioDuration.second
                        }

                        val courseTitle =
                            LearnDatabase.getInstance()
                                .courseDao()
                                .query(lesson.element!!.courseId)
                                .title
                        // Uses an empty title when the course row has no title.
                        reportModel.courseTitle = courseTitle ?: ""
                        emitter.onSuccess(reportModel)
                    }
                })
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.ui())
                .compose(ProgressDialogTransformer<MelmeTiaReportParamModel>(context))
                .subscribeWith(object : ToastErrorObserver<MelmeTiaReportParamModel>() {
                    // On success, it records that the pronunciation report was shown, copies the
                    // joined audio path into the course report, opens the report page and the
                    // share flow, then finishes the host.
                    override fun onSuccess(report: MelmeTiaReportParamModel) {
                        super.onSuccess(report)
                        LcAccount.instance.putAsync("learn.bool.showed_pronunciation_report",
                            true)
                        if (null != courseReport.element!!.melmeTia) {
                            courseReport.element!!.melmeTia?.audioPath = report.audioPath ?: ""
                        }
                        AppNavigator.getReportPlugin()
                            .openReportPage(lesson.element!!.id)
                        AppNavigator.getReportPlugin()
                            .shareReport(activity,
                                "/report/speak_course?source=native&is_tob_custom_course=$isTobCustomCourse",
                                courseReport.element!!,
                                SharePronunciationReportModel(
                                    lesson.element!!
                                        .getActivityId(episode!!.id),
                                    courseReport.element!!.melmeTia?.scoreReport
                                        ?.score ?: 0,
                                    lesson.element!!
                                        .imageUrl,
                                    report.courseTitle,
                                    lesson.element!!
                                        .title,
                                    lesson.element!!
                                        .localizedTitle,
                                    SentenceReportBuilder
                                        .buildTimestampedTexts(userSentences, report),
                                    ShareAudioModel("",
                                        report.audioDurationMs),
                                    ShareUserModel(
                                        UserHelper.getUser().avatar,
                                        UserHelper.getUser().id)))
                        context2.finish()
                    }

                    // Errors also finish the host, so the challenge screen closes in both
                    // outcomes.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        context2.finish()
                    }
                })
        )
    }

    /**
     * The permission requester is given the passed view, and the player is a StopOnErrorPlayer
     * shared with the record control view.
     */
    private fun initRecorder(view: View) {
        challengeRecorder = SentenceScorerFactory(context2,
            DefaultRecorderPermissionRequester(context2, view))

        lingoPlayer = StopOnErrorPlayer(context2)
        lingoPlayer.addListener(object : PlaybackStateListener() {
            // Starts at 1, which is Player.STATE_IDLE in ExoPlayer. Advancing only on a change
            // into STATE_ENDED keeps repeated ENDED callbacks from skipping more than one
            // sentence.
            private var lastPlaybackState: Int = 1

            // A clip that fails to play skips ahead rather than stalling the challenge.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                moveToNextSentence()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (playbackState == Player.STATE_ENDED && lastPlaybackState != Player.STATE_ENDED) {
                    moveToNextSentence()
                }
                lastPlaybackState = playbackState
            }
        })
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Pauses before showing the dialog, so playback and recording stop while the dialog is up.
        doUmsAction("click_pause")
        pauseRecording()
        showPauseDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Clears the pause flag first, because playSentence and moveToNextSentence return early while
     * paused.
     */
    private fun showChallenge() {
        challengeContentView.setPause(false)
        // When no sentence has started, it loads the sentences into the view and resets to the
        // last role. Otherwise it resumes by replaying the current sentence from its start.
        if (currentIndex == -1) {
            challengeContentView.setSentences(sentences, roleTypes)
            updateRoleIndex()
            // showCountdown is never changed in this class, so only tutorials skip the countdown
            // dialog and start straight away.
            if (showCountdown && !isTutorial) {
                //倒计时
                val countdownDialog =
                    EpisodeChallengeCountdownFragment.newInstance(roleTypes.size,
                        (context2 as LessonEpisodeActivity).getLesson())
                countdownDialog.showWithOptions(childFragmentManager, "CountDown",
                    true, true)
            } else {
                resetChallenge(true)
            }
        } else {
            rootView.visibility = View.VISIBLE
            playSentence(currentIndex)
        }
    }

    /**
     * Sets the pause flag before stopping the player, so any advance triggered while stopping
     * returns early.
     */
    private fun pauseRecording() {
        challengeContentView.setPause(true)
        lingoPlayer.stop()
        challengeRecorder.pauseRecording()
    }

    private fun showPauseDialog() {
        val dialog = EpisodePauseFragment.Factory.create(true)
        dialog.showWithOptions(childFragmentManager, "pause_episode",
            true, true)
    }

    /**
     * An index outside sentences does nothing. The user's role starts recording, which is logged
     * as an automatic record. Other roles play their audio, and a sentence with no audio path is
     * skipped at once.
     */
    private fun playSentence(index: Int) {
        if (challengeContentView.isPaused()) return
        sentences.getOrNull(index)?.let {
            if (it.roleType == roleTypes[roleIndex]) {
                challengeRecorder.setMeta(SentenceOpusTask(
                    SentenceScorerInput(it.spokenText, it.scorerModelPath), it))
                challengeRecorder.startRecording()
                doUmsAction("click_record",
                    UmsParam2("is_auto", "1"))
            } else {
                challengeRecorder.pauseRecording()
                if (!TextUtils.isEmpty(it.audioPath)) {
                    lingoPlayer.prepareAndPlay(Uri.parse(it.audioPath))
                    lingoPlayer.play()
                } else {
                    moveToNextSentence()
                }
            }
        }
    }

    /**
     * Passes the current role so the view can present the sentence for that role before reporting
     * the position back.
     */
    private fun scrollToCurrent() {
        challengeContentView.playSentence(currentIndex, roleTypes[roleIndex])
    }

    private fun updateProgress() {
        if (sentenceCount > 0) {
            // Uses integer percent; for example, currentIndex 2 of 8 gives 3 * 100 / 8 = 37 and
            // the text "3/8".
            progressBar.progress = (currentIndex + 1) * 100 / sentenceCount
            tvProgress.text = String.format("%d/%d", currentIndex + 1, sentenceCount)
        } else {
            progressBar.progress = 0
            tvProgress.text = ""
        }
    }

    override fun sessionType(): Session.LingochampSession.SessionType {
        return Session.LingochampSession.SessionType.CHALLENGE
    }

    /**
     * Both branches restart from index -1. Passing true clears the results and advances to index
     * 0; passing false hides the content and asks the user to switch roles, keeping the results so
     * far.
     */
    fun resetChallenge(playTts: Boolean = true) {
        rootView.visibility = View.VISIBLE
        currentIndex = -1
        if (playTts) {
            userSentences = arrayOfNulls(sentences.size)
            moveToNextSentence()
        } else {
            challengeContentView.hideContentView()
            EpisodeChallengeSwitchRoleFragment.Factory.create()
                .showWithOptions(childFragmentManager, "switchRole", true, true)
        }
    }

    /**
     * Used as retry: it restarts the whole challenge from the countdown with the role reset to the
     * last one.
     */
    override fun showLoading() {
        doUmsAction("click_retry")
        currentIndex = -1
        showChallenge()
    }

    /**
     * Used as continue: it resumes at the current sentence.
     */
    override fun hideLoading() {
        doUmsAction("click_continue")
        showChallenge()
    }

    override fun refreshContent() {
        doUmsAction("click_exit")
        context2.finish()
    }

    /**
     * Releases the player, cancels any recording, detaches the record control view and drops the
     * sentence list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lingoPlayer.release4()
        challengeRecorder.cancelRecording()
        recordControlView.removeListener()
        sentences = listOf()
    }

    override fun onResume() {
        super.onResume()
        LearningLogger.logDebug("EpisodeChallengeFragment", "onResume")
        // After onStop has paused the challenge, coming back shows the pause dialog instead of
        // resuming silently.
        if (challengeContentView.isPaused()) {
            showPauseDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        LearningLogger.logDebug("EpisodeChallengeFragment", "onStop")
        pauseRecording()
    }

    /**
     * Ignores calls while paused. Otherwise it advances, and the scroll is posted so it runs on
     * the view's message queue after the current callback. Past the last sentence it either moves
     * to the next role or, at role 0, produces the report. For example, two roles and four
     * sentences give indexes 0 to 3 with roleIndex 1, then the switch-role dialog with roleIndex
     * 0, then goReport after the second pass.
     */
    fun moveToNextSentence() {
        if (challengeContentView.isPaused()) return
        if (currentIndex < sentenceCount - 1) {
            currentIndex++
            updateProgress()
            challengeContentView.post {
                scrollToCurrent()
            }
        } else {
            currentIndex = -1
            if (roleIndex > 0) {
                roleIndex--
                resetChallenge(false)
            } else {
                goReport()
            }
        }
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_episode_challenge
    }

    companion object {
        /**
         * The episode and is_tob_custom_course keys are read back in onParseArguments.
         */
        fun newInstance(
            episode: EpisodeModel,
            isTutorial: Boolean,
            isTobCustomCourse: Boolean
        ): EpisodeChallengeFragment {
            return EpisodeChallengeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("episode", episode)
                    putBoolean("is_tutorial", isTutorial)
                    putBoolean("is_tob_custom_course", isTobCustomCourse)
                }
            }
        }
    }
}
