/*
 * Runs a lesson's practice sequence by stepping through the episode's activities one at a time,
 * putting a speaking or teaching child fragment into a container and updating a progress bar and
 * counter. onParseArguments sets the episode, the activity count and the resume index, and
 * onLazyInit binds the views, creates the recorder and player, and opens an entrance dialog.
 * currentIndex is the shared state: showNextActivity advances it, restartPractice resets it, and
 * onStop saves it in the background once needsSave is set. Child dialogs call back through the
 * LearnPageListener overrides, and passing the last activity switches the host activity to the
 * challenge episode type.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import account.LcAccount
import app.common2.AppIdResources
import app.common2.AppStringResources
import res.LayoutIds
import app.config3.RxSchedulers
import app.util2.setThrottledClickListener
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.core_course.ActivityType
import com.liulishuo.data_event.Session
import com.liulishuo.lingochamp.EpisodeType
import com.liulishuo.lingochamp.learn.activity.LessonEpisodeActivity
import com.liulishuo.lingochamp.learn.db.LearnDatabase
import com.liulishuo.lingochamp.learn.model.course.EpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.lingoplayer.LingoPlayer
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.ui.subscriber.subscribeQuietly
import com.liulishuo.ui.utils.FragmentSwitcher
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ums.UmsParam
import ums.UmsParam2
import scorer.sentence.SentenceScorerFactory

/**
 * 主课程 互动练习的fragment
 */
class EpisodePracticeFragment : BaseEpisodeFragment(), LearnPageListener {

    /**
     * Total number of activities, copied from the episode argument; it bounds currentIndex and is
     * the denominator for the progress display.
     */
    private var sentenceCount: Int = 0
    /**
     * Index of the activity on screen; -1 means none yet, so the first showNextActivity call moves
     * to 0.
     */
    private var currentIndex: Int = -1

    private lateinit var mProgressPractice: ProgressBar
    private lateinit var mTvPracticeProgress: TextView
    lateinit var mRootView: View

    lateinit var mPracticeRecorder: SentenceScorerFactory

    lateinit var mLingoPlayer: LingoPlayer

    lateinit var mBtnBack: View
    private lateinit var mBtnNext: TextView

    private var isTopSelect = false
    private var isTobCustomCourse = false

    /**
     * Set by the first showNextActivity call, so leaving the page before any activity has been
     * shown writes nothing in onStop.
     */
    private var needsSave = false

    /**
     * Filled asynchronously by loadCourseTitle; a report opened before the query finishes carries
     * an empty title.
     */
    private var courseTitle = ""

    /**
     * Saved progress passed in, or null if there is none; showEntranceDialog treats null the same
     * as a finished episode.
     */
    private var userEpisode: UserEpisodeModel? = null

    override val layoutRes: Int get() {
        return LayoutIds.fragmentEpisodePractice
    }

    override fun onLazyInit() {
        super.onLazyInit()

        // Tutorial runs are tagged with a different scene name in the page properties.
        val scenes = if (isTutorial) {
            "login_register"
        } else {
            "learn"
        }

        setPageProperties(scenes, "lesson_practice",
            UmsParam2("course_id", episode.courseId),
            UmsParam2("lesson_id", episode.lessonId),
            UmsParam2("episode_id", episode.id))

        mBtnBack = findView<View>(AppIdResources.btnBack)
        mBtnBack.setOnClickListener {
            onPauseClick(it)
        }

        val btnReport = findView<View>(AppIdResources.btnReport) as TextView
        // The report entry is hidden during the tutorial.
        btnReport.visibility = if (isTutorial) {
            View.GONE
        } else {
            View.VISIBLE
        }
        btnReport.setThrottledClickListener {
            doUmsAction("click_report")
            // The report source depends on the top-select flag, and a copy of the action context
            // carries the course title.
            MoreReportActivity.start(btnReport.context, if (isTopSelect) {
                MoreSource.TOP_SELECT_PROCESS
            } else {
                MoreSource.COURSE_PROCESS
            }, cloneUmsActionContext().apply {
                put("course_title", courseTitle)
            })
        }

        // Creates the recorder and player that stopPlayback and onDestroyView use later; the back
        // button serves as the container for permission prompts.
        initRecorder(mBtnBack)

        mProgressPractice = findView<View>(AppIdResources.progressPractice) as ProgressBar
        mTvPracticeProgress = findView<View>(AppIdResources.tvPracticeProgress) as TextView
        mBtnNext = findView<View>(AppIdResources.btnNext) as TextView
        mBtnNext.setThrottledClickListener {
            doUmsAction("click_next")
            showNextActivity()
        }

        mRootView = findView<View>(AppIdResources.rootView)

        mProgressPractice.progress = 0

        // The entrance dialog decides which flow starts; no activity is shown until a callback
        // calls showNextActivity.
        showEntranceDialog()
    }

    override fun sessionType(): Session.LingochampSession.SessionType {
        return Session.LingochampSession.SessionType.PRACTICE
    }

    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        arguments?.getParcelable<EpisodeModel>("episode")?.also {
            episode = it
            sentenceCount = it.sentenceCount
        } ?: run {
            hostActivity.finish()
        }
        arguments?.getParcelable<UserEpisodeModel>("user_episode")?.also {
            userEpisode = it
            // Resumes one step before the stored index, because showNextActivity increments before
            // showing. For example, stored 3 gives 2, so index 3 is shown again; stored 0 gives -1
            // through Math.max.
            currentIndex = Math.max(-1, it.currentIndex - 1)
        }
        isTopSelect = arguments?.getBoolean("is_top_select", false) ?: false
        isTobCustomCourse = arguments?.getBoolean("is_tob_custom_course", false) ?: false

        // Runs after episode is assigned, because the title query reads episode.courseId.
        loadCourseTitle()
    }

    private fun onPauseClick(it: View) {
        // The progress is reported 1-based, so currentIndex 2 of 10 sends "3/10".
        doUmsAction("click_pause",
            UmsParam("progress", "${currentIndex + 1}/$sentenceCount"))
        showPauseDialog()
    }

    private fun initRecorder(rootContainer: View) {
        mPracticeRecorder = SentenceScorerFactory(
            hostActivity,
            DefaultRecorderPermissionRequester(hostActivity, rootContainer)
        )
        mLingoPlayer = StopOnErrorPlayer(hostActivity)
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * Stops audio and pauses recording; it is called on pause, before the pause dialog and before
     * every activity switch.
     */
    private fun stopPlayback() {
        mLingoPlayer.stop()
        mPracticeRecorder.pauseRecording()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mLingoPlayer.release4()
    }

    fun setNextButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's layout space, so the content does not shift when it
        // toggles.
        mBtnNext.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun loadCourseTitle() {
        // The query runs on the background scheduler, and a null title becomes "" because an
        // RxJava Single cannot emit null.
        Single.create<String> { emitter ->
            emitter.onSuccess(LearnDatabase.getInstance().courseDao().queryTitle(episode.courseId) ?: "")
        }
            .subscribeOn(RxSchedulers.background())
            .doOnSuccess {
                courseTitle = it
            }
            .subscribeQuietly()
    }

    /**
     * Deletes each stored user activity row for this lesson, then emits success; an exception from
     * the DAO inside Single.create reaches the observer as an error.
     */
    private fun clearLessonActivities(emitter: SingleEmitter<Boolean>) {
        LearnDatabase.getInstance()
            .userActivityDao()
            .findByLessonId(episode.lessonId)
            .forEach {
                LearnDatabase.getInstance().userActivityDao().delete(it)
            }
        emitter.onSuccess(true)
    }

    private fun saveEpisodeIfNeeded() {
        // Tutorial runs are never saved, and a save runs only after at least one activity has been
        // shown.
        if (!isTutorial && needsSave) {
            Single.create<Boolean> { emitter ->
                saveEpisodeProgress(emitter)
            }.subscribeOn(RxSchedulers.io())
                .subscribe(object : SilentSingleObserver<Boolean>() {
                })
        }
    }

    /**
     * Builds a practice-type record. Reaching the last index gives status 2 and finished true,
     * otherwise 1 and false; with 5 activities, index 4 gives 2/true and index 3 gives 1/false.
     * The stored index is later reduced by one in onParseArguments.
     */
    private fun saveEpisodeProgress(emitter: SingleEmitter<Boolean>) {
        LearnDatabase
            .getInstance()
            .userEpisodeDao()
            .saveEpisode(
                UserEpisodeModel(
                    EpisodeType.Enum.PRACTICE.value, null, null, episode.id,
                    episode.lessonId, episode.unitId,
                    if (currentIndex >= sentenceCount - 1) 2 else 1,
                    currentIndex >= sentenceCount - 1,
                    currentIndex
                )
            )
    }

    private fun showEntranceDialog() {
        // The challenge entrance is shown when there is no saved progress or it is finished, and
        // this lesson is not the retry lesson stored in account storage. Otherwise the retry
        // marker is cleared and the practice entrance is built from the host's lesson, which
        // requires the host to be a LessonEpisodeActivity.
        if ((userEpisode?.isFinished ?: true) && LcAccount.instance.getString("learn.string.sp_speak_course_retry_lesson_id") != episode.lessonId) {
            //开场第一次。显示入口
            EpisodeChallengeEntranceFragment.newInstance(episode.courseId, episode.lessonId)
                .showWithOptions(childFragmentManager, "challenge_entrance", true, true)
        } else {
            LcAccount.instance.put("learn.string.sp_speak_course_retry_lesson_id", "")
            EpisodePracticeEntranceFragment.create((hostActivity as LessonEpisodeActivity).getLesson(), isTobCustomCourse)
                .showWithOptions(childFragmentManager, "practice_entrance", true, true)
        }
    }

    private fun showPauseDialog() {
        stopPlayback()
        EpisodePauseFragment.create(false)
            .showWithOptions(childFragmentManager, "pause_episode", true, true)
    }

    /**
     * Resetting to -1 makes the next showNextActivity call show index 0.
     */
    private fun restartPractice() {
        doUmsAction("click_retry")
        currentIndex = -1
        showNextActivity()
    }
    /**
     * Listener callbacks used by child dialogs: this one clears stored activities and restarts,
     * hideLoading only logs a continue action, and refreshContent logs an exit and closes the
     * host.
     */
    override fun showLoading() {
        clearActivitiesAndRestart()
    }

    override fun hideLoading() {
        doUmsAction("click_continue")
    }

    override fun refreshContent() {
        doUmsAction("click_exit")
        hostActivity.finish()
    }

    override fun onStop() {
        super.onStop()
        // Saves progress whenever the fragment stops, so progress made before leaving is kept.
        saveEpisodeIfNeeded()
    }

    fun clearActivitiesAndRestart() {
        // Deletion runs on io and the result is handled on main because restartPractice touches
        // views; practice restarts whether the deletion succeeds or fails.
        Single.create<Boolean> { emitter ->
            clearLessonActivities(emitter)
        }.subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .subscribe(object : SilentSingleObserver<Boolean>() {
                override fun onSuccess(o: Boolean) {
                    restartPractice()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    restartPractice()
                }
            })
    }

    fun showNextActivity() {
        mRootView.visibility = View.VISIBLE
        needsSave = true
        // The next button is hidden for every activity, and only the teaching branch shows it
        // again, because a speaking fragment moves on by its own flow.
        setNextButtonVisible(false)
        stopPlayback()
        // While an activity remains, the index advances and its fragment is swapped in. A speaking
        // activity without a sentence closes the host, and other types or a missing entry only
        // update the progress. Once the last index is reached, the next call switches the host to
        // the challenge type; with a count of 0 this happens at once, so the division below never
        // sees zero.
        if (currentIndex < sentenceCount - 1) {
            ++currentIndex
            episode.activities?.getOrNull(currentIndex)?.also {
                if (it.type == ActivityType.Enum.SPEAKING) {
                    it.speakingSentence?.also { speaking ->
                        FragmentSwitcher.replaceFragment(childFragmentManager, AppIdResources.fragmentContainer, LearnSpeakingFragment.newInstance(speaking, episode), false)
                    } ?: run {
                        hostActivity.finish()
                    }
                } else if (it.type == ActivityType.Enum.TEACHING) {
                    setNextButtonVisible(true)
                    it.teachingSentence?.also { teaching ->
                        FragmentSwitcher.replaceFragment(childFragmentManager, AppIdResources.fragmentContainer, LearnTeachingFragment.newInstance(teaching), false)
                    }
                }
            }
            // Integer progress: currentIndex 2 of 7 gives 100 * 3 / 7 = 42.
            mProgressPractice.setProgress(100 * (currentIndex + 1) / sentenceCount)
            mTvPracticeProgress.text = String.format("%d/%d", currentIndex + 1, sentenceCount)
            // On the last activity the button reads finish, and pressing it then takes the
            // challenge branch.
            if (currentIndex == sentenceCount - 1) {
                mBtnNext.setText(AppStringResources.finish)
            } else {
                mBtnNext.setText(AppStringResources.next)
            }
        } else {
            (activity as LessonEpisodeActivity).setEpisodeType(EpisodeType.Enum.CHALLENGE)
        }
    }

    companion object {

        /**
         * Packs the arguments under the keys that onParseArguments reads back.
         */
        fun newInstance(episode: EpisodeModel, isTutorial: Boolean, userEpisodeModel: UserEpisodeModel?, isTopSelect: Boolean, isTobCustomCourse: Boolean): EpisodePracticeFragment {
            return EpisodePracticeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("episode", episode)
                    putBoolean("is_tutorial", isTutorial)
                    putParcelable("user_episode", userEpisodeModel)
                    putBoolean("is_top_select", isTopSelect)
                    putBoolean("is_tob_custom_course", isTobCustomCourse)
                }
            }
        }
    }


}
