/*
 * Runs a picture-and-audio presentation exercise in which the learner hears each picture clip and
 * then records it to be scored. The fragment looks up its views, builds a picture player, a
 * coin-sound helper, a guide animator and a scoring recorder, and hands them all to a
 * PresentPicAgent. The agent tracks a clip index and calls switch to play a clip. When a scored
 * recording arrives, submitAnswer plays a coin sound and replays the learner's audio followed by
 * the clip, then stores the score per clip. Next and previous clicks and speed changes cancel
 * running work and call switch again, and moving past the last clip calls end with the collected
 * answers.
 */
package com.liulishuo.lingochamp.exercise.present

import android.view.View
import android.view.ViewGroup
import audio.buildConcatUri
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.PresentationAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.RawScoreDetailModel
import com.liulishuo.lingochamp.exercise.base.data.event.CCEvent
import com.liulishuo.lingochamp.exercise.base.entity.BaseAudioScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult as PellelixScorerAnswer
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerData
import com.liulishuo.lingochamp.exercise.base.entity.runOnlyUntilCompleted as oneCompleted
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlaybackCompletable
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.record.CircleRecordView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.liulishuo.lingochamp.exercise.base.util.PellelixScorerFactory
import com.liulishuo.lingochamp.exercise.present.data.PresentPicLessonData
import com.liulishuo.lingochamp.scorer.model.RecordResult
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import res.LayoutIds
import common.Logger
import res.ViewIds
import app.config4.AdminConfigHolder
import app.event2.EventManager
import app.event2.EventHandler
import app.event2.ResultListener
import app.content.EventPool
import event.ProgressChangeEvent
import rx.completable.CompletableAction
import recording.scoring.LocalScoringRecorder
import app.recorder.RecordingViewSwitcher
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.scheduling.RxSchedulers
import app.scorer.highlight.SentenceHighlighter
import app.util2.HtmlUtils

class PresentPicFragment : BasePresentFragment<PresentPicLessonData>() {

    companion object {
        /**
         * Builds a new fragment and stores the lesson data and config as its arguments, so they
         * are in place before setupViews reads data and activityConfig.
         */
        fun create(data: PresentPicLessonData,
            config: ActivityConfig): BaseCCFragment<*> = PresentPicFragment().apply {
            putLessonArguments(data, config)
        }
    }

    override fun setupViews() {
        // Runs prepareAgent on any presenter that is already set, before new entities are built
        // for the same views.
        presenter?.prepareAgent()
        val context = requireContext()
        val playerViews = PlaybackControlsHolder(contentView!!)
        // With recording disabled, the record button is reset once here. The agent also skips
        // every automatic startRecordAsync call under the same flag.
        if (activityConfig.disableRecordBtn) {
            playerViews.resetRecordButton()
        }
        // showAll is the negation of dispatchByNext. The explanation is converted from HTML only
        // when present, and a null explanation stays null.
        val playerData = PicPlayerEntity.Data(
                layoutId = data.layoutId,
                text = data.passage,
                picList = data.getPics(),
                showAll = !activityConfig.dispatchByNext,
                gravity = data.layoutGravity,
                explain = data.explanation?.let { HtmlUtils.fromHtml(it) }
        )
        val picPlayer = PicPlayerEntity(
                context,
                playerData,
                playerViews.getAudioPlayer(),
                findView(ViewIds.picPlayerContainer) as ViewGroup,
                activityConfig
        )
        val coinView = RecordSoundHelper(
                context,
                findView(ViewIds.recordButton) as CircleRecordView,
                exerciseContext.soundEffectManager
        )
        // A no-op animator stands in when the guide is not needed, so the agent can call the same
        // guide methods in both cases.
        val animationEnd: PresentAnimator = if (activityConfig.noNeedPresentGuide) {
            NoOpPlayerControls()
        } else {
            PresentGuideManager(context, findView(ViewIds.recordTipContainer) as ViewGroup)
        }
        val eventPool = agentCenter.getEventPool()
        // The recorder gets the fragment's eventHandler as its reporter, while the agent reports
        // through the ResultListener below, which forwards to postCCEvent.
        val recorder = setupScorerEntity(eventHandler)
        // When secondaryTracker is null, a fresh CompletableAction is passed as the show-done
        // hook. onStart chains that hook after the intro animation.
        PresentPicAgent(
                eventPool, playerViews, picPlayer, recorder, coinView, animationEnd,
                activityConfig, data,
                object : ResultListener {
                    override fun onResult(event: CCEvent) {
                        postCCEvent(event)
                    }
                },
                secondaryTracker ?: CompletableAction.create()
        ).apply {
            // Listeners are registered before the agent becomes the presenter, and only then are
            // the start events posted.
            registerListeners()
            setPresenter(this)
            agentCenter.postStartEvents()
        }
    }

    override val layoutRes: Int get() = LayoutIds.fragmentPresentPic

    private val viewCache2 = mutableMapOf<Int, View>()

    /**
     * Clears viewCache2. onDestroyView calls this after the base class has torn the view down.
     */
    override fun clearViews() {
        viewCache2.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Drives one picture lesson. It keeps the clip index and the bounds that next and previous may
     * reach, and it owns the playback chains and the recorder callbacks. It also collects one
     * AnswerModel per clip that receives at least one scored report.
     */
    class PresentPicAgent(
        private val eventPool: EventPool,
        private val operateAreaEntity: PlaybackControlsHolder,
        val picPlayerEntity: PicPlayerEntity,
        val recorderEntity: PellelixScorerAreaEntity,
        private val showCoinEntity: RecordSoundHelper,
        private val presentGuideEntity: PresentAnimator,
        val config: ActivityConfig,
        private val data: PresentPicLessonData,
        private val eventHandler: ResultListener,
        private val showDoneHook: CompletableAction
    ) : ExercisePresentAgent(eventPool, data.activityId, data.activityType) {
        /**
         * Set when the coin-sound chain in submitAnswer is subscribed. The next and previous
         * handlers unsubscribe it, so a pending replay does not run on a clip the user has left.
         */
        var submitSubscription: Subscription? = null
            private set
        val audioPlayer = picPlayerEntity.view
        /**
         * This is the starting clip. It is the last clip only when dispatchByNext is off and
         * showNext is on, and 0 otherwise. For example, with 4 clips, dispatchByNext false and
         * showNext true, the lesson starts at index 3.
         */
        var currentIndex: Int =
            if (!config.dispatchByNext) {
                if (config.showNext) data.getPicClips().size - 1 else 0
            } else {
                0
            }
        /**
         * This is the exclusive upper bound used to decide whether the current clip is the last
         * one, and it is also passed to updateButtons. It starts at the clip count when showNext
         * is set, or at 0 otherwise. switch then raises it to at least the requested index.
         */
        private var endIndex: Int =
            if (config.showNext) data.getPicClips().size else 0
        /**
         * When showPrev is set, the value -1 lets the index step one before the first clip. switch
         * treats that position as leaving the lesson and calls postEvent instead of playing.
         */
        private var startIndex: Int =
            if (config.showPrev) -1 else 0
        /**
         * The linked map keeps first-answer order per clip, and end receives the answers in that
         * order.
         */
        private val answers = linkedMapOf<String, AnswerModel>()

        /**
         * Receives scorer results through bindResult. Only Report is acted on, and Finished and
         * Error results are ignored.
         */
        private fun submitAnswer(result: PellelixScorerAnswer) {
            when (result) {
                is PellelixScorerAnswer.Report -> {
                    val audioFilePath = result.recordAudioFilePath
                    val credit = result.report.overall
                    // getOrNull returns null for an index outside the clip list, such as -1, so
                    // such an index falls into the else branch below instead of throwing.
                    val clip = data.getPicClips().getOrNull(currentIndex)
                    // With a recording file and a clip, the clip's feedback is played and the
                    // answer is stored. Without either one, the current clip is simply played
                    // again through switch.
                    if (audioFilePath != null && clip != null) {
                        showCoinEntity
                            .completeAfterSound(credit.toInt())
                            .runOnce()
                            .onErrorComplete()
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                submitSubscription = it
                            }
                            .let { completable ->
                                subscribeCompletable(completable, object : LoggingCompletableSubscriber() {
                                    override fun onCompleted() {
                                        super.onCompleted()
                                        // After the coin sound ends, the player is pointed at one
                                        // URI built from the learner's recording followed by the
                                        // clip's own audio, and it plays from position 0.
                                        picPlayerEntity.uri = (buildConcatUri(listOf(audioFilePath, clip.audioPath)))
                                        picPlayerEntity.setView(audioPlayer)
                                        picPlayerEntity.seekToPosition(0L)
                                        picPlayerEntity
                                            .play()
                                            .oneCompleted()
                                            .andThen(
                                                if (currentIndex == endIndex - 1) {
                                                    picPlayerEntity
                                                        .showTip()
                                                        .oneCompleted()
                                                } else {
                                                    Completable.complete()
                                                }
                                            )
                                            .andThen(
                                                presentGuideEntity
                                                    .playScore(currentIndex, startIndex, endIndex, config.showEndPresentBtn)
                                                    .runOnce()
                                            )
                                            .onErrorComplete()
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnUnsubscribe {
                                                presentGuideEntity.playReset()
                                                presentGuideEntity.playIn()
                                            }
                                            .let { playback ->
                                                this@PresentPicAgent.subscribeToPlaybackCompletable(playback,
                                                    picPlayerEntity.pauseActivityHandler,
                                                    {
                                                        Logger.d("BaseCCFragment", "play onComplete...")
                                                    },
                                                    {
                                                        Logger.d("BaseCCFragment", "play onError $it ${it.message}")
                                                    }
                                                )
                                            }
                                    }
                                })
                            }
                        // Answers are keyed by clip id. The first report for a clip creates
                        // one-element lists, and each retry appends to all three lists, so the nth
                        // score, detail and storage entry come from the same report.
                        val answer = answers[clip.id]
                        if (answer == null) {
                            val record = AnswerModel()
                            record.presentation = PresentationAnswer().also { answer ->
                                answer.sentenceIdType = 1
                                answer.sentenceId = clip.id
                                answer.rawScores = mutableListOf(result.report.overall)
                                answer.audioScoreDetail = mutableListOf(RawScoreDetailModel.from(result.report))
                                answer.storage = mutableListOf(result.audioStorage)
                            }
                            answers[clip.id] = record
                        } else {
                            answer.presentation.rawScores
                                .add(result.report.overall)
                            answer.presentation.audioScoreDetail
                                .add(RawScoreDetailModel.from(result.report))
                            answer.presentation.storage
                                .add(result.audioStorage)
                        }
                    } else {
                        switch(currentIndex, cache = false, next = true, speed = 1.0f, animate = false)
                    }
                }
                is PellelixScorerAnswer.Finished -> {
                }
                is PellelixScorerAnswer.Error -> {
                }
            }
        }

        /**
         * Puts the audio view back on the player, since recording detaches it, and reports the
         * play-begin event.
         */
        private inline fun onPlayStart(event: CCEvent,
            @Suppress("UNUSED_PARAMETER") subscription: Subscription) {
            picPlayerEntity.setView(audioPlayer)
            eventHandler.onResult(event)
        }

        /**
         * Reports a play-end event built from the matching begin event.
         */
        private inline fun onPlayEnd(playBeginEvent: CCEvent) {
            eventHandler.onResult(EventManager.createPlayEndEvent(data.activityId, data.activityType,
                data.activityCategory, playBeginEvent))
        }

        /**
         * Starts the guide's reset, in, out and hint animations together and blocks the calling
         * thread until the merged Completable terminates.
         */
        private inline fun awaitGuideTasks() {
            Completable.merge(
                presentGuideEntity.playReset(),
                presentGuideEntity.playIn(),
                presentGuideEntity.playOut(),
                presentGuideEntity.playHint()
            ).await()
        }

        /**
         * Plays clip currentIndex at the given speed. Callers pass currentIndex as i, which is
         * used for the bounds and button state. next goes into the play-begin event, and cache or
         * a false dispatchByNext is passed on to playWithAudio.
         */
        private fun switch(
            i: Int,
            cache: Boolean,
            next: Boolean,
            speed: Float,
            animate: Boolean
        ) {
            operateAreaEntity.setSpeed(speed)
            if (animate) {
                operateAreaEntity.resetOnComplete()
            }
            picPlayerEntity.player.setPlaybackSpeed(speed)
            // endIndex never shrinks. Moving forward to index 5 with endIndex 3 raises it to 5.
            endIndex = endIndex.coerceAtLeast(i)

            val event = EventManager.createPlayBeginEvent(
                data.activityId, data.activityType, data.activityCategory, next
            )
            // There are three cases. An index at or before startIndex with showPrev leaves through
            // postEvent. An index inside the clip list plays that clip. Anything past the end
            // finishes the lesson.
            if (currentIndex <= startIndex && config.showPrev) {
                postEvent()
            } else if (currentIndex < data.getPicClips().size) {
                // Progress is reported counting from 1, so index 0 posts 1.
                eventPool.post(ProgressChangeEvent(currentIndex + 1))
                operateAreaEntity.updateButtons(i, startIndex, endIndex, checkTipNext = config.showEndPresentBtn)
                val clip = data.getPicClips()[currentIndex]
                // The recorder is given this clip's scorable sentence, so the next recording is
                // scored against the clip being shown.
                recorderEntity.setSentenceData(PellelixScorerData(clip.scorableSentence, false))
                picPlayerEntity.seekToPosition(0L)
                // The third argument is true for every clip except the first one.
                picPlayerEntity
                    .playWithAudio(
                        clip.audioPath,
                        clip.animationList,
                        currentIndex != 0,
                        cache || !config.dispatchByNext
                    )
                    .observeOn(RxSchedulers.getDefaultScheduler())
                    .doOnSubscribe {
                        // The begin event is sent as soon as playback is subscribed, and the end
                        // event is sent when the subscription is unsubscribed.
                        onPlayStart(event, it)
                    }
                    .doOnUnsubscribe {
                        onPlayEnd(event)
                    }
                    .oneCompleted()
                    .andThen(
                        if (i == endIndex - 1) {
                            // As in submitAnswer, the tip is shown only when the clip is the last
                            // one below endIndex.
                            picPlayerEntity.showTip().runOnce()
                        } else {
                            Completable.complete()
                        }
                    )
                    .andThen(presentGuideEntity.playScore(i, startIndex, endIndex, config.showEndPresentBtn).runOnce())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe {
                        // On unsubscribe, the guide animations are run and awaited.
                        awaitGuideTasks()
                    }
                    .let { completable ->
                        subscribeToPlaybackCompletable(
                            completable,
                            pauseActivityHandler = picPlayerEntity.pauseActivityHandler,
                            onComplete = {
                                Logger.d("BaseCCFragment", "play onComplete...")
                            },
                            onError = {
                                Logger.d("BaseCCFragment", "play onError $it ${it.message}")
                            })
                    }
            } else {
                end(answers.values.toList())
            }
        }

        /**
         * Binds results and recorder callbacks before any playback starts, then either ends at
         * once or plays the intro followed by the first clip.
         */
        override fun onStart() {
            super.onStart()
            recorderEntity.bindResult(::submitAnswer)
            recorderEntity.listener = (object : BaseAudioScorerAreaEntity.ScorerListener {
                override fun onRecordWillStart(isFreeReciteMode: Boolean) {
                    super.onRecordWillStart(isFreeReciteMode)
                    // Starting a recording cancels every running playback subscription of the
                    // agent.
                    unsubscribeAll()
                }

                override fun onRecordStartDone(shouldRecord: Boolean) {
                    super.onRecordStartDone(shouldRecord)
                    // While recording, the player controls and buttons are disabled and the player
                    // view is detached. onRecordStop undoes this and sets the speed back to 1.0.
                    operateAreaEntity.setPlayerEnabled(false)
                    audioPlayer?.stop()
                    picPlayerEntity.setView(null)
                    operateAreaEntity.disableButtons()
                }

                override fun onRecordStop(e: Throwable?, result: RecordResult) {
                    super.onRecordStop(e, result)
                    picPlayerEntity.player.setPlaybackSpeed(1.0f)
                    audioPlayer?.stop()
                    operateAreaEntity.setSpeed(1.0f)
                    operateAreaEntity.setPlayerEnabled(true)
                    operateAreaEntity.enableButtons()
                }
            })
            // When the admin config holds a non-empty activity id, the lesson ends immediately
            // with an empty answer list and no playback.
            if (AdminConfigHolder.getString("admin_exercise_activity_id", "").isNotEmpty()) {
                end(ArrayList())
            } else {
                // The intro shows the player, plays the first clip's animations and then runs the
                // show-done hook. Indexing clip 0 requires the lesson to have at least one clip.
                picPlayerEntity
                    .show()
                    .toCompletable()
                    .oneCompleted()
                    .andThen(
                        picPlayerEntity
                            .playAnimations(data.getPicClips()[0].animationList, false)
                            .oneCompleted()
                    )
                    .andThen(showDoneHook.call().oneCompleted())
                    .let { completable ->
                        subscribeCompletable(completable, object : LoggingCompletableSubscriber() {
                            override fun onCompleted() {
                                super.onCompleted()
                                // Only after the intro completes does the current clip play, with
                                // animation. Recording then starts automatically unless it is
                                // disabled.
                                switch(currentIndex, cache = false, next = true, speed = 1.0f, animate = true)
                                if (!config.disableRecordBtn) {
                                    recorderEntity.startRecordAsync().subscribe(LoggingCompletableSubscriber())
                                }
                            }
                        })
                    }
            }
            operateAreaEntity.setClickListener(object : PlaybackControlsHolder.ClickListener {
                override fun onNextClick() {
                    // The guide layout is set from the index before it is advanced.
                    presentGuideEntity.setLayout(config.showEndPresentBtn, currentIndex, endIndex)
                    // Pending feedback and playback are cancelled before the index moves. There is
                    // no bounds check here, so switch decides what an index outside the clips
                    // means. For example, with 3 clips, pressing next at index 2 gives 3, and
                    // switch calls end.
                    submitSubscription?.unsubscribe()
                    unsubscribeAll()
                    currentIndex += 1
                    switch(currentIndex, cache = false, next = true, speed = 1.0f, animate = true)
                    doSimpleUmsAction("click_next")
                }

                override fun onPrevClick() {
                    presentGuideEntity.playFailure()
                    submitSubscription?.unsubscribe()
                    unsubscribeAll()
                    currentIndex -= 1
                    switch(currentIndex, cache = false, next = true, speed = 1.0f, animate = true)
                    doSimpleUmsAction("click_previous")
                }
            })
            // A speed change cancels the current work. Unless recording is disabled, it cancels
            // the recording and starts a new one, then replays the same clip at the new speed with
            // cache set and next false.
            operateAreaEntity.setSpeedListener { _, realSpeed ->
                onSpeedChanged(realSpeed)
                unsubscribeAll()
                if (!config.disableRecordBtn) {
                    recorderEntity
                        .startRecordAsync()
                        .startWith(recorderEntity.cancelRecording())
                        .toCompletable()
                        .subscribe(LoggingCompletableSubscriber())
                }
                switch(currentIndex, cache = true, next = false, speed = realSpeed, animate = false)
            }
        }

        /**
         * After the base end, the record button is reset and the buttons are disabled so the
         * finished lesson takes no more input.
         */
        override fun end(data: List<Any>) {
            super.end(data)
            operateAreaEntity.resetRecordButton()
            operateAreaEntity.disableButtons()
        }

        /**
         * Cancels any recording and releases the player. setupViews calls this on the existing
         * presenter, if any, before building a new agent.
         */
        override fun prepareAgent() {
            super.prepareAgent()
            recorderEntity.cancelRecord()
            picPlayerEntity.release()
        }

        override fun postEvent() {
            super.postEvent()
            operateAreaEntity.disableButtons()
        }

        /**
         * Records that pause cancelled listening, so resume knows to restore it. It is set only
         * when pause happens while no recording is in progress.
         */
        private var paused = false

        override fun pause() {
            super.pause()
            if (!recorderEntity.isRecording) {
                // Results are sent to an empty handler while paused, so a cancelled recording
                // never reaches submitAnswer.
                recorderEntity.bindResult {}
                recorderEntity.cancelRecording().subscribe(LoggingSubscriber())
                paused = true
            }
        }

        override fun resume() {
            super.resume()
            if (paused) {
                recorderEntity.bindResult(::submitAnswer)
                recorderEntity.startRecordAsync().subscribe(LoggingCompletableSubscriber())
                paused = false
            }
        }
    }

    /**
     * Builds the scoring recorder around the record button, waveform, tip and analysis views. The
     * scorer starts with an empty sentence, and switch sets each clip's sentence. Reports are
     * parsed for sentence highlighting.
     */
    private fun setupScorerEntity(eventReporter: EventHandler?): PellelixScorerAreaEntity {
        val recordTip = findView(ViewIds.recordTipContainer) as ViewGroup
        val recordButton = findView(ViewIds.recordButton) as CircleRecordView
        val waveform = findView(ViewIds.waveform) as WaveformView
        val readingTextAnalysis = findView<View>(ViewIds.readingTextAnalysis)
        val scorer = PellelixScorerFactory.createScorer(
            requireContext(), ScorableSentence.empty()
        ) { SentenceHighlighter.parseReport(it) }
        val scorerRecorder = LocalScoringRecorder(scorer)
        val resultHandler = PellelixScorerAreaEntity(
                RecordingViewSwitcher(
                        recordButton,
                        waveform,
                        recordTip,
                        readingTextAnalysis
                ),
                exerciseContext.soundEffectManager,
                scorerRecorder,
                null,
                eventReporter
        )
        // Copies the lesson's activity id, type and category onto the entity before it is
        // returned.
        return resultHandler.apply {
            recordId = data.activityId
            questionIndex = data.activityType
            activityType = data.activityCategory
        }
    }
}
