/*
 * Runs a level test as an Android screen. A loading dialog fetches one part of the test, and a
 * count-down animation then hands it to a single-part or two-part page agent, which asks the
 * dispatch listener to swap presentation fragments into the container. Every exercise event passes
 * through ActivityEventListener, which times recordings and answers for learning-time reports and
 * stores each event on an IO thread under the current performance record. When the transition
 * dialog asks for upload, the collected scores are averaged into a request and posted to the level
 * test API. Pause, report and exit paths pair suspend-begin and suspend-end events while
 * isDownloadingNow() is true.
 */
package com.liulishuo.lingochamp.lt.activity

import app.analytics.LcEventTracker as EventTracker
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import api.LevelTestApi
import app.impl.ImplHolder
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.CountDownAgent
import com.liulishuo.lingochamp.exercise.base.agent.NormalCountDownAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.entity.CountDownProgressController
import com.liulishuo.lingochamp.exercise.base.ui.ActivityFragmentFactory
import com.liulishuo.lingochamp.exercise.base.ui.BaseDarwinActivity
import com.liulishuo.lingochamp.exercise.base.ui.BaseDispatchAgent
import com.liulishuo.lingochamp.exercise.base.ui.CommonDialogFragment
import com.liulishuo.lingochamp.exercise.base.util.PerformanceUtil
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lingochamp.lt.event.LevelTestEvent
import com.liulishuo.lingochamp.lt.fragment.LTTransitionDialogFragment
import com.liulishuo.lingochamp.lt.model.LevelTestPostResultResponse
import com.liulishuo.lingochamp.lt.model.LevelTestUploadRequestModel
import com.liulishuo.lingochamp.lt.model.RequestPartModel
import com.liulishuo.lingochamp.lt.model.TestActivity
import com.liulishuo.lingochamp.ui.widget.AlertDialog2
import com.liulishuo.lingochamp.ui.widget.CircleCountDownView
import com.liulishuo.lingochamp.ui.widget.CountDownDialog
import com.liulishuo.lingochamp.ui.widget.OnViewSelectedListener
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.premium_course.performance.PerformanceEventBlock
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.liulishuo.ui.utils.tryShow
import app.common.LtLogger
import common.R
import app.config4.AdminConfigHolder
import app.performance.EventConverter.toActivityEventModel
import app.event2.EventHandler
import app.event2.EventManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlin.math.max
import kotlin.math.min
import leveltest.LevelTestDialog
import navigation.AppNavigator
import network.ApiFactory
import rx.android.schedulers.AndroidSchedulers
import app.config3.RxSchedulers
import app.testcache.TestActivityCache
import typecheck.ActivityTypeCheck
import ums.UmsParam2
import app.util2.setThrottledClickListener

class LevelTestActivity : BaseDarwinActivity() {

    /**
     * Timestamps from SystemClock.elapsedRealtime(), in milliseconds, used by handleRecordEvent to
     * time one action-3 span minus its action-9 pauses; resetTimers zeroes all three.
     */
    private var recordStartTime = 0L
    private var pauseStartTime = 0L
    private var totalPauseTime = 0L

    /**
     * Read from the intent and only passed on to the result screen.
     */
    private var starCount: Int = 0
    private lateinit var mPerformanceModel: PerformanceModel
    private var suspendBeginEvent: CCEvent? = null
    /**
     * Zero-based level index from the intent; tracking and the transition dialog show it plus one,
     * and the upload, API path and cache are keyed by it as is.
     */
    private var levelIndex = 0
    /**
     * Current test part, 1 or 2; starts at 2 when the intent has from_part2, and showLoading's
     * next button moves it to 2.
     */
    private var part = 1
    private var pendingPart = 0
    private var levelId: String = ""
    /**
     * True when an admin exercise activity id is configured; openActivityData clears it once that
     * activity is reached.
     */
    private var rocketMode = AdminConfigHolder.getString("admin_exercise_activity_id", "").isNotEmpty()
    private lateinit var levelTestCache: TestActivityCache
    /**
     * Single handler shared by fragments and page agents, so every event reaches the same timing
     * and persistence code.
     */
    private val activityEventListener = ActivityEventListener(this)

    /**
     * Shared with the loading dialog and the page agents; it keeps the collected test activities
     * between parts and drives the loading, upload and fragment switching.
     */
    val levelTestDispatchListener: LevelTestActivityView = LevelTestDispatchListener(this)
    private var fromPart2 = false

    override fun initView() {
        super.initView()
        val btnReport = findViewById<TextView>(R.id.btn_report)
        btnReport.visibility = View.VISIBLE
        // The report button disables the pause dialog before leaving, so onResume knows to
        // re-enable it and close the suspend span opened by canPause.
        btnReport.setThrottledClickListener {
            doUmsAction("click_report")
            EventTracker.trackEvent("ActivityReport", buildUmsContext())
            pauseDialogEnabled = false
            MoreReportActivity.start(btnReport.context, MoreSource.LT_PROCESS, cloneUmsActionContext())
        }
    }

    override fun canPause(): Boolean {
        val canPause = super.canPause()
        // Starts a suspend span only when pausing is allowed and content is active; the stored
        // begin event is later paired with an end event in onPauseDialogCancelled or
        // onExitRequested.
        if (canPause && isDownloadingNow()) {
            exerciseActivityData?.let {
                suspendBeginEvent = EventManager.createSuspendBeginEvent(it.activityId, it.index, it.category)
                suspendBeginEvent?.let { beginEvent -> activityEventListener.sendEvent(beginEvent) }
            }
        }
        return canPause
    }

    /**
     * Reports the recorded duration of a finished action-2 event.
     */
    private fun reportAnswerTime(event: CCEvent) {
        if (event.action == 2 && event.flag == 2) {
            val rawDuration = event.recordDuration / 1000f
            // recordDuration is in milliseconds, so 4500 becomes 4.5 seconds; a negative value is
            // not reported.
            if (rawDuration >= 0) {
                val answerTime = rawDuration
                val activityId = exerciseActivityData?.activityId
                val activityType = ActivityType.Enum.fromValue(event.activityType)
                LearningTimeUtils.uploadLevelTestAudio(answerTime, activityId, levelId, activityType)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Intent data must be read first, because levelIndex keys the cache and the tracking
        // context built next.
        readIntentData()
        levelTestCache = TestActivityCache(levelIndex)

        initUmsContext("premium_learn", "activity",
            UmsParam2("activity_source", "lt"), UmsParam2("level", "${(levelIndex + 1)}"))

        // Loads the part chosen from the intent; 2 when resuming from part 2, else 1.
        showLevelTestDialog(part)
    }

    override fun onResume() {
        super.onResume()
        // pauseDialogEnabled is false only after the report button was used; on return it is
        // restored and the cancelled-pause path runs to send the suspend end event.
        if (!pauseDialogEnabled) {
            pauseDialogEnabled = true
            onPauseDialogCancelled()
        }
    }

    override fun onPauseDialogCancelled() {
        super.onPauseDialogCancelled()
        // Sends a suspend end event only if canPause sent a begin event; with no begin event there
        // is nothing to pair, so it is only logged.
        if (isDownloadingNow()) {
            val beginEvent = suspendBeginEvent
            if (beginEvent != null) {
                exerciseActivityData?.let {
                    activityEventListener.sendEvent(
                        EventManager.createSuspendEndEvent(it.activityId,
                            it.index,
                            it.category,
                            beginEvent))
                }
            } else {
                LtLogger.info("LevelTestActivity", "resumeActivity suspendBeginEvent is null")
            }
        }
    }

    override fun onExitRequested() {
        // Posts quit_for_start before closing the open suspend span, so listeners learn of the
        // exit even when no span is open.
        super.onExitRequested()
        val levelTestEvent = LevelTestEvent()
        levelTestEvent.setAction(LevelTestEvent.LevelTestAction.quit_for_start)
        ImplHolder.impl.post(levelTestEvent)
        if (isDownloadingNow()) {
            val beginEvent = suspendBeginEvent
            if (beginEvent != null) {
                exerciseActivityData?.let {
                    activityEventListener.sendEvent(
                        EventManager.createSuspendEndEvent(it.activityId, it.index, it.category, beginEvent))
                }
            } else {
                LtLogger.info("LevelTestActivity", "dialogClickQuit resumeActivity suspendBeginEvent is null")
            }
        }
    }

    override fun createCountDownAgent(countDownEntity: CountDownProgressController): NormalCountDownAgent {
        return CountDownAgent(countDownEntity)
    }

    private fun readIntentData() {
        val intent = intent
        if (intent == null) {
            LtLogger.debug("LevelTestActivity", "dz[get Data From Intent is null!]")
            finish()
        }
        // Missing extras default to part 1, level index 0, empty level id and zero stars.
        fromPart2 = intent.getBooleanExtra("from_part2", false)
        part = if (fromPart2) 2 else 1
        levelIndex = intent.getIntExtra("level_index", 0)
        levelId = intent.getStringExtra("level_id") ?: ""
        starCount = intent.getIntExtra("star_count", 0)
        val levelStatus = intent.getIntExtra("level_status", 0)
    }

    private fun showLevelTestDialog(part: Int) {
        // Marks content as inactive while a part loads; onLevelTestLoaded sets it back and shows
        // the count-down views.
        downloading = false
        val levelTestDialog = LevelTestDialog.create(this)
        // Back during loading closes the whole screen rather than only the dialog.
        levelTestDialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this@LevelTestActivity.finish()
                return@OnKeyListener true
            }
            false
        })
        levelTestDialog.setUmsLogger(this)
        CommonDialogFragment(levelTestDialog).showDialog(supportFragmentManager)
        // The loader reads and fills levelTestCache and reports test activities through the
        // dispatch listener; onError posts quit_for_start and finishes.
        levelTestDialog.load(levelIndex, part, levelTestCache, levelTestDispatchListener, object : LevelTestDialog.FetchListener {
            override fun onLevelTestLoaded(currentPart: Int, levelTest: LevelTest) {
                runOnUiThread {
                    downloading = true
                    findViewById<View>(R.id.cc_gesture_controller_space).visibility = View.VISIBLE
                    findViewById<CircleCountDownView>(R.id.count).visibility = View.VISIBLE
                }
                // The load callback may arrive off the main thread, so the result display is
                // marshalled to the UI thread; the visibility change above is posted the same way.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    runOnUiThread {
                        showResultOnMainThread(currentPart, levelTest)
                    }
                } else {
                    showResultOnMainThread(currentPart, levelTest)
                }
            }

            override fun onError() {
                val levelTestEvent = LevelTestEvent()
                levelTestEvent.setAction(LevelTestEvent.LevelTestAction.quit_for_start)
                ImplHolder.impl.post(levelTestEvent)
                finish()
            }
        })
    }

    private fun showResultOnMainThread(partIndex: Int, levelTest: LevelTest) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread {
                showResultAnimation(partIndex, levelTest)
            }
        } else {
            showResultAnimation(partIndex, levelTest)
        }
    }

    private fun showResultAnimation(partIndex: Int, levelTest: LevelTest) {
        // The count-down dialog plays before the part starts; its end listener builds the page
        // agent, so nothing runs until it finishes.
        CountDownDialog.Builder(this)
            .setPartIndex(partIndex)
            .setEndListener {
                // Skips setup when the screen is already closing, for example after back was
                // pressed during the count-down.
                if (!isFinishing) {
                    pendingPart = 0
                    val testActivities: ArrayList<TestActivity>? = levelTestDispatchListener.getTestActivities()
                    var page: BaseDispatchAgent? = null
                    // Part 1, or no activities collected yet, uses the single-part page; otherwise
                    // the two-part page gets part 1's activities and the cache is cleared because
                    // the stored results are now held in memory.
                    if (partIndex == 1 || testActivities == null) {
                        page = SinglePartLevelTestPage(levelTest, levelIndex, activityEventListener, levelTestDispatchListener, this@LevelTestActivity)
                    } else {
                        page = TwoPartLevelTestPage(levelTest, levelIndex, activityEventListener, testActivities, levelTestDispatchListener, this@LevelTestActivity)
                        levelTestCache.clear()
                    }

                    // With empty unit and lesson ids the performance id is just the block kind
                    // value followed by levelId, so every run of one level uses the same key.
                    val blockCode = "${PerformanceEventBlock.BlockKind.PC_LT.value}${levelId}${""}${""}"
                    val model = PerformanceModel()
                    model.blockKind = PerformanceEventBlock.BlockKind.PC_LT.value
                    model.levelId = levelId
                    model.unitId = ""
                    model.lessonId = ""
                    model.performanceId = blockCode
                    model.lessonType = 0
                    model.lessonKind = 0

                    // Stores mPerformanceModel before any event arrives; saveEventToDatabase and
                    // uploadRequest both read it and would fail if it were unset.
                    activityEventListener.onPerformanceGenerated(model)

                    // Drops the previous part's agents so only the new page, progress agent and
                    // count-down agent receive dispatches.
                    agentCenter.releaseAgents()
                    agentCenter.addAgent(page)
                    agentCenter.addAgent(progressAgent)
                    agentCenter.setCountDownAgent(countDownAgent)
                    page?.start()
                }
            }
            .build()
            .show()
    }

    /**
     * Bridges page and dialog callbacks back to the activity: it holds the collected test
     * activities, swaps fragments, and runs the transition, upload and error flows.
     */
    private class LevelTestDispatchListener(private val activity: LevelTestActivity) : LevelTestActivityView {
        private var testActivities: ArrayList<TestActivity>? = null
        /**
         * Called between parts: it hides the count-down views, resets the progress bar, marks
         * content inactive, and shows the transition dialog whose buttons decide what happens
         * next.
         */
        override fun showLoading() {
            activity.findViewById<CircleCountDownView>(R.id.count).visibility = View.GONE
            activity.findViewById<ProgressBar>(R.id.progress_count).progress = 0
            activity.findViewById<View>(R.id.cc_gesture_controller_space).visibility = View.GONE
            activity.downloading = false

            val ltTransitionDialog = LTTransitionDialogFragment(activity.levelIndex + 1)
            val fm = activity.supportFragmentManager
            ltTransitionDialog.showWithOptions(fm, "LTTransitionDialog", true, true)
            // Next starts part 2 with a fresh loading dialog.
            ltTransitionDialog.setOnNext {
                if (!activity.isFinishing) {
                    ltTransitionDialog.dialog?.dismiss()
                    activity.part = 2
                    activity.showLevelTestDialog(activity.part)
                }
            }

            // First callback uploads the results built so far; second quits with quit_for_continue
            // and reopens the level test entry screen for the same level.
            ltTransitionDialog.setCallbacks({
                uploadRequest(buildUploadRequest())
            }, {
                if (!activity.isFinishing) {
                    ltTransitionDialog.dialog?.dismiss()
                    val levelTestEvent = LevelTestEvent()
                    levelTestEvent.setAction(LevelTestEvent.LevelTestAction.quit_for_continue)
                    ImplHolder.impl.post(levelTestEvent)
                    LevelTestEnterActivity.start(activity, activity.levelIndex, activity.levelId)
                    activity.finish()
                }
            })

        }

        /**
         * Keeps the list in memory for the two-part page and buildUploadRequest; setTestActivities
         * writes to the disk cache instead.
         */
        override fun showTestActivities(activities: ArrayList<TestActivity>) {
            this.testActivities = activities
        }

        override fun setTestActivities(testActivityList: ArrayList<TestActivity>) {
            activity.levelTestCache.setTestActivities(testActivityList)
        }

        override fun openActivityData(activityData: ActivityData) {
            if (ActivityTypeCheck.isPresentation(activityData)) {
                val fragment = ActivityFragmentFactory.createFragment(activityData, activityData.config)
                // The count-down agent takes its duration from each presentation's config before
                // the fragment is shown.
                activity.countDownAgent.duration = activityData.config.countdownDurationMillSecond
                fragment.activityId = activityData.activityId
                fragment.activityType = activityData.index
                fragment.activityCategory = activityData.category
                fragment.attachEventHandler(activity.activityEventListener)
                // While in rocket mode every presentation sets rocket_mode to 3 until the
                // configured activity id is reached; that one sets it to 0 and leaves rocket mode
                // for the rest of the screen.
                if (activity.rocketMode) {
                    if (activityData.activityId == AdminConfigHolder.getString("admin_exercise_activity_id", "")) {
                        activity.rocketMode = false
                        AdminConfigHolder.put("admin.int.rocket_mode", 0)
                    } else {
                        AdminConfigHolder.put("admin.int.rocket_mode", 3)
                    }
                }
                val fm = activity.supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.setCustomAnimations(0, R.animator.exercise_pc_flip_animator)
                transaction.replace(R.id.cc_fragment_container, fragment)
                // Allows the commit even after the activity state has been saved, where commit()
                // would throw.
                transaction.commitAllowingStateLoss()
            } else {
                // Any non-presentation activity goes to the base class download dialog instead of
                // a fragment here.
                activity.showDownloadDialog(activityData)
            }
        }

        /**
         * Removes the current exercise fragment, if any, leaving the container empty.
         */
        override fun showUploadError() {
            val baseCCFragment = activity.supportFragmentManager.findFragmentById(R.id.cc_fragment_container)
            if (baseCCFragment != null) {
                val fm = activity.supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.remove(baseCCFragment)
                transaction.commitAllowingStateLoss()
            }
        }

        /**
         * Marks content inactive, posts the performance record, and after that post deletes the
         * record from the local database on an IO thread; the result is then posted to the API and
         * handled on the main thread.
         */
        override fun uploadRequest(levelTestRequestModel: LevelTestUploadRequestModel) {
            activity.downloading = false
            PerformanceUtil.postPerformanceEvent(activity.mPerformanceModel, {
                Single.create<Boolean> { emitter ->
                    val performanceDao = PerformanceDatabase.getOrCreate().performanceDao
                    performanceDao.delete(activity.mPerformanceModel.performanceId)
                    emitter.onSuccess(true)

                }.subscribeOn(RxSchedulers.io())
                    .subscribe(DeleteResultSubscriber())
            }, null)

            // Each call, including a retry from the error dialog, builds a new service and repeats
            // the performance post.
            val api = ApiFactory.getService().create(LevelTestApi::class.java, ApiExecutionType.RxJava1)
            api.postLevelTestResult(activity.levelIndex, levelTestRequestModel).observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostResultSubscriber(activity, levelTestRequestModel, this))
        }

        override fun getTestActivities(): ArrayList<TestActivity>? {
            return testActivities
        }

        /**
         * Builds a single part-1 entry from the in-memory activities, with no activities giving
         * count 0 and average 0.
         */
        fun buildUploadRequest(): LevelTestUploadRequestModel {
            val requestPartModels = ArrayList<RequestPartModel>()
            var totalScore = 0
            val testSize = getTestActivities()?.size ?: 0

            var avgScore = 0
            if (testSize != 0) {
                getTestActivities()?.forEach {
                    totalScore += it.score
                }
                // Integer division: scores 80, 90 and 70 give total 240 and average 80; the
                // request score below is then (80 * 0.45).toInt() = 36.
                avgScore = totalScore / testSize
            }

            val part = RequestPartModel(1, avgScore, testSize)
            requestPartModels.add(part)
            // The test activity list is sent as is, or empty when none were collected.
            val levelTestRequest = LevelTestUploadRequestModel(activity.levelIndex,
                activity.levelId,
                testSize, (avgScore * .45F).toInt(),
                requestPartModels,
                getTestActivities() ?: arrayListOf())
            return levelTestRequest
        }

        class DeleteResultSubscriber : SilentSingleObserver<Boolean>()

        private class PostResultSubscriber(private val activity: LevelTestActivity,
                                           private val levelTestRequestModel: LevelTestUploadRequestModel,
                                           private val dispatchListener: LevelTestDispatchListener)
            : LoggingSubscriber<LevelTestPostResultResponse>() {
            /**
             * On success the cache is cleared so the next attempt starts fresh, and the result
             * screen gets the score computed in buildUploadRequest.
             */
            override fun onNext(postResult: LevelTestPostResultResponse) {
                super.onNext(postResult)
                activity.levelTestCache.clear()
                activity.openResultActivity(levelTestRequestModel.score)
                activity.finish()
            }

            /**
             * Failure shows a dialog that cannot be dismissed by an outside touch; retry resends
             * the same request and quit posts quit_for_start and closes.
             */
            override fun onError(e: Throwable?) {
                super.onError(e)
                val errorDialog = AlertDialog2.create(activity)
                errorDialog.setTitleRes(R.string.lt_upload_failed_title)
                    .setContentText(R.string.lt_upload_failed_content)
                    .setPositiveText(R.string.lt_upload_retry)
                    .setNegativeText(R.string.lt_upload_quit)
                    .setClickListener(OnViewSelectedListener { positive, _ ->
                        if (positive) {
                            dispatchListener.uploadRequest(levelTestRequestModel)
                        } else {
                            val levelTestEvent = LevelTestEvent()
                            levelTestEvent.setAction(LevelTestEvent.LevelTestAction.quit_for_start)
                            ImplHolder.impl.post(levelTestEvent)
                            activity.finish()
                        }
                        false
                    })
                errorDialog.setCanceledOnTouchOutside(false)
                errorDialog.tryShow(activity)
            }
        }
    }

    /**
     * Also selects this level's tab so the course screen matches the result shown.
     */
    private fun openResultActivity(score: Int) {
        LevelTestResultActivity.start(this, score, levelIndex, starCount)
        AppNavigator.getPCPlugin().selectPcTab(levelIndex)
    }

    /**
     * Every event from fragments and page agents arrives here: timing and tracking run on the
     * caller's thread, while database writes run on the IO scheduler.
     */
    class ActivityEventListener(private val activity: LevelTestActivity) : EventHandler {

        class EventSaveSubscriber : SilentSingleObserver<Boolean>()

        class PerformanceSaveSubscriber : SilentSingleObserver<Boolean>()

        /**
         * The timing handlers must see events in order, since handleRecordEvent keeps state across
         * the begin, pause and end events.
         */
        override fun onActivityEventGenerated(ccEvent: CCEvent, callback: Runnable) {
            LtLogger.error("PcLesson", "onActivityEventGenerated event: $ccEvent")
            EventTracker.trackEvent("ActivityShow", activity.buildUmsContext())
            activity.handleRecordEvent(ccEvent)

            activity.handlePlayEvent(ccEvent)

            activity.reportAnswerTime(ccEvent)
            /**
             * Persisted after the synchronous handlers; the subscriber ignores the result.
             */
            Single.create<Boolean> { emitter -> this.saveEventToDatabase(this@ActivityEventListener.activity, ccEvent, emitter) }
                .subscribeOn(RxSchedulers.io())
                .subscribe(EventSaveSubscriber())
        }

        /**
         * Replaces the performance record that later events are filed under, then inserts it on an
         * IO thread.
         */
        override fun onPerformanceGenerated(performanceModel: PerformanceModel, callback: Runnable) {
            LtLogger.debug("PcLesson", "onPerformanceGenerated performance: $performanceModel")
            activity.mPerformanceModel = performanceModel
            Single.create<Boolean> { emitter -> this.savePerformanceToDatabase(performanceModel, emitter) }
                .subscribeOn(RxSchedulers.io())
                .subscribe(PerformanceSaveSubscriber())
        }

        private fun saveEventToDatabase(activity: LevelTestActivity, cCEvent: CCEvent, emitter: SingleEmitter<Boolean>) {
            val activityEventDao = PerformanceDatabase.getOrCreate().activityEventDao
            // Links the new event to the latest stored event for the same performance id through
            // preId, so stored events form a chain in arrival order.
            val preEvent = activityEventDao.findLatest(activity.mPerformanceModel.performanceId)
            if (preEvent != null) {
                cCEvent.preId = preEvent.id
            }
            val cacheDao = PerformanceDatabase.getOrCreate().activityEventDao
            cacheDao.insert(toActivityEventModel(cCEvent, activity.mPerformanceModel.performanceId))
            emitter.onSuccess(true)
        }

        private fun savePerformanceToDatabase(model: PerformanceModel, emitter: SingleEmitter<Boolean>) {
            val cacheDao = PerformanceDatabase.getOrCreate().performanceDao
            cacheDao.insert(model)
            emitter.onSuccess(true)
        }
    }

    /**
     * Only actions 3 and 9 are timed; other actions are ignored.
     */
    private fun handleRecordEvent(event: CCEvent) {

        when (event.action) {
            // action 3 is timed from flag 1 to flag 2, minus the time spent in action 9 pauses
            3 -> {

                when (event.flag) {
                    1 -> {
                        // Each begin event restarts timing, dropping any unfinished span and
                        // earlier pauses.
                        resetTimers()
                        recordStartTime = SystemClock.elapsedRealtime()
                    }
                    2 -> {
                        // Example: start at 10000 ms, pause from 12000 to 15000 (totalPauseTime
                        // 3000), end at 20000 gives 10000 - 3000 = 7000 ms, reported as 7.0
                        // seconds; the max calls keep the result at zero or more.
                        val pauseTime = max(0L, totalPauseTime)
                        val validTime = max(0L, (max(0L, SystemClock.elapsedRealtime() - recordStartTime) - pauseTime))
                        reportPlayTime(validTime / 1000F, event)
                        resetTimers()
                    }
                }
            }
            9 -> {
                if(event.flag == 1){
                    pauseStartTime = SystemClock.elapsedRealtime()
                }else if (event.flag == 2){
                    // Pauses add up, so several pauses within one span are all subtracted at the
                    // end.
                    totalPauseTime += (SystemClock.elapsedRealtime() - pauseStartTime)
                }
            }
        }
    }

    private fun resetTimers() {
        recordStartTime = 0
        pauseStartTime = 0
        totalPauseTime = 0
    }

    /**
     * Caps a span by activity type before appending it: audio and reading at 900 s, video at 2700
     * s, anything else at 300 s; for example 1000 s of audio counts as 900.
     */
    private fun reportPlayTime(playTime: Float, event: CCEvent) {
        val totalPlayTime = when (event.activityType) {
            ActivityType.Enum.PRES_AUDIO.value,
            ActivityType.Enum.PRES_READING.value -> min(playTime, MAX_PRESENTATION_AUDIO_SECOND)

            ActivityType.Enum.PRES_VIDEO.value -> min(playTime, MAX_PRESENTATION_VIDEO_SECOND)
            else -> min(playTime, MAX_EXERCISE_SECOND)
        }
        val activityId = exerciseActivityData?.activityId
        val activityType = ActivityType.Enum.fromValue(event.activityType)
        LearningTimeUtils.appendLevelTestTime(totalPlayTime, activityId, levelId, activityType)
    }

    private fun handlePlayEvent(event: CCEvent) {
        if (event.action == 1 && event.flag == 2) {
            val duration = event.playDuration / 1000
        }
    }

    /**
     * Tracking context: activity type, level and lesson type.
     */
    fun buildUmsContext(): Map<String, String> {
        val activityType = "activity_type"
        // Returns an empty map when no ExerciseDispatch agent or current activity exists, so
        // callers still get a valid context.
        val act = (agentCenter.getAgent("ExerciseDispatch") as? BaseDispatchAgent)?.getCurrentActivity() ?: return emptyMap()
        var activityTypeValue = act.activityType?.name ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE.name
        // For presentations the lesson class replaces the activity type name; level_id in the
        // result is the one-based level index, not levelId.
        if (act.category == ActivityCategory.Enum.PRESENTATION.value) {
            when (act.lesson) {
                is PresentPicLessonData -> {
                    activityTypeValue = "AUDIO"
                }
                is PresentVideoLessonData -> {
                    activityTypeValue = "VIDEO"
                }
                is PresentReadingData -> {
                    activityTypeValue = "READING"
                }
            }
        }
        return mapOf(activityType to activityTypeValue,
            "level_id" to (levelIndex + 1).toString(),
            "lesson_type" to "pc")
    }

    /**
     * Does nothing when no exercise activity is loaded; otherwise adds activity index, id, block
     * index and current part.
     */
    private fun doLevelTestAction(action: String) {
        val act = exerciseActivityData
        act?.let {
            doUmsAction(action,
                mapOf("activity_type" to act.index.toString(),
                    "activity_id" to act.activityId,
                    "block_index" to getCurrentBlockIndex(),
                    "part" to part.toString()))
        }
    }

    /**
     * Positive continues, negative tracks a fixed pause item label and exits through
     * onExitRequested; cancelling the dialog counts as continue.
     */
    override fun createPauseDialog(): Dialog {
        doLevelTestAction("click_pause")
        return AlertDialog2.create(this).setTitleRes(R.string.lt_pause_title)
            .setContentText(R.string.lt_pause_content)
            .setNegativeText(R.string.lt_pause_exit)
            .setPositiveText(R.string.lt_pause_continue)
            .setClickListener(OnViewSelectedListener { positive, view ->
                if (positive) {
                    onPauseDialogDismissed()
                    doLevelTestAction("click_continue")
                } else {
                    EventTracker.trackEvent("ActivityPauseClick",
                        buildUmsContext() + ("pause_item_name" to "保存退出"))
                    doLevelTestAction("click_exit")
                    onExitRequested()
                }
                false
            })
            .also {
                it.setOnCancelListener {
                    onPauseDialogDismissed()
                    doLevelTestAction("click_continue")
                }
            }
    }

    /**
     * Upper bounds in seconds for one timed span: 2700 for video, 900 for audio and reading, 300
     * for other activities.
     */
    companion object {
        const val MAX_PRESENTATION_VIDEO_SECOND = 45 * 60F
        const val MAX_PRESENTATION_AUDIO_SECOND = 15 * 60F
        const val MAX_EXERCISE_SECOND = 5 * 60F
    }
}
