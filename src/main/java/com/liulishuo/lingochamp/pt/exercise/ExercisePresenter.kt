/*
 * Runs a placement test session: it starts the session through the repository, fetches bundles of
 * activities, downloads their assets, shows each activity in the view and records answers into
 * PTState. The main path is startPtRequest → requestNextActivityBundle → setActivityDataList and
 * buildNextState → syncState → dispatchState → dispatchActivity → view.bindData. After each
 * answer, submitAnswer advances the state, saves it and calls dispatchState again; a finished
 * bundle triggers requestNextWithAnswers. While a warm-up runs, preloadPart fetches the following
 * part ahead of time into firstPartSubject or lastPartSubject, and requestNextActivityBundle uses
 * that result instead of a new fetch. ptState, activityDataList and guideConfig are shared,
 * mutable state read and replaced across these callbacks.
 */
package com.liulishuo.lingochamp.pt.exercise

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import agent.event.ProgressAgent as BaseProgressAgent
import animation.SpringViews
import answer.correctness.AnswerChecker
import asset.AssetDownloaderHolder
import asset.AssetPool
import app.asset.BaseAsset
import app.asset.isLocalAvailable
import app.event2.EventHandler
import app.event2.EventManager
import com.liulishuo.core_course.ActivityType
import com.liulishuo.lingochamp.cccore.agent.AgentCenter
import com.liulishuo.lingochamp.cccore.helper.CoinChangeModel
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.agent.CountDownAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.util.LessonScoreMgr
import com.liulishuo.lingochamp.exercise.mcq.McqData
import com.liulishuo.lingochamp.pt.model.PTNextActivityBundleModel
import com.liulishuo.lingochamp.pt.model.PTNextRequestModel
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import com.liulishuo.lingochamp.pt.model.PTStartResponseModel
import com.liulishuo.ui.subscriber.SilentObserver
import com.liulishuo.ui.subscriber.ToastErrorObserver
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import common.Logger
import org.greenrobot.eventbus.EventBus
import app.content.PtTimestampHolder
import melravel.MelraVelConfig
import melravel.enableAllGuides
import melravel.collectActivityIds
import dialog.PtLogger
import dialog.PtResponseHelper
import app.resourceids.StringIds
import rx.Observable
import rx.functions.Func2
import app.config3.RxSchedulers as Rx2Schedulers
import app.scheduling.RxSchedulers

class ExercisePresenter(
    activity: BaseActivity,
    private val repository: PTRepository = PTRepository(),
    private val view: PtExerciseView,
    private val agentCenter: AgentCenter,
    private val countDownAgent: CountDownAgent,
    enableDirectAnswer: Boolean,
    private val ccEventListener: EventHandler? = null,
    private val unlimited: Boolean
) {
    /**
     * Held weakly; every use goes through activityRef.get() and skips its work or returns early
     * when the activity is gone.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Replaced as a whole by buildNextState or by the cached state, and changed in place by
     * refreshState, toggleWarmUp and the dispatch helpers.
     */
    private var ptState = PTState()

    /**
     * Indexed by ptState.activityIndex; setActivityDataList throws rather than leave it empty
     * after a refill.
     */
    private val activityDataList = mutableListOf<ActivityData>()

    /**
     * Set just before a network fetch in requestNextActivityBundle or preloadPart;
     * reportLoadingDuration subtracts it from elapsedRealtime.
     */
    private var requestStartTime = 0L

    /**
     * Session timestamp taken from the start response or from the cached state, and sent with
     * every next request.
     */
    private var ptTimestampUsec = 0L

    /**
     * Gates download progress in preloadAssetsObservable: preloadPart clears it so background
     * downloads stay silent, and the foreground subscription sets it in onStart.
     */
    private var nextActivityReady = false

    /**
     * Per-type guide flags that applyGuide consumes one by one; enableAllGuides turns them back on
     * at part boundaries.
     */
    private var guideConfig: MelraVelConfig = MelraVelConfig()

    /**
     * Assigned in goExerciseView when an activity is shown; submitAnswers reads it, so calling
     * that before any activity was bound throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBeginEvent: CCEvent

    /**
     * Set by beginActivityView and paired with a suspend-end event in resumeActivityView.
     */
    private var suspendBeginEvent: CCEvent? = null

    /**
     * Makes enterExerciseView and endExerciseView act only on a real transition, so agents start
     * and stop once per pause.
     */
    private var exerciseViewActive = false

    /**
     * Holds the preloaded bundle for the part after the first warm-up; a BehaviorSubject replays
     * its latest value to a late subscriber, and once it has errored hasThrowable makes
     * requestNextActivityBundle fetch from the network instead.
     */
    private val firstPartSubject = BehaviorSubject.create<PTNextActivityBundleModel>()

    /**
     * Same role as firstPartSubject for the bundle that follows a warm-up whose previousPart is 3.
     */
    private val lastPartSubject = BehaviorSubject.create<PTNextActivityBundleModel>()

    /**
     * Agents are registered here, before anything runs; they are started only in
     * enterExerciseView.
     */
    init {
        agentCenter.setCountDownAgent(countDownAgent)
        agentCenter.addAgent(PTDispatchAgent(this))
        agentCenter.addAgent(ProgressAgent())
    }

    fun currentPtState() = ptState

    /**
     * When the current bundle is used up the server is asked for the next one; otherwise the
     * activity at the current index is shown again.
     */
    fun continueExercise() {
        if (ptState.isFinished()) requestNextWithAnswers()
        else dispatchActivity(guideConfig, activityDataList[ptState.activityIndex])
    }

    /**
     * If the view can exit, correct mode is switched off; with a current index a confirm dialog is
     * shown, warning of abandonment when at most one resume remains; otherwise the pause path of
     * enterExerciseView runs.
     */
    fun interceptClose() {
        if (view.canExit()) {
            view.setCorrectMode(false)
        } else {
            if (view.getCurrentIndex() != -1) {
                view.showConfirmDialog(
                    ptState.remainResumeTimes <= 1,
                    view.getCurrentIndex(),
                    { },
                    { view.setCorrectMode(false) }
                )
            } else {
                enterExerciseView {
                    view.setCorrectMode(false)
                }
            }
        }
    }

    fun enterExerciseViewNow() = enterExerciseView(null)

    /**
     * Answers go out only for normal parts, as the answer map's values in its iteration order;
     * warm-up requests carry none, and the callback params returned with the last bundle go back
     * to the server.
     */
    fun requestNextWithAnswers() {
        val request = PTNextRequestModel(ptTimestampUsec)
        request.warmupOption = PTNextRequestModel.NONE
        if (!ptState.isWarmUp) {
            request.answer = ptState.answerMap.values.toList()
        }
        request.cbParam = ptState.callbackParams
        request.unlimited = unlimited

        requestNextActivityBundle(request)
    }

    /**
     * Forces the server to return a warm-up bundle; no answers are sent.
     */
    fun requestNextWarmUp() {
        val request = PTNextRequestModel(ptTimestampUsec)
        request.warmupOption = PTNextRequestModel.FORCE_WARM_UP
        request.cbParam = ptState.callbackParams
        request.unlimited = unlimited

        requestNextActivityBundle(request)
    }

    fun endExerciseViewNow() = endExerciseView()

    fun startPtRequestDefault() = startPtRequest(false, unlimited)

    /**
     * Clears only the repository cache; the in-memory ptState and activity list stay as they are.
     */
    fun abandonTest() {
        repository.clearCache()
            .subscribe(LoggingCompletableSubscriber())
    }

    fun releaseResources() {
        AssetPool.release()
        SpringViews.stopAll()
    }

    /**
     * Fetch state and ActivityData from local (or repository) for last exiting
     */
    fun loadCurrentState() {
        // local state
        val stateObservable: Observable<PTState> = repository.getCachedPtState()

        // A missing cached response becomes a null bundle, so PTData then holds no activity list.
        val nextResponseModelObservable: Observable<PTNextActivityBundleModel?> =
            repository.getCachedNextResponse()
                .map { if (it == null) null else PTNextActivityBundleModel.from(it) }

        // zip pairs the single cached state with the single cached response; the activity list is
        // filtered the same way as a freshly fetched bundle.
        Observable.zip(stateObservable, nextResponseModelObservable,
            Func2<PTState, PTNextActivityBundleModel?, PTData> { state, nextActivities ->
                PTData(
                    nextActivities?.filterActivitiesForBundle(),
                    state
                )
            })
            .observeOn(RxSchedulers.ui())
            .subscribe(
                object : LoggingSubscriber<PTData>() {
                    // The view is told to finish any current exercise before the cached data
                    // arrives.
                    override fun onStart() {
                        view.finishExercise()
                    }

                    override fun onNext(t: PTData) {
                        super.onNext(t)
                        // With no cached state a new session is started from scratch.
                        if (t.state == null) {
                            startPtRequestDefault()
                        } else {
                            ptState = t.state!!
                            ptTimestampUsec = ptState.ptTimestampUsec

                            setActivityDataList(t.activityDataList!!)

                            // Resumes at the saved activity index, then starts preloading if the
                            // resumed bundle is a warm-up.
                            dispatchState(ptState, getActivityDataList(), guideConfig)
                            preloadNextParts()
                        }
                    }

                    // The tip's action repeats the whole cache load.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showTipWithAction(
                            PtResponseHelper.errorMessage(e),
                            {
                                loadCurrentState()
                            }
                        )
                    }
                }
            )
    }

    /**
     * Chooses how to present the activity at ptState.activityIndex. For example, a finished
     * warm-up whose callback previousPart is 3 goes to dispatchPartComplete, and any other
     * finished warm-up goes to dispatchWarmUpEnd. For a normal part, the first activity right
     * after a warm-up goes to dispatchAfterWarmUpPart1 when part is 1; a first activity whose part
     * differs from lastPart gets a part-change message; everything else is shown directly.
     */
    @VisibleForTesting
    fun dispatchState(ptState: PTState, activityDataList: List<ActivityData>, guideConfig: MelraVelConfig) {
        // first deal with warmup
        if (ptState.isWarmUp) {
            if (ptState.isFinished()) {
                // 1. finish warmup
                if (isPreviousPartThree(ptState)) {
                    dispatchPartComplete(ptState)
                } else {
                    dispatchWarmUpEnd(ptState)
                }
            } else {
                if (ptState.isFirstActivity()) {
                    // 2. enter warmup
                    if (ptState.callbackParams != null && ptState.callbackParams!!.previousPart == PTNextResponseModel.PART_DEFAULT) {
                        dispatchToFirstEnterWarmUp(
                            ptState,
                            activityDataList[ptState.activityIndex],
                            guideConfig
                        )
                    } else {
                        showWarmUpIntro(ptState, guideConfig)
                    }
                } else {
                    // 3. normal warmup-activity dispatch
                    dispatchWarmUpActivity(ptState, activityDataList[ptState.activityIndex])
                }
            }

        } else { // then deal normal case
            // A finished normal bundle sends its answers and asks for the next one.
            if (ptState.isFinished()) {
                requestNextAfterPartCallback()
            } else {
                // check if exist warmup before the very part (only its first activity follows it)
                if (ptState.isFirstActivity() && ptState.lastPartIsWarmUp) {
                    if (ptState.part == 1) {
                        dispatchAfterWarmUpPart1(
                            ptState,
                            activityDataList[ptState.activityIndex],
                            guideConfig
                        )
                    } else {
                        dispatchAfterWarmUp(ptState, activityDataList[ptState.activityIndex], guideConfig)
                    }
                } else { // totally normal
                    // check if need adjust to another part, then normal part dispatch
                    if (ptState.isFirstActivity() && ptState.lastPart != ptState.part) {
                        dispatchAfterLastPart(ptState, activityDataList[ptState.activityIndex], guideConfig)
                    } else { // normal activity dispatch
                        dispatchActivityNow(activityDataList[ptState.activityIndex], guideConfig)
                    }
                }
            }
        }
    }

    /**
     * During a warm-up it ends the warm-up locally, advances progress, resets the progress max to
     * the activity count and lets continueExercise decide between fetching and showing; outside a
     * warm-up it asks the server for one.
     */
    fun toggleWarmUp() {
        if (ptState.isWarmUp) {
            ptState.finishWarmUp()
            ptState.incrementProgress()
            ptState.resetProgressWithMax(ptState.getActivityCount())
            continueExercise()
        } else {
            requestNextWarmUp()
        }
    }

    /**
     * Shows the message for the part after this one, then requests the next bundle with the
     * answers.
     */
    private fun dispatchWarmUpEnd(state: PTState) {
        state.resetPartProgress()
        updateViewProgress(view, state)

        view.runWhenReady {
            view.showMessageAndRun(state.part + 1) {
                requestNextWithAnswers()
            }
        }
    }

    private fun requestNextAfterPartCallback() {
        requestNextWithAnswers()
    }

    /**
     * Sends an end_scene event with the activity, its position in the part and whether it belongs
     * to a warm-up.
     */
    fun reportEndScene(
        activityData: ActivityData,
        answers: List<Any>
    ) {
        activityRef.get()?.let {
            val parameter = hashMapOf<String, String>(
                "activity_type" to activityData.activityType.toString(),
                "activity_id" to activityData.activityId,
                "block_index" to ptState.progressInPartOrWarmUp.progress.toString(),
                "activity_kind" to if (ptState.isWarmUp) "warmup" else "normal"
            )
            // answer_correct is "1" only when there is exactly one answer, it is an AnswerModel
            // and AnswerChecker accepts it; two answers, or none, give "0".
            val singleAnswer = answers.singleOrNull()
            parameter["answer_correct"] = if (
                singleAnswer is AnswerModel &&
                AnswerChecker.isCorrect(singleAnswer)
            ) {
                "1"
            } else {
                "0"
            }
            // score_over70 is added only for sentence repetition with a score present: 70 gives
            // "1", 69 gives "0".
            if (activityData.activityType == ActivityType.Enum.SENTENCE_REPETITION) {
                val sentenceRepetitionAnswer =
                    (answers.singleOrNull() as? AnswerModel)?.sentenceRepetition
                if (sentenceRepetitionAnswer != null) {
                    val over70 = if (sentenceRepetitionAnswer.score >= 70) {
                        "1"
                    } else {
                        "0"
                    }
                    parameter["score_over70"] = over70
                }
            }
            it.doUmsAction("end_scene", parameter)
        }
    }

    /**
     * The part-end message is posted to the UI thread after the progress reset has been shown.
     */
    private fun dispatchPartComplete(state: PTState) {
        state.resetPartProgress()
        updateViewProgress(view, state)
        view.postOnUi {
            dispatchPartEndCallback(state)
        }
    }

    /**
     * Guides are re-enabled so the next part shows each guide again.
     */
    private fun dispatchPartEndCallback(state: PTState) {
        guideConfig.enableAllGuides()
        view.showMessageAndRun(state.part) {
            requestNextWithAnswers()
        }
    }

    /**
     * The session is started only while the activity exists, because the subscription is handed to
     * it as a disposable.
     */
    private fun startPtRequest(openDegradeDialogAtOnceWhenError: Boolean, isUnlimited: Boolean) {
        val activity = activityRef.get() ?: return

        activity.addDisposable(repository.startPt(openDegradeDialogAtOnceWhenError, PTStartRequestModel(isUnlimited))
            .observeOn(Rx2Schedulers.mainThread())
            .subscribeWith(
                object : ToastErrorObserver<PTStartResponseModel>(false) {

                    override fun onStart() {
                        super.onStart()
                        view.showResult()
                    }

                    override fun onSuccess(model: PTStartResponseModel) {
                        // The timestamp is stored both in the state and in the field, because
                        // later requests are built from the field.
                        ptState.ptTimestampUsec = model.ptTimestampUsec
                        ptTimestampUsec = model.ptTimestampUsec

                        // The first bundle request carries no callback params and no answers.
                        val requestModel = PTNextRequestModel(ptTimestampUsec)
                        requestModel.warmupOption = PTNextRequestModel.NONE
                        requestModel.unlimited = unlimited

                        requestNextActivityBundle(requestModel)
                    }

                    // The retry action repeats the start with the same arguments.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.showTipWithAction(
                            PtResponseHelper.errorMessage(e),
                            {
                                startPtRequest(openDegradeDialogAtOnceWhenError, isUnlimited)
                            }
                        )
                    }
                }
            )
        )

    }

    /**
     * Picks where the next bundle comes from. With cbParam.warmed true and previousPart
     * PART_DEFAULT the preloaded firstPartSubject is used; with warmed true and previousPart 3,
     * lastPartSubject; either subject is skipped once it has errored. Every other request is
     * fetched on io, mapped into a bundle, then held back until all its assets have downloaded.
     */
    private fun requestNextActivityBundle(request: PTNextRequestModel) {
        Logger.d("ExercisePresenter", "requestNextActivityBundle $request")
        val currentRequestToPart1 =
            request.cbParam?.warmed == true && request.cbParam?.previousPart == PTNextResponseModel.PART_DEFAULT
        val currentRequestToPart3 =
            request.cbParam?.warmed == true && request.cbParam?.previousPart == 3


        val observable: io.reactivex.Observable<PTNextActivityBundleModel>

        if (!firstPartSubject.hasThrowable() && currentRequestToPart1) {
            observable = firstPartSubject
        } else if (!lastPartSubject.hasThrowable() && currentRequestToPart3) {
            observable = lastPartSubject
        } else {
            // Reset only for a real fetch; a preloaded bundle's duration is measured from the time
            // preloadPart started.
            requestStartTime = SystemClock.elapsedRealtime()

            observable = repository.fetchNext(request)
                    .subscribeOn(Rx2Schedulers.io())
                    .map { PTNextActivityBundleModel.from(it) }
                    .observeOn(Rx2Schedulers.mainThread())
                    .concatMap {
                        preloadAssetsObservable(it)
                    }
        }

            observable.observeOn(Rx2Schedulers.mainThread())
            .subscribe(
                object : SilentObserver<PTNextActivityBundleModel>() {
                    override fun onStart() {
                        super.onStart()
                        // Makes download progress visible while this bundle loads.
                        nextActivityReady = true
                        view.setStep(StringIds.loadingNextActivity)
                    }

                    override fun onNext(nextActivities: PTNextActivityBundleModel) {
                        super.onNext(nextActivities)

                        reportLoadingDuration(request, nextActivities.response)
                        // The server marks the test as done: the timestamp is posted on EventBus,
                        // the cache is cleared and the view updated, and no further activity is
                        // dispatched.
                        if (nextActivities.response.done) {
                            //report finish
                            EventBus.getDefault().post(PtTimestampHolder(ptState.ptTimestampUsec.toString()))
                            view.refreshView()

                            repository.clearCache()
                                .subscribe(LoggingCompletableSubscriber())

                            view.updateTimestamp(ptTimestampUsec)
                        } else {
                            // The list is filled before the new state is built and saved, since
                            // dispatchState indexes into it; an empty filtered list throws here.
                            setActivityDataList(nextActivities.filterActivitiesForBundle())

                            ptState = buildNextState(ptState, nextActivities)

                            syncState(ptState, nextActivities.response)
                            preloadNextParts()
                        }
                    }

                    // The retry action shows the error and then repeats the same request.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        PtLogger.logWithThrowable("ExercisePresenter",e,"request next activity exception")
                        view.showTipWithAction(
                            PtResponseHelper.errorMessage(e),
                            {
                                view.showError("request_failed")
                                requestNextActivityBundle(request)
                            }
                        )
                    }
                }
            )
    }

    /**
     * The state and the response are saved in order, and dispatch waits for both, so a later
     * loadCurrentState finds a state and response that match. On completion it reads the field
     * ptState, not the parameter.
     */
    private fun syncState(state: PTState, responseModel: PTNextResponseModel) {
        //sync to local
        state.ptUnlimited = unlimited

        repository.savePtState(state)
            .andThen(repository.saveNextResponse(responseModel))
            .subscribeOn(RxSchedulers.getBackgroundScheduler())
            .observeOn(RxSchedulers.ui())
            .subscribe(
                object : LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                        super.onCompleted()
                        dispatchState(ptState, getActivityDataList(), guideConfig)
                    }
                }
            )
    }

    /**
     * Reports how long a bundle took to load, labelled by part. No previousPart in the response
     * means no report. With warmed true in the response and previousPart 2, part "3" is reported.
     * When the request had the same previousPart and was not warmed, nothing is reported.
     * Otherwise it reports previousPart + 1, or "5" when the request's previousPart was 3.
     */
    private fun reportLoadingDuration(request: PTNextRequestModel, response: PTNextResponseModel) {
        val duration = SystemClock.elapsedRealtime() - requestStartTime

        val previousPart = response.cbParam?.previousPart ?: return

        when {
            response.cbParam?.warmed == true -> reportLoadingEnd(duration.toString(), previousPart.plus(1).toString())
            request.cbParam?.previousPart == previousPart && request.cbParam?.warmed != true -> return
            else -> {
                val part =
                if (request.cbParam?.previousPart == 3) {
                    5
                } else {
                    previousPart.plus(1)
                }
                reportLoadingEnd(duration.toString(), part.toString())
            }
        }
    }

    private fun reportLoadingEnd(duration: String, part: String) {
        activityRef.get()?.doUmsAction(
            "loading_end",
            mapOf("duration" to duration, "part" to part, "activity_source" to "pt")
        )
    }

    /**
     * Progress is taken from progressInPartOrWarmUp, which is shared across warm-up and part.
     */
    private fun updateViewProgress(view: PtExerciseView, state: PTState) {
        view.updateProgress(
            state.progressInPartOrWarmUp.progress,
            state.progressInPartOrWarmUp.max
        )
    }

    /**
     * Warm-up bundles keep all their activities. Normal bundles keep only those whose id is
     * suggested, in bundle order: bundle [a, b, c] with suggested [c, a] gives [a, c]. With no
     * suggestion list the result is null, which setActivityDataList treats as empty.
     */
    private fun PTNextActivityBundleModel.filterActivitiesForBundle(): List<ActivityData>? {
        if (response.isWarmup) {
            return this.activityDataList
        }
        val suggestedIds = response.suggestedActivityId?.toSet() ?: return null
        return this.activityDataList.filter { suggestedIds.contains(it.activityId) }
    }

    /**
     * Warm-up answers are never stored. The answer is stamped with the current activity's id and
     * index before being put in the map, so it must run before refreshState moves the index on.
     */
    private fun recordAnswer(answerModel: AnswerModel) {
        if (!ptState.isWarmUp) {
            answerModel.activityId = ptState.getCurrentActivityId()
            answerModel.activityType = activityDataList[ptState.activityIndex].index
            ptState.putAnswer(answerModel.activityId, answerModel)
        }
    }

    /**
     * Resets progress to the warm-up's size and re-enables guides. The delay argument is
     * previousPart - 1, and callbackParams must be non-null here.
     */
    private fun showWarmUpIntro(state: PTState, guideConfig: MelraVelConfig) {
        state.resetProgressWithMax(state.getActivityCount())
        guideConfig.enableAllGuides()
        updateViewProgress(view, state)

        view.runAfterDelay(
            state.callbackParams!!.previousPart - 1
        ) {
            view.dismissDialog()
        }
    }

    /**
     * The first activity is shown only after the view reports completion.
     */
    private fun dispatchToFirstEnterWarmUp(state: PTState, activityData: ActivityData, guideConfig: MelraVelConfig) {
        view.onComplete {
            state.resetProgressWithMax(state.getActivityCount())
            dispatchActivity(guideConfig, activityData)
        }
    }

    private fun dispatchWarmUpActivity(state: PTState, activityData: ActivityData) {
        dispatchActivity(guideConfig, activityData)
    }

    /**
     * Used for parts after the first: guides are re-enabled, unlike in dispatchAfterWarmUpPart1.
     */
    private fun dispatchAfterWarmUp(state: PTState, activityData: ActivityData, guideConfig: MelraVelConfig) {
        // deal with last warmup switching
        state.resetPartProgress()
        guideConfig.enableAllGuides()
        updateViewProgress(view, state)

        dispatchActivity(guideConfig, activityData)
    }

    /**
     * Part 1 after its warm-up keeps the guide flags as they are, so guides already shown during
     * the warm-up are not shown again.
     */
    private fun dispatchAfterWarmUpPart1(state: PTState, activityData: ActivityData, guideConfig: MelraVelConfig) {
        // deal with last warmup switching
        state.resetPartProgress()
        updateViewProgress(view, state)

        dispatchActivity(guideConfig, activityData)
    }

    /**
     * Waits using the previous part, shows the new part's message, then shows the activity.
     */
    private fun dispatchAfterLastPart(state: PTState, activityData: ActivityData, guideConfig: MelraVelConfig) {
        // deal with last part switching
        state.resetPartProgress()
        updateViewProgress(view, state)
        guideConfig.enableAllGuides()

        view.runAfterDelay(
            state.lastPart
        ) {
            view.showMessageAndRun(state.part) {
                dispatchActivity(guideConfig, activityData)
            }
        }
    }

    private fun dispatchActivityNow(activityData: ActivityData, guideConfig: MelraVelConfig) = dispatchActivity(guideConfig, activityData)

    /**
     * Nothing is shown once the activity is finishing.
     */
    private fun dispatchActivity(guideConfig: MelraVelConfig, activityData: ActivityData) {
        if (activityRef.get()?.isFinishing == true) {
            return
        }
        applyGuide(guideConfig, activityData)

        prepareAssetsAndGoExerciseFragment(activityData)
    }

    /**
     * Shows the activity once all its assets are local. goExerciseView sets the countdown, updates
     * progress, binds the data and sends the view-begin event that submitAnswers later pairs with.
     */
    private fun prepareAssetsAndGoExerciseFragment(activityData: ActivityData) {
        val goExerciseView = {
            countDownAgent.duration = activityData.config.countdownDurationMillSecond

            updateViewProgress(view, ptState)

            view.bindData(
                agentCenter,
                activityData
            )
            viewBeginEvent = EventManager.createViewBeginEvent(
                activityData.activityId,
                activityData.index,
                activityData.category
            )
            ccEventListener?.sendEvent(viewBeginEvent)
        }
        // When every asset is already local the activity is shown at once; otherwise the
        // deduplicated assets are downloaded with progress.
        if (activityData.assets.all { it.isLocalAvailable() }) {
            goExerciseView()
        } else {
            val assets = activityData.assets.toSet().toList()
            AssetDownloaderHolder.instance.download(
                assets,
                { completedAssets, totalAssets ->
                    view.setScores(StringIds.downloadingAssets, completedAssets.size, totalAssets.size)
                },
                {},
                { _, errors ->
                    if (errors.isEmpty()) {
                        goExerciseView()
                    } else {
                        // Any download error retries the whole preparation after a delay, so the
                        // view is bound only when every asset is available.
                        view.delayAndRun(
                            StringIds.assetDownloadFailed,
                            {
                                prepareAssetsAndGoExerciseFragment(activityData)
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Each guide is shown at most once until guideConfig.enableAllGuides(). Activity types not listed keep
     * their needGuide untouched.
     */
    private fun applyGuide(guideConfig: MelraVelConfig, activityData: ActivityData) {
        when (activityData.dataType) {
            ActivityData.ActivityDataType.ORAL_READING -> {
                // need a guide page
                if (guideConfig.needORGuide) {
                    activityData.config.needGuide = true
                    guideConfig.needORGuide = false
                } else {
                    activityData.config.needGuide = false
                }
            }
            ActivityData.ActivityDataType.SENTENCE_REPETITION -> {
                if (guideConfig.needSRGuide) {
                    activityData.config.needGuide = true
                    guideConfig.needSRGuide = false
                } else {
                    activityData.config.needGuide = false
                }
            }
            ActivityData.ActivityDataType.MCQ -> {
                val data = activityData.lesson
                // An MCQ guide is shown only for McqData with a non-empty passage. If the flag is
                // set but the passage is empty, needGuide is left untouched and the flag stays set
                // for a later MCQ.
                if (guideConfig.needMcqGuide && data is McqData) {
                    val contextText = data.passage
                    if (!contextText.isNullOrEmpty()) {
                        activityData.config.needGuide = true
                        guideConfig.needMcqGuide = false
                    }
                } else {
                    activityData.config.needGuide = false
                }
            }
            else -> {
            }
        }
    }

    // preload the part that follows the current warm-up
    private fun preloadNextParts() {
        // Preloading runs only during a warm-up; the argument 1 or 3 only picks which subject
        // receives the result.
        if (ptState.isWarmUp && ptState.callbackParams?.previousPart == PTNextResponseModel.PART_DEFAULT) {
            preloadPart(1)
        }
        if (ptState.isWarmUp && ptState.callbackParams?.previousPart == 3) {
            preloadPart(3)
        }
    }

    /**
     * Builds the same request that requestNextWithAnswers would build after a warm-up, with the
     * current callback params and no answers, and runs it in the background.
     */
    private fun preloadPart(previousPart: Int) {
        val requestModel = PTNextRequestModel(ptTimestampUsec)
        requestModel.warmupOption = PTNextRequestModel.NONE
        requestModel.cbParam = ptState.callbackParams
        requestModel.unlimited = unlimited

        // Clears the flag so this background download does not update progress in the view.
        nextActivityReady = false
        requestStartTime = SystemClock.elapsedRealtime()

        repository.fetchNext(requestModel)
            .subscribeOn(Rx2Schedulers.io())
            .map { PTNextActivityBundleModel.from(it) }
            .observeOn(Rx2Schedulers.mainThread())
            .concatMap {
                preloadAssetsObservable(it)
            }
            .subscribe(
                object : SilentObserver<PTNextActivityBundleModel>() {
                    override fun onNext(t: PTNextActivityBundleModel) {
                        super.onNext(t)

                        // The bundle, or the error, goes into the matching subject, where
                        // requestNextActivityBundle either picks it up or falls back to a fetch.
                        if (previousPart == 1) {
                            firstPartSubject.onNext(t)
                        } else if (previousPart == 3) {
                            lastPartSubject.onNext(t)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (previousPart == 1) {
                            firstPartSubject.onError(e)
                        } else if (previousPart == 3) {
                            lastPartSubject.onError(e)
                        }

                    }
                }
            )
    }

    /**
     * Collects the assets of every activity in the bundle, before any filtering, and downloads
     * them without duplicates. It emits the bundle and completes when the download has no errors,
     * and fails with a RuntimeException otherwise.
     */
    private fun preloadAssetsObservable(nextActivityBundle: PTNextActivityBundleModel): io.reactivex.Observable<PTNextActivityBundleModel> {
        return io.reactivex.Observable.unsafeCreate<PTNextActivityBundleModel> { onSubscribe ->
            val assets = mutableListOf<BaseAsset>()
            nextActivityBundle.activityDataList.forEach {
                assets += it.assets
            }

            AssetDownloaderHolder.instance.download(
                assets.toSet().toList(),
                { completedAssets, totalAssets ->
                    if (nextActivityReady) {
                        view.setScores(
                            StringIds.downloadingAssets,
                            completedAssets.size,
                            totalAssets.size
                        )
                    }
                },
                {},
                { _, errors ->
                    if (errors.isEmpty()) {
                        onSubscribe.onNext(nextActivityBundle)
                        onSubscribe.onComplete()
                    } else {
                        onSubscribe.onError(RuntimeException("download failed"))
                    }
                }
            )
        }
    }

    private fun isPreviousPartThree(state: PTState): Boolean {
        return state.callbackParams?.previousPart == 3
    }

    /**
     * Records the answer at the current index, advances the index and progress, saves the state,
     * and only then dispatches, so a restart resumes after this activity.
     */
    fun submitAnswer(answer: AnswerModel) {
        recordAnswer(answer)
        refreshState()

        ptState.ptUnlimited = unlimited

        repository.savePtState(ptState)
            .subscribe(object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    dispatchState(ptState, getActivityDataList(), guideConfig)
                }
            })
    }

    /**
     * Sends the view-end event and the end_scene report; it reads the current index, so it matches
     * the answered activity only before submitAnswer advances it.
     */
    fun submitAnswers(answers: List<Any>) {
        val activityData = activityDataList[ptState.activityIndex]
        val scoreResult = LessonScoreMgr.calculateLessonScore(activityData, answers)
        val ccEvent = EventManager.createViewEndEvent(
            activityData.activityId,
            activityData.index,
            activityData.category,
            scoreResult,
            viewBeginEvent
        )
        ccEventListener?.sendEvent(ccEvent)

        reportEndScene(activityData, answers)
    }

    /**
     * A null list is treated as empty; the list is cleared first, so an empty bundle leaves it
     * empty and throws.
     */
    private fun setActivityDataList(list: List<ActivityData>?) {
        activityDataList.clear()
        activityDataList += list ?: emptyList()
        if (activityDataList.isEmpty()) {
            throw IllegalStateException("Placement test activity bundle is EMPTY")
        }
    }

    /**
     * Runs once per pause: it sends suspend-begin and starts the agents. The pause dialog is shown
     * only for a PTExerciseActivity that has neither finished with a result nor been resumed.
     */
    private fun enterExerciseView(callback: (() -> Unit)? = null) {
        if (!exerciseViewActive) {
            beginActivityView()

            agentCenter.start()

            val activity = activityRef.get()
            if ((activity is PTExerciseActivity && !activity.isFinishedWithResult() && !activity.isResumedFlag())) {
                showPauseDialog(callback)
            }
            exerciseViewActive = true
        }
    }

    /**
     * Skips the event when the index is outside the list, for example index 3 in a list of size 3.
     */
    private fun beginActivityView() {
        if (activityDataList.size <= ptState.activityIndex || ptState.activityIndex < 0) {
            return
        }
        val data = activityDataList[ptState.activityIndex]
        suspendBeginEvent = EventManager.createSuspendBeginEvent(data.activityId, data.index, data.category)
        suspendBeginEvent?.let {
            ccEventListener?.sendEvent(it)
        }
    }

    /**
     * Sends suspend-end paired with the stored begin event, or logs when there is none.
     */
    private fun resumeActivityView() {
        if (activityDataList.size <= ptState.activityIndex || ptState.activityIndex < 0) {
            return
        }
        when (suspendBeginEvent) {
            null -> PtLogger.log("PT", "suspendViewEnd resumeActivity suspendBeginEvent is null")
            else -> {
                val data = activityDataList[ptState.activityIndex]
                ccEventListener?.sendEvent(
                    EventManager.createSuspendEndEvent(
                        data.activityId,
                        data.index,
                        data.category,
                        suspendBeginEvent!!
                    )
                )
            }
        }
    }

    /**
     * Runs only when the view has no next step; otherwise the callback runs instead. A warm-up
     * gets a retry dialog. A normal part gets a timed confirm: with remainResumeTimes 1 the second
     * action abandons the test, while with 2 it uses up one resume and saves the state.
     */
    private fun showPauseDialog(callback: (() -> Unit)?) {
        if (!view.hasNext()) {
            if (ptState.isWarmUp) {
                view.showRetryDialog(
                    ptState.progressInPartOrWarmUp.progress,
                    { endExerciseView() },
                    { view.setCorrectMode(false) }
                )
            } else {
                val abandon = ptState.remainResumeTimes <= 1

                view.showConfirmWithTimer(
                    abandon,
                    ptState.progressInPartOrWarmUp.progress,
                    ptState.part,
                    { endExerciseView() },
                    {
                        if (abandon) {
                            abandonTest()
                        } else {
                            ptState.consumeResumeTime()
                            ptState.ptUnlimited = unlimited
                            repository.savePtState(ptState)
                                .subscribe(LoggingCompletableSubscriber())
                        }
                        view.setCorrectMode(false)
                    }
                )
            }
        } else if (callback != null) {
            callback()
        }
    }

    /**
     * Reverses enterExerciseView: it sends suspend-end and stops the agents.
     */
    private fun endExerciseView() {
        if (exerciseViewActive) {
            resumeActivityView()
            agentCenter.stop()

            exerciseViewActive = false
        }
    }

    /**
     * Moves to the next activity and advances progress, then shows the new progress.
     */
    private fun refreshState() {
        ptState.moveToNextActivity()
        ptState.incrementProgress()
        updateViewProgress(view, ptState)
    }

    /**
     * Starts the new bundle at index 0 with an empty answer map. The previous warm-up flag and
     * part become lastPartIsWarmUp and lastPart, and the resume count, progress and timestamp are
     * carried over.
     */
    private fun buildNextState(
        lastState: PTState,
        actionModel: PTNextActivityBundleModel
    ): PTState {
        return PTState(
            activityIds = actionModel.collectActivityIds(),
            activityIndex = 0,
            isWarmUp = actionModel.response.isWarmup,
            lastPartIsWarmUp = lastState.isWarmUp,
            part = actionModel.response.ptPart,
            lastPart = lastState.part,
            callbackParams = actionModel.response.cbParam,
            answerMap = LinkedHashMap(),
            remainResumeTimes = lastState.remainResumeTimes,
            progressInPartOrWarmUp = lastState.progressInPartOrWarmUp,
            ptTimestampUsec = lastState.ptTimestampUsec
        )
    }

    /**
     * Returns the live backing list, which later refills change.
     */
    fun getActivityDataList(): List<ActivityData> {
        return activityDataList
    }

    fun getAgentCenter(): AgentCenter {
        return agentCenter
    }

    /**
     * Acknowledges each coin and life callback at once with its matching done notification,
     * without playing anything.
     */
    private class ProgressAgent : BaseProgressAgent() {
        private val agentName = "exercise_presenter_progress_agent"

        override fun getName(): String {
            return agentName
        }

        override fun onCoinChange(coinChangeModel: CoinChangeModel) {
            notifyCoinChangeDone()
        }

        override fun onLoseLife() {
            notifyLoseLifeDone()
        }

        override fun onPlayCoinChangeAnim() {
            notifyPlayCoinChangeAnimDone()
        }

        override fun onPlayLoseLifeAnim() {
            notifyPlayLoseLifeAnimDone()
        }

    }
}
