/*
 * Runs the placement-test exercise screen and serves as the view for an ExercisePresenter built in
 * initView. It switches between a download/tip panel and a content panel that holds one fragment
 * at a time: activity fragments, part results or warm-up end screens. Pause, confirm and retry
 * dialogs log UMS actions tagged with the current PT state and pass the user's choice back to
 * presenter callbacks. Fragment events flow through ccEventListener, which times activity segments
 * for learning-time totals and writes events and the performance record to PerformanceDatabase on
 * the io scheduler.
 */
package com.liulishuo.lingochamp.pt.exercise

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.utils.LearningTimeUtils
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.center.utils.UserSpCache
import com.liulishuo.center.utils.toUserHelperValue
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType
import com.liulishuo.data_event.Session
import com.liulishuo.lingochamp.cccore.agent.AgentCenter
import com.liulishuo.lingochamp.exercise.base.PauseableActivity
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.CountDownAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.cache.PerformanceDatabase
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.entity.CountDownProgressController
import com.liulishuo.lingochamp.exercise.base.ui.ActivityFragmentFactory
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.util.PerformanceUtil
import com.liulishuo.lingochamp.exercise.present.PresentVideoLessonData
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.exercise.present.reading.PresentReadingData
import com.liulishuo.lingochamp.pt.dialog.WarmUpDialogFragment
import com.liulishuo.lingochamp.pt.fragment.PTEndMediaWarmUpFragment
import com.liulishuo.lingochamp.pt.fragment.PTEndWarmUpFragment
import com.liulishuo.lingochamp.pt.fragment.PTPartResultFragment
import com.liulishuo.lingochamp.pt.fragment.PTRecordTestFragment
import com.liulishuo.lingochamp.ui.widget.AlertDialog2
import com.liulishuo.lingochamp.ui.widget.CircleCountDownView
import com.liulishuo.lingochamp.ui.widget.CountDownDialog
import com.liulishuo.lingochamp.ui.widget.OnViewSelectedListener
import com.liulishuo.premium_course.performance.PerformanceEventBlock
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.subscriber.SilentSingleObserver
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.analytics.LcEventTracker
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.AdminConfigHolder
import app.event2.EventHandler
import app.event2.ExerciseContext
import app.impl.ImplHolder
import app.performance.EventConverter
import app.storage2.ConfigKeys
import app.util2.setThrottledClickListener
import account.LcAccount
import dialog.PtLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import res.R
import ums.UmsParam2
import navigation.AppNavigator

class PTExerciseActivity : PauseableActivity(), PtExerciseView, ExerciseContext {
    /**
     * Assigned in initView by createPresenter; sendUmsAction, getCurrentActivityTypePair, canPause
     * and the lifecycle callbacks all read it, so they throw UninitializedPropertyAccessException
     * if they run first.
     */
    lateinit var presenter: ExercisePresenter
    override lateinit var soundEffectManager: SoundEffectManager
    /**
     * The single fragment placed in content_layout; each show path replaces it, and
     * removeCurrentFragment detaches it without clearing the reference, so hasNext and
     * getCurrentIndex still see the last one.
     */
    private var currentFragment: BaseFragment? = null
    private var entranceFrom: String? = null

    private var warmUpDialog: WarmUpDialogFragment? = null
    /**
     * Cleared in every onPause and set only through setStatusFlagForPresenter, which the report
     * button calls with true; onResume does not touch it.
     */
    private var resumed = false

    /**
     * Skips super, so nothing, fragment state included, is written to the bundle; the annotation
     * only silences the lint check for the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Set by onPerformanceGenerated, first from emitInitialPerformance; its performanceId keys
     * event inserts, the latest-event lookup and the delete in deletePerformance.
     */
    private lateinit var mPerformanceModel: PerformanceModel

    /**
     * Mutates the caller's map in place: when an activity fragment is showing it adds activity_id,
     * activity_type, activity_kind (warmup or normal) and, if asked, block_index. For part-result
     * or end screens, or no fragment, the map is sent unchanged.
     */
    private fun sendUmsAction(
        action: String,
        actionContext: HashMap<String, String>,
        includePartOrProgress: Boolean = false
    ) {
        (currentFragment as? BaseCCFragment<*>)?.run {
            val state = presenter.currentPtState()
            actionContext["activity_id"] = activityId
            actionContext["activity_type"] = activityType.toString()
            actionContext["activity_kind"] = if (state.isWarmUp) "warmup" else "normal"
            if (includePartOrProgress) {
                actionContext["block_index"] = state.progressInPartOrWarmUp.progress.toString()
            }
        }
        // The dialogs reuse one map for click_pause and the later click_continue or click_exit, so
        // keys added here on pause are still present on the follow-up action.
        doUmsAction(action, actionContext)
    }

    /**
     * Millisecond readings from SystemClock.elapsedRealtime used by handleEventTiming; pausedTotal
     * sums every pause inside the open segment, and all three return to zero through resetTiming.
     */
    private var segmentStart = 0L
    private var pauseStart = 0L
    private var pausedTotal = 0L

    fun isFinishedWithResult(): Boolean {
        return finishedWithResult
    }

    fun isResumedFlag(): Boolean {
        return this.resumed
    }

    private fun resetTiming() {
        this.segmentStart = 0
        this.pauseStart = 0
        this.pausedTotal = 0
    }

    /**
     * Shows the download panel with step as a string resource id and zero progress; the 200 ms
     * fade plays only when the panel was hidden, so repeated steps do not flash.
     */
    override fun setStep(step: Int) {
        removeCurrentFragment()
        if (this.downloadLayout.visibility != View.VISIBLE) {
            AlphaAnimation(0f, 1f)
                .apply {
                    duration = 200
                }
                .run {
                    this@PTExerciseActivity.downloadLayout.startAnimation(this)
                }
        }
        contentLayout.visibility = View.GONE
        downloadLayout.visibility = View.VISIBLE
        retryTv.visibility = View.GONE
        downloadTv.visibility = View.VISIBLE
        downloadMpb.visibility = View.VISIBLE

        downloadTv.setText(step)
        downloadMpb.progress = 0
    }

    /**
     * Caps one segment at 300 seconds, adds it to a float total in the account prefs keyed by this
     * test's ptTimestampUsec, and appends it to the placement-test learning time. Example: a 420 s
     * segment stores 300; a later 50 s segment raises the total to 350.
     */
    private fun recordSessionTime(time: Float, event: CCEvent) {
        val sessionTime = Math.min(time, 300f)
        val learningTimeKey =
            ConfigKeys.LearningTimeKeys.learningTimeKey(presenter.currentPtState().ptTimestampUsec.toString());
        val userSp = LcAccount.instance
        // 用户 sp 中历史累计计时
        userSp.put(learningTimeKey, userSp.getFloat(learningTimeKey, 0F) + sessionTime)
        LearningTimeUtils.appendPlacementTestTime(
            sessionTime,
            buildLingochampPT(event)
        )
    }

    /**
     * Reports the outcome through setResult; because start sets FLAG_ACTIVITY_FORWARD_RESULT, the
     * result reaches the activity that launched the caller.
     */
    override fun setCorrectMode(success: Boolean) {
        setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun showResult() {
        showWarmUpDialog()
    }

    override fun showRetryDialog(
        part: Int,
        continueAction: (() -> Unit)?,
        exitAction: (() -> Unit)?
    ) {
        // A warm-up reports part 0 as part 1. Example: part 0 with isWarmUp true gives "1"; part 0
        // outside warm-up stays "0"; part 2 is always "2".
        val effectivePart =
            if (part != 0 || !presenter.currentPtState().isWarmUp) part else 1
        val actionContext = hashMapOf(
            "part" to effectivePart.toString()
        )
        sendUmsAction("click_pause", actionContext, true)
        val dialog = AlertDialog2.create(this)
        dialog.setContentText(R.string.pt_exercise_pause_pause_content)
        dialog.setNegativeText(R.string.pt_button_exit)
        dialog.setPositiveText(R.string.pt_button_continue)
        dialog.setClickListener(object : OnViewSelectedListener {
            override fun onViewSelected(positive: Boolean, view: View): Boolean {
                if (positive) {
                    this@PTExerciseActivity.sendUmsAction(
                        "click_continue",
                        actionContext,
                        true
                    )
                    continueAction?.invoke()
                } else {
                    // Only the exit choice also sends the ActivityPauseClick event with the
                    // current activity type pair.
                    LcEventTracker.trackEventWithPairs(
                        "ActivityPauseClick",
                        getCurrentActivityTypePair(),
                        "lesson_type" to "pt",
                        "pause_item_name" to "保存退出"
                    )
                    this@PTExerciseActivity.sendUmsAction("click_exit", actionContext, true)
                    exitAction?.invoke()
                    showExitReport()

                }
                return false
            }
        })
        // Dismissing by back or outside touch is treated like continue.
        dialog.setOnCancelListener { continueAction?.invoke() }
        // A failed show is only logged, and the dialog is still stored in currentDialog below.
        try {
            dialog.show()
        } catch (e: Exception) {
            PtLogger.logPlain("PTExeriseActivity", "showWarmUpExitDialog error: ${e.toString()}")
        }
        // onResume reads this to decide whether to notify the presenter and to re-layout a dialog
        // that returns with zero height.
        currentDialog = dialog
    }

    /**
     * Turns the panel into an error tip with a retry button; each call replaces the previous click
     * listener, and a tap logs retry_download before running action. The same action is passed to
     * the warm-up dialog when one is held.
     */
    override fun showTipWithAction(tip: String, action: Runnable) {
        removeCurrentFragment()
        this.contentLayout.visibility = View.GONE
        this.downloadLayout.visibility = View.VISIBLE
        this.retryTv.visibility = View.VISIBLE
        this.retryTv.setOnClickListener {
            showError("retry_download")
            action.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        this.downloadMpb.visibility = View.GONE
        this.downloadTv.text = tip
        warmUpDialog?.showError(action)
    }

    override fun finishExercise() {
    }

    /**
     * Delegates to the presenter's AgentCenter, so it is only usable after initView.
     */
    override val agentCenter: AgentCenter
        get() = presenter.getAgentCenter()

    /**
     * True only in the tip state set by showTipWithAction or delayAndRun; setStep and setScores
     * hide the retry button, so loading and score states give false.
     */
    override fun canExit(): Boolean {
        if (downloadLayout.visibility == View.VISIBLE) {
            if (retryTv.visibility == View.VISIBLE) {
                return true
            }
        }
        return false
    }

    /**
     * Shows the warm-up end fragment full screen; its continue button runs action.
     */
    override fun runWhenReady(action: Runnable) {
        showContentLayout(false)
        val endFragment = PTEndWarmUpFragment.newInstance()
        endFragment.setContinueAction(action)
        currentFragment = endFragment
        showCurrentFragment()
    }

    /**
     * Hands the current performance model to PerformanceUtil along with a lambda that deletes that
     * performance row on the io scheduler.
     */
    override fun refreshView() {
        val model = this.mPerformanceModel
        PerformanceUtil.postPerformanceEvent(
            model,
            {
                Single.create<Boolean> { emitter: SingleEmitter<Boolean> -> deletePerformance(emitter) }
                    .subscribeOn(RxSchedulers.io())
                    .subscribe(PerformanceDeleteSubscriber())
            },
            null
        )
    }

    /**
     * isFinal picks the content text. Continue logs click_continue and runs stillStop; exit logs
     * click_exit, runs forceStop and may open the one-time exit report; cancel also runs
     * stillStop.
     */
    override fun showConfirmWithTimer(
        isFinal: Boolean,
        timerId: Int,
        partIndex: Int,
        stillStop: (() -> Unit)?,
        forceStop: (() -> Unit)?
    ) {
        val actionContext = hashMapOf(
            "part" to partIndex.toString()
        )
        sendUmsAction("click_pause", actionContext, true)
        val dialog = AlertDialog2.create(this)
        dialog.setTitleRes(R.string.pt_exercise_pause_dialog_title)
        dialog.setContentText(if (isFinal) R.string.pt_exercise_pause_dialog_final_content else R.string.pt_exercise_pause_dialog_content_2)
        dialog.setNegativeText(R.string.pt_button_cancel)
        dialog.setPositiveText(R.string.pt_exercise_pause_dialog_positive)
        dialog.setClickListener(object : OnViewSelectedListener {
            override fun onViewSelected(positive: Boolean, view: View): Boolean {
                if (positive) {
                    this@PTExerciseActivity.sendUmsAction(
                        "click_continue",
                        actionContext,
                        true
                    )
                    stillStop?.invoke()
                } else {
                    this@PTExerciseActivity.sendUmsAction("click_exit", actionContext, true)
                    forceStop?.invoke()
                    showExitReport()
                }
                return false
            }
        })
        dialog.setOnCancelListener { stillStop?.invoke() }
        dialog.show()
        currentDialog = dialog
    }

    /**
     * Integer percentage, multiplied before dividing to keep precision: progress 3 of total 8
     * gives 300 / 8 = 37. total must be non-zero, since zero throws ArithmeticException.
     */
    override fun updateProgress(progress: Int, total: Int) {
        progressBar.progress = progress * 100 / total
    }

    private lateinit var progressBar: ProgressBar

    /**
     * Replaces the content with a new PTRecordTestFragment in full screen.
     */
    override fun dismissDialog() {
        showContentLayout(false)
        currentFragment = PTRecordTestFragment.createInstance()
        showCurrentFragment()
    }

    /**
     * Set true only in updateTimestamp, just before the activity finishes with RESULT_OK.
     */
    private var finishedWithResult = false;

    /**
     * Marks the PT status as fetched and refreshed, then opens the record screen with the stored
     * learning-time total truncated to whole seconds (123.9 becomes 123), then finishes with a
     * slide-out animation and RESULT_OK.
     */
    override fun updateTimestamp(timestamp: Long) {
        PtUtils.setStatusFetched(true)
        PtUtils.refreshStatus(true)
        finishedWithResult = true
        val learningTimeKey =
            ConfigKeys.LearningTimeKeys.learningTimeKey(presenter.currentPtState().ptTimestampUsec.toString());
        // 用户 sp 中历史累计计时
        val totalLearningTime = LcAccount.instance.getFloat(learningTimeKey, 0F)
        AppNavigator.getPtPlugin()
            .openPtRecord(mContext, timestamp, "learning", totalLearningTime.toInt())
        overridePendingTransition(0, R.anim.close_left_to_right)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private lateinit var contentLayout: View
    private lateinit var downloadLayout: View
    private lateinit var retryTv: TextView
    private lateinit var downloadTv: TextView
    private lateinit var downloadMpb: ProgressBar
    private lateinit var countDownView: CircleCountDownView
    private lateinit var topBarLayout: View
    private lateinit var mTopBarMask: View
    private lateinit var stopView: ImageButton
    private lateinit var warmUpTipsView: TextView
    /**
     * Order matters: bindViews needs the content view; emitInitialPerformance sets
     * mPerformanceModel before the presenter can produce events; createPresenter needs
     * countDownView. With the restart extra, the stored test is abandoned before the state is
     * loaded.
     */
    override fun initView() {
        super.initView()
        setContentView(R.layout.pt_activity_exercise)
        bindViews()
        emitInitialPerformance()
        // A clickable mask consumes touches, so taps on it do not reach views beneath it.
        mTopBarMask.isClickable = true
        stopView.setOnClickListener { closeClick(it) }
        presenter = createPresenter()
        if (intent.getBooleanExtra(EXTRA_PT_IS_RESTART_ACTION, false)) {
            presenter.abandonTest()
        }
        presenter.loadCurrentState()
    }

    private fun bindViews() {
        topBarLayout = findViewById(R.id.pt_exercise_top_cl)
        mTopBarMask = findViewById(R.id.top_bar_mask)
        contentLayout = findViewById(R.id.content_layout)
        progressBar = findViewById(R.id.lesson_progress)
        downloadLayout = findViewById(R.id.download_layout)
        retryTv = findViewById(R.id.retry_tv)
        downloadTv = findViewById(R.id.download_tv)
        downloadMpb = findViewById(R.id.download_mpb)
        countDownView = findViewById(R.id.count_down)
        findViewById<ConstraintLayout>(R.id.percent_left_rl)
        stopView = findViewById(R.id.stop_view)
        // The report button is always shown. A throttled tap logs ActivityReport, sets the resumed
        // flag, maps warm-up part 0 to part 1, logs click_report, then opens MoreReportActivity
        // with a copy of the UMS context plus part and activity_type.
        findViewById<TextView>(R.id.pt_report_tv).apply {
            visibility = View.VISIBLE
            setThrottledClickListener {
                LcEventTracker.trackEventWithPairs(
                    "ActivityReport",
                    getCurrentActivityTypePair(),
                    "lesson_type" to "pt",
                )
                setStatusFlagForPresenter(true)
                val currentPart = presenter.currentPtState().part
                val part =
                    if (currentPart == 0 && presenter.currentPtState().isWarmUp) 1 else currentPart
                val actionContext = hashMapOf("part" to part.toString())
                sendUmsAction("click_report", actionContext, true)
                val allParam = cloneUmsActionContext()
                allParam.putAll(actionContext)
                allParam[getCurrentActivityTypePair().first] = getCurrentActivityTypePair().second
                MoreReportActivity.start(context, MoreSource.PT_PROCESS, allParam)
            }
        }
        warmUpTipsView = findViewById(R.id.tv_warm_up_tip)
        // Wraps the warm-up title in parentheses; the tip shows only during warm-up, as decided in
        // showCurrentFragment.
        warmUpTipsView.text = "(${AppContext.getString(R.string.pt_top_title_warm_up)})"
    }

    /**
     * The activity is passed both as the view and as the exercise context; the count-down agent
     * drives the circle view and tv_percent. Missing first-time and unlimited extras default to
     * false.
     */
    private fun createPresenter(): ExercisePresenter {
        return ExercisePresenter(
            this,
            PTRepository(),
            this,
            AgentCenter(),
            CountDownAgent(
                CountDownProgressController(
                    countDownView,
                    findViewById<TextView>(R.id.tv_percent)
                )
            ),
            intent.getBooleanExtra(EXTRA_PT_FOR_FIRST_TIME, false),
            ccEventListener,
            intent.getBooleanExtra(EXTRA_PT_UNLIMITED, false),
        )
    }

    /**
     * Shows the content panel and a count-down dialog for part cnt; its close button finishes the
     * activity, and action runs when the animation ends unless the activity is already finishing.
     */
    override fun showMessageAndRun(cnt: Int, run: Runnable) {
        contentLayout.visibility = View.VISIBLE
        downloadLayout.visibility = View.GONE
        removeCurrentFragment()
        CountDownDialog.Builder(this)
            .setCloseListener { dialog -> this.finish();dialog.dismiss() }
            .setPartIndex(cnt)
            .setCancelable(true)
            .setEndListener(object : CountDownDialog.AnimationEndListener {
                override fun onAnimationEnd() {
                    if (!isFinishing) run.run()
                }
            })
            .build()
            .show()
    }

    /**
     * Only sends a UMS action named by the argument; the UI is left as it is.
     */
    override fun showError(action: String) {
        doUmsAction(action)
    }

    /**
     * Resolves messageRes and shows it as a retry tip; action runs only when retry is tapped, not
     * after any timer.
     */
    override fun delayAndRun(messageRes: Int, action: Runnable) {
        val tip = getString(messageRes)
        showTipWithAction(tip, action)
    }

    @SensorsDataInstrumented
    private fun closeClick(v: View) {
        val fragment: BaseFragment? = currentFragment
        if (fragment is PTPartResultFragment) {
            fragment.doUmsAction("pt_partcompleted_quit")
        }

        presenter.interceptClose()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * top is a string resource id and progress is scaled to a percentage of max: progress 1 of max
     * 4 sets the bar to 25.
     */
    override fun setScores(top: Int, progress: Int, max: Int) {
        removeCurrentFragment()
        this.contentLayout.visibility = View.GONE
        this.downloadLayout.visibility = View.VISIBLE
        this.retryTv.visibility = View.GONE
        this.downloadTv.visibility = View.VISIBLE
        this.downloadMpb.visibility = View.VISIBLE

        this.downloadTv.setText(top)
        this.downloadMpb.progress = progress * 100 / max
    }

    /**
     * Shows the result screen for partNum in full screen; getCurrentIndex returns that part number
     * while it is current.
     */
    override fun runAfterDelay(partNum: Int, action: Runnable) {
        showContentLayout(false)
        val partFragment = PTPartResultFragment.newInstance(partNum)
        partFragment.setContinueAction(action)
        currentFragment = partFragment
        showCurrentFragment()
    }

    /**
     * Link from activity fragments and the presenter to the local performance store; both writes
     * run inside Single.create on RxSchedulers.io so database work stays off the main thread.
     */
    private val ccEventListener: EventHandler = object : EventHandler {
        // Chains events by giving the new event the id of the latest stored event for this
        // performance as preId; with no earlier event, preId is left as it was.
        fun saveActivityEvent(event: CCEvent, emitter: SingleEmitter<Boolean>) {
            PerformanceDatabase.getOrCreate().activityEventDao
                .findLatest(mPerformanceModel.performanceId)
                ?.let { event.preId = it.id }
            PerformanceDatabase.getOrCreate().activityEventDao
                .insert(EventConverter.toActivityEventModel(event, mPerformanceModel.performanceId))

            emitter.onSuccess(true)
        }

        fun savePerformance(
            performanceModel: PerformanceModel,
            emitter: SingleEmitter<Boolean>
        ) {
            PerformanceDatabase.getOrCreate().performanceDao.insert(performanceModel)
            emitter.onSuccess(true)
        }

        override fun onActivityEventGenerated(event: CCEvent, callback: Runnable) {
            PtLogger.logAlternate("PTExeriseActivity", "onActivityEventGenerated event: $event")
            // Timing runs on the calling thread before the write is scheduled, so segment
            // boundaries use the time the event arrived.
            this@PTExerciseActivity.handleEventTiming(event)
            Single.create<Boolean> { saveActivityEvent(event, it) }
                .subscribeOn(RxSchedulers.io())
                .subscribe(ActivityEventSubscriber())
        }

        override fun onPerformanceGenerated(performanceModel: PerformanceModel, callback: Runnable) {
            PtLogger.logAlternate(
                "PTExeriseActivity",
                "onPerformanceGenerated performance: $performanceModel"
            )
            // Stored right away, before the insert finishes, so later events and deletes already
            // use the new performanceId.
            this@PTExerciseActivity.mPerformanceModel = performanceModel
            Single.create<Boolean> { savePerformance(performanceModel, it) }
                .subscribeOn(RxSchedulers.io())
                .subscribe(PerformanceSaveSubscriber())
        }
    }

    /**
     * Every pause request goes through the presenter's close handling and is always allowed.
     */
    override fun canPause(): Boolean {
        presenter.interceptClose()
        return true
    }

    /**
     * super is not called, so back never finishes the activity directly; the presenter decides.
     */
    override fun onBackPressed() {
        presenter.interceptClose()
    }

    /**
     * Keeps the screen on, ties the sound manager to the lifecycle, and reads entranceFrom before
     * the UMS context, ActivityShow tracking and the warm-up dialog need it. The guide flag marks
     * the PT entrance as seen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置常亮状态
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // sound effect manager
        SoundEffectManager().apply {
            init(this@PTExerciseActivity, lifecycle)
            soundEffectManager = this
        }

        entranceFrom = intent.getStringExtra(EXTRA_PT_ENTRANCE_FROM)
        initUmsContext(
            "pt",
            "activity_pt",
            UmsParam2("enter_from", entranceFrom)
        )
        UserSpCache.putBoolean("guide.bool.showed_pt_entrance", true);
    }

    /**
     * Seeds a PT performance with blank level, unit and lesson ids, so performanceId comes from
     * the block kind alone and does not vary between runs. Passing it through ccEventListener both
     * stores it and sets mPerformanceModel.
     */
    private fun emitInitialPerformance() {
        val model = PerformanceModel().apply {
            blockKind = PerformanceEventBlock.BlockKind.PT.value
            levelId = ""
            unitId = ""
            lessonId = ""
            performanceId = this.blockKind.toString() + this.levelId + this.unitId + this.lessonId
            lessonType = 0
            lessonKind = 0
        }
        ccEventListener.onPerformanceGenerated(model)
    }

    /**
     * Releases sound effects, resets ImplHolder and frees presenter resources before the base
     * teardown.
     */
    override fun onDestroy() {
        soundEffectManager.release()
        ImplHolder.resetImpl()
        presenter.releaseResources()
        super.onDestroy()
    }

    /**
     * Each pause notifies the presenter and clears the resumed flag.
     */
    override fun onPause() {
        super.onPause()
        presenter.enterExerciseViewNow()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // If a dialog is still showing, the presenter is not notified here, which leaves the next
        // step to that dialog's buttons.
        if (currentDialog?.isShowing != true) {
            presenter.endExerciseViewNow()
        }
        // A dialog kept open while in the background can come back with zero height; lay it out again.
        if (currentDialog?.isShowing == true) {
            if (currentDialog?.window?.decorView?.height == 0) {
                currentDialog?.window?.decorView?.requestLayout()
            }
        }
    }

    /**
     * Shows the warm-up dialog, then either lets it dismiss after a delay and run alertAction, or
     * runs alertAction directly. Clearing the reference makes the next showWarmUpDialog build a
     * fresh instance and stops showTipWithAction from forwarding errors to it.
     */
    override fun onComplete(alertAction: () -> Unit) {
        contentLayout.visibility = View.VISIBLE
        downloadLayout.visibility = View.GONE
        removeCurrentFragment()
        showWarmUpDialog()
        warmUpDialog?.dismissAfterDelay(alertAction) ?: alertAction()
        warmUpDialog = null
    }

    /**
     * Last dialog from the pause and confirm methods; it is never cleared, so checks go through
     * isShowing rather than null.
     */
    private var currentDialog: Dialog? = null

    /**
     * True unless an activity fragment is current: no fragment, part results and end screens all
     * count as having a next step.
     */
    override fun hasNext(): Boolean {
        return currentFragment !is BaseCCFragment<*>
    }

    /**
     * Same pattern as runWhenReady but with the media warm-up end fragment.
     */
    override fun postOnUi(action: Runnable) {
        showContentLayout(false)
        val endFragment = PTEndMediaWarmUpFragment.newInstance()
        endFragment.setContinueAction(action)
        currentFragment = endFragment
        showCurrentFragment()
    }

    /**
     * Returns the part number only while a part-result fragment is the current reference, and -1
     * for anything else.
     */
    override fun getCurrentIndex(): Int {
        val current = currentFragment
        if (current is PTPartResultFragment) {
            return current.getPartNumber()
        }
        return -1
    }

    /**
     * Builds the activity fragment with the top bar shown; the casts assume the factory always
     * returns a BaseCCFragment, otherwise ClassCastException. Attaching ccEventListener routes its
     * events to timing and storage. activityType is taken from data.index.
     */
    override fun bindData(agentCenter: AgentCenter, data: ActivityData) {
        showContentLayout(true)
        currentFragment = ActivityFragmentFactory.createFragment(data, data.config)
        (currentFragment as BaseCCFragment<*>).activityId = data.activityId
        (currentFragment as BaseCCFragment<*>).activityType = data.index
        (currentFragment as BaseCCFragment<*>).activityCategory = data.category
        (currentFragment as BaseCCFragment<*>).attachEventHandler(ccEventListener)
        LcEventTracker.trackEventWithPairs(
            "ActivityShow",
            getCurrentActivityTypePair(),
            "lesson_type" to "pt",
            "pt_entrance_type" to entranceFrom
        )
        showCurrentFragment()
    }

    // Action 3 marks an activity segment (flag 1 start, flag 2 end); action 9 marks a pause within it.
    private fun handleEventTiming(event: CCEvent) {
        // Example: start at 10,000 ms, pause from 20,000 to 25,000 so pausedTotal is 5,000, end at
        // 70,000: 60,000 minus 5,000 gives 55.0 s to record. A new start resets the clocks and
        // drops any open segment; the max calls keep results at zero or above.
        when (event.action) {
            3 -> {
                event.flag.also {
                    if (it == 1) {
                        resetTiming()
                        segmentStart = SystemClock.elapsedRealtime()
                    } else if (it == 2) {
                        val pausedDuration = Math.max(0L, pausedTotal)
                        val duration = Math.max(
                            0L,
                            SystemClock.elapsedRealtime() - segmentStart
                        )
                        val sessionTime = Math.max(0L, duration - pausedDuration) / 1000F
                        recordSessionTime(sessionTime, event)
                        resetTiming()
                    }
                }
            }
            9 -> {
                event.flag.also {
                    if (it == 1) {
                        pauseStart = SystemClock.elapsedRealtime()
                    } else if (it == 2) {
                        pausedTotal += SystemClock.elapsedRealtime() - pauseStart
                    }
                }
            }
        }
    }

    /**
     * Reuses the held instance when there is one; its back callback finishes the activity.
     */
    private fun showWarmUpDialog() {
        if (warmUpDialog == null) {
            warmUpDialog = WarmUpDialogFragment.newInstance(entranceFrom).apply {
                backCallback = Runnable { finish() }
            }

        }
        warmUpDialog?.showWithOptions(supportFragmentManager, "WarmUpDialogFragment", true, true)
    }

    /**
     * Does nothing once finishing. The top bar shows only for activity fragments, and the warm-up
     * tip also needs the warm-up state. commitAllowingStateLoss avoids the IllegalStateException a
     * plain commit throws after the state has been saved, since async callbacks can call this.
     */
    private fun showCurrentFragment() {
        if (isFinishing) {
            PtLogger.logPlain("PTExeriseActivity", "want to go fragment but is finishing currently.")
            return
        }
        val showTopBar = currentFragment is BaseCCFragment<*>
        warmUpTipsView.visibility =
            if (showTopBar && presenter.currentPtState().isWarmUp) View.VISIBLE else View.GONE
        topBarLayout.visibility = if (showTopBar) View.VISIBLE else View.GONE
        currentFragment?.let {
            supportFragmentManager.beginTransaction().apply {
                if (showTopBar) {
                    setCustomAnimations(0, R.anim.close_left_to_right)
                } else {
                    setCustomAnimations(R.anim.pt_translate_hold, 0)
                }
                replace(R.id.content_layout, it)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Logs click_pause with an empty map, so no part is attached; hasCompleted picks the content
     * text, and PauseDialogListener handles the buttons.
     */
    override fun showConfirmDialog(
        hasCompleted: Boolean,
        partNumber: Int,
        continueAction: (() -> Unit)?,
        exitAction: (() -> Unit)?
    ) {
        sendUmsAction("click_pause", HashMap())
        val dialog = AlertDialog2.create(this)
        dialog.setTitleRes(R.string.pt_exercise_pause_dialog_title)
        dialog.setContentText(
            if (hasCompleted) R.string.pt_exercise_pause_dialog_final_content else R.string.pt_exercise_pause_dialog_content_2
        )
        dialog.setNegativeText(R.string.pt_button_cancel)
        dialog.setPositiveText(R.string.pt_exercise_pause_dialog_positive)
        dialog.setClickListener(
            PauseDialogListener(partNumber, this, continueAction, exitAction)
        )
        dialog.setOnCancelListener { continueAction?.invoke() }
        dialog.show()
        currentDialog = dialog
    }

    /**
     * Static listener holding the activity explicitly. Each click builds a complete_part map; a
     * partNumber of -1 skips the click_exit log, but the exit action and exit report still run.
     */
    private class PauseDialogListener(
        private val partNumber: Int,
        private val activity: PTExerciseActivity,
        private val continueAction: (() -> Unit)?,
        private val exitAction: (() -> Unit)?
    ) : OnViewSelectedListener {

        override fun onViewSelected(
            positive: Boolean,
            view: View
        ): Boolean {
            val actionContext = hashMapOf(
                "complete_part" to partNumber.toString()
            )
            if (positive) {
                activity.sendUmsAction("click_continue", actionContext)
                continueAction?.invoke()
            } else {
                if (partNumber != -1) activity.sendUmsAction(
                    "click_exit",
                    actionContext
                )
                exitAction?.invoke()
                activity.showExitReport()
            }
            return false
        }

    }

    /**
     * Opens the exit report at most once per user: the first exit stores false under the per-user
     * key (asynchronously), and later exits return early. The default is true, so a new user sees
     * it once.
     */
    private fun showExitReport() {
        val prefs = AdminConfigHolder.prefs
        if (!prefs.getBoolean2(
                "pt.bool.show_exit_report".toUserHelperValue(),
                true
            )
        ) {
            return
        }
        prefs.putAsync("pt.bool.show_exit_report".toUserHelperValue(), false)
        MoreReportActivity.start(this, MoreSource.PT_EXIT_REPORT, cloneUmsActionContext())
    }

    /**
     * Detaches the fragment but keeps currentFragment, which the query methods read afterward.
     */
    private fun removeCurrentFragment() {
        currentFragment?.run {
            supportFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

    }

    /**
     * Shows the content panel; hiding the top bar also makes the window full screen, and this is
     * the only place that changes the flag, which it only ever adds.
     */
    private fun showContentLayout(showTopBar: Boolean) {
        this.contentLayout.visibility = View.VISIBLE
        this.downloadLayout.visibility = View.GONE
        if (!showTopBar)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
    }

    companion object {

        private const val EXTRA_PT_FOR_FIRST_TIME = "pt_for_first_time";
        private const val EXTRA_PT_ENTRANCE_FROM = "extra_pt_entrance_from";
        private const val EXTRA_PT_IS_RESTART_ACTION = "extra_pt_restart";
        private const val EXTRA_PT_UNLIMITED = "extra_pt_unlimited"

        /**
         * Assigning flags with = sets FLAG_ACTIVITY_FORWARD_RESULT alone; NEW_TASK is added for
         * non-activity contexts, which Android requires to start an activity.
         */
        fun start(context: Context, firstTime: Boolean, isAll: Boolean, isRestart: Boolean, sourceFrom: String) {
            val intent = Intent(context, PTExerciseActivity::class.java).apply {
                putExtra(EXTRA_PT_FOR_FIRST_TIME, firstTime)
                putExtra(EXTRA_PT_UNLIMITED, isAll)
                putExtra(EXTRA_PT_IS_RESTART_ACTION, isRestart)
                putExtra(EXTRA_PT_ENTRANCE_FROM, sourceFrom)
                this.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Observers for the background writes; the activity does not act on their results.
     */
    private class ActivityEventSubscriber :
        SilentSingleObserver<Boolean>()

    private class PerformanceSaveSubscriber :
        SilentSingleObserver<Boolean>()

    private class PerformanceDeleteSubscriber :
        SilentSingleObserver<Boolean>()

    /**
     * Removes the row for the current performanceId; it runs on the io thread from refreshView.
     */
    private fun deletePerformance(emitter: SingleEmitter<Boolean>) {
        val dao =
            PerformanceDatabase.getOrCreate().performanceDao
        dao.delete(mPerformanceModel.performanceId)
        emitter.onSuccess(true)
    }

    /**
     * Called with true by the report button; this is the only place the resumed flag becomes true.
     */
    fun setStatusFlagForPresenter(resumed: Boolean) {
        this.resumed = resumed;
    }

    /**
     * Gives UNKNOWN when the list is empty or activityIndex is out of range. For a presentation,
     * the lesson class replaces the enum name: PresentVideoLessonData gives VIDEO,
     * PresentPicLessonData AUDIO and PresentReadingData READING. Other categories use the enum
     * name, or UNKNOWN when it is null.
     */
    fun getCurrentActivityTypePair(): Pair<String, String> {
        if (presenter.getActivityDataList().isEmpty()) return Pair(
            "activity_type",
            ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE.name
        )
        val index = presenter.currentPtState().activityIndex
        if (index >= 0 && index < presenter.getActivityDataList().size) {
            val dataData = presenter.getActivityDataList()[index]
            var pair = "activity_type" to (dataData.activityType?.name
                ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE.name)
            if (dataData.category == ActivityCategory.Enum.PRESENTATION.value) {
                when (dataData.lesson) {
                    is PresentPicLessonData -> {
                        pair = "activity_type" to "AUDIO"
                    }
                    is PresentVideoLessonData -> {
                        pair = "activity_type" to "VIDEO"
                    }
                    is PresentReadingData -> {
                        pair = "activity_type" to "READING"
                    }
                }
            }
            return pair
        }
        return Pair(
            "activity_type",
            ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE.name
        )
    }

    /**
     * Session record for learning time: this test's timestamp, plus the dispatch agent's current
     * activity id and type, with empty and UNKNOWN as fallbacks.
     */
    private fun buildLingochampPT(event: CCEvent): Session.LingochampSession.LingochampPT {
        return Session.LingochampSession.LingochampPT.Builder()
            .pt_timestamp_usec(presenter.currentPtState().ptTimestampUsec.toString())
            .activity_id(currentActivityData()?.activityId ?: "")
            .activity_type(currentActivityType() ?: ActivityType.Enum.UNKNOWN_ACTIVITY_TYPE)
            .build()
    }

    /**
     * Returns null unless the agent under pt_dispatch_agent is a PTDispatchAgent.
     */
    private fun currentActivityData(): ActivityData? {
        val agent = presenter.getAgentCenter().getAgent("pt_dispatch_agent")
        return when (agent) {
            is PTDispatchAgent -> {
                agent.getCurrentActivityData()
            }
            else -> {
                null
            }
        }
    }

    /**
     * A non-null activityType only gates the result; the value is computed by
     * ActivityType.Enum.fromValue from data.index, otherwise null.
     */
    private fun currentActivityType(): ActivityType.Enum? {
        val data = currentActivityData()
        if (data?.activityType != null) {
            return ActivityType.Enum.fromValue(data.index)
        }
        return null
    }

}
