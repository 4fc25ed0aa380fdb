/*
 * Runs one multiple-choice exercise whose options are audio clips. setupViews builds the view
 * entities and a single audio playlist, hands them to MCAAgentFactory, and registers
 * MCAOutputAgent, which wraps that factory. Each nested agent drives one stage: showing elements,
 * playing the question, waiting for an answer, feedback, rollback, teacher response, or supplying
 * fixed answers to the dialog agent. Several of these agents share the same options view and
 * player, so the view state left by one stage is what the next stage starts from. MCAOutputAgent
 * grades answers against rightOptionIndex and turns them into AnswerModel records.
 */
package com.liulishuo.lingochamp.exercise.mca

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import rx.completable.CompletableAction
import app.event.EventBuilder
import app.event.EventDispatcher
import answer.model.AnswerState
import answer.model.Outcome
import app.appcontext.AppContext
import audio.AudioResourceUtil
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.RollbackChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.ActivityDialogAgent
import com.liulishuo.lingochamp.exercise.base.agent.AudioPlayerAgent
import com.liulishuo.lingochamp.exercise.base.agent.NoTransitionContinueTeacherAgent
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.agent.RetryAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.MultiChoiceQuestionAnswer
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsView
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerPlayback
import com.liulishuo.lingochamp.exercise.base.entity.DarwinAudioPlayer
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlayback
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.ExerciseStrings
import res.LayoutIds
import common.Logger
import res.ViewIds
import app.core.contract.OptionController
import app.core.contract.PanelState
import app.core.contract.Readiness
import app.core.contract.SelectableItem
import event.TimeOutEvent
import app.ext.subscribeWithLog
import rx.Completable
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import toast.ToastHelper
import app.event2.EventHandler
import app.event2.EventManager
import app.density.DensityUtils

class MCAFragment : BaseCCFragment<MCAData>() {

    override val layoutRes get() = LayoutIds.fragmentMca
    /**
     * Shows the four view elements together; the chain's own show action is the CompletableAction
     * the factory passed in, the fragment's secondaryTracker.
     */
    class MCAShowAgent(
            private val questionPicEntity: OptionController,
            private val showReadEntity: OptionController,
            private val optionEntity: OptionController,
            private val passageEntity: OptionController,
            private val feedbackEntity: CompletableAction?) : ShowChain() {

        override fun getName(): String = "mca_show_agent"

        override fun createShowAction(): CompletableAction? = feedbackEntity

        override fun onShowStart() {
            // mergeDelayError lets every element finish showing before any error is reported. Both
            // onCompleted and onError call runShowAndFinish, so one failing element does not stall
            // the chain.
            Observable.mergeDelayError(questionPicEntity.show(),
                    showReadEntity.show(),
                    optionEntity.show(),
                    passageEntity.show())
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : LoggingSubscriber<Boolean>() {
                        override fun onCompleted() {
                            super.onCompleted()
                            Logger.debug("BaseCCFragment", "showAllElements complete")
                            runShowAndFinish()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            Logger.error("BaseCCFragment", "showAllElements onError ${e.message}")
                            runShowAndFinish()
                        }
                    })
        }
    }

    /**
     * Plays the question playlist during the read-question stage and lets the user replay it
     * through the player's control button.
     */
    class MCAReadQuestionAgent(
            private val showReadEntity: AudioPlayerPlayback,
            private val questionAudioEntity: AudioPlayerEntity,
            private val activityConfig: ActivityConfig) : ReadQuestionChain() {

        override fun getName(): String = "mca_read_question_agent"

        private var readPending = false

        init {
            // The listener is set once, at construction. Each tap seeks back to position 0,
            // subscribes to playback again and posts click_audio_play.
            showReadEntity.audioPlayerView.setOnControlClickListener {
                // replay the question audio from the beginning
                questionAudioEntity.seekToPosition(0)
                subscribeToPlayback(questionAudioEntity)
                EventDispatcher.postEvent("click_audio_play", null)
            }

        }

        override val pauseResumeEnabled: Boolean
            get() = readPending

        override fun onReadQuestionStart() {
            // The first callback finishes the stage and dismisses the read control when
            // canRedoReadQuestion is false. The second callback receives the error, logs it, posts
            // mca_audio_error with the error's message (or an empty string when the message is
            // null), and finishes with the error flag set.
            subscribeToPlayback(
                    questionAudioEntity,
                    {
                        setReadResult(false)
                        if (!activityConfig.canRedoReadQuestion) {
                            showReadEntity.dismiss().subscribeWithLog()
                        }
                    },
                    {
                        Logger.error("MCAFragment", "readQuestion error: $it ${it.message}")
                        val extras = mapOf("mca_type" to "$it", "mca_msg" to (it.message ?: ""))
                        EventDispatcher.postEvent("mca_audio_error", extras)
                        setReadResult(true)
                    },
                    propagateErrors = true
            )
        }

        override fun onReadQuestionStop() {
            finishReadQuestion()
        }

        /**
         * Always ends the read-question stage first. On error it also shows the audio-error toast
         * and, 2000 ms later, posts a TimeOutEvent on the main looper.
         */
        private fun setReadResult(error: Boolean) {
            finishReadQuestion()
            if (error) {
                ToastHelper.showError(AppContext.context, ExerciseStrings.audioError)
                Handler(Looper.getMainLooper()).postDelayed({
                    postEvent(TimeOutEvent())
                }, 2000L)
            }
        }
    }

    /**
     * Waits for an option to be picked: the panel's result callback turns the chosen item's
     * optionId into an OptionAnswer and hands it to answer.
     */
    class MCAAnswerAgent(
            private val activityId: String,
            private val unitIndex: Int,
            private val sectionIndex: Int,
            private val answerEntity: PanelState<OptionAnswer>,
            playerEntity: AudioPlayerEntity,
            activityConfig: ActivityConfig,
            private val recorder: EventHandler?) : AudioPlayerAgent(playerEntity) {

        init {
            answerEntity.bindResult {
                answer(OptionAnswer(it.optionId))
            }
        }

        override fun getName(): String = "mca_answer_agent"

        override fun startAnswering() {
            // await blocks the calling thread until observeEnabled completes, so startAnswering
            // returns only after that; if observeEnabled never completes, this call never returns.
            answerEntity.observeEnabled().toCompletable().await()
        }

        override fun finishAnswering() {
            // The answer-end event is sent only when a recorder was supplied; the method then
            // blocks until observeShowing completes.
            recorder?.sendEvent(EventManager.createAnswerEndEvent(activityId, unitIndex, sectionIndex))
            answerEntity.observeShowing().toCompletable().await()
        }
    }

    /**
     * Plays right-or-wrong feedback on the options view after each graded answer; the retry and
     * coin counts come from the config.
     */
    class MCAFeedbackAgent(
            private val config: ActivityConfig,
            private val feedbackEntity: SelectableItem<in AnswerState>,
            private val presenterEntity: CompletableAction?
    ) : RetryAgent<OptionAnswer>(config.retryCount, config.coinCount) {

        override fun createFeedbackAction(): CompletableAction? = presenterEntity

        override fun onFinishOutput() {
            // With right-or-wrong feedback turned off, the stage ends at once and no option is
            // marked.
            if (!config.hasRightOrWrongFeedback) {
                feedbackDone()
                return
            }
            val lastItem = result.value as OptionAnswer
            // A wrong answer calls select on the chosen option and a right one calls deselect. For
            // NoValue nothing starts here, so this method does not call feedbackDone.
            when (result) {
                is Outcome.Failure<*> -> {
                    // feedbackDone runs only on completion; an error from select is only logged.
                    feedbackEntity.select(lastItem).subscribe(object : LoggingSubscriber<Boolean>() {
                        override fun onCompleted() {
                            super.onCompleted()
                            feedbackDone()
                        }
                    })
                }
                is Outcome.Success<*> -> {
                    feedbackEntity.deselect(lastItem).subscribe(object : LoggingSubscriber<Boolean>() {
                        override fun onCompleted() {
                            super.onCompleted()
                            feedbackDone()
                        }
                    })
                }
                Outcome.NoValue -> {
                }
            }
        }

        override fun getName(): String = "mca_answer_result_feedback_agent"
    }

    /**
     * Before a retry, plays a sound effect and then waits for the rollbackable entity to report
     * that it is ready.
     */
    class MCARollbackAgent(
            retryCount: Int,
            private val rollbackableEntity: Readiness,
            private val soundEffectManager: SoundEffectManager) : RollbackChain(retryCount) {

        override fun getName(): String = "mca_rollback_agent"

        override fun onRollbackStart() {
            // andThen starts observeReady only after the sound completes. notifyRollbackFinished
            // runs only on completion, so an error in either step is only logged by the
            // subscriber.
            soundEffectManager.playAsCompletable(6).andThen(
                    rollbackableEntity.observeReady()
            ).subscribe(object : LoggingSubscriber<Boolean>() {
                override fun onCompleted() {
                    super.onCompleted()
                    notifyRollbackFinished()
                }
            })
        }
    }

    /**
     * Moves the layout into its teacher-response position before the inherited playback runs.
     */
    class MCATeacherResponseAgent(
            activityId: String,
            private val optionIndex: Int,
            private val picNewTop: () -> Float,
            private val optionNewTop: () -> Int,
            private val context: Context,
            private val showReadEntity: OptionController,
            private val picturePresenterEntity: PictureGroupEntity,
            private val audioOptionsView: AudioOptionsView,
            private val passagePresenterEntity: PassageButtonEntity,
            submitController: SubmitButtonController?,
            entity: AudioPlayerEntity?) : NoTransitionContinueTeacherAgent(activityId, submitController, entity) {

        override fun getName(): String = "MCATeacherResponseAgent"

        /**
         * Completable.merge runs the four moves in parallel, and the inherited playback starts
         * only after all of them complete. picNewTop() is read when this method is called, while
         * optionNewTop() is read later, when the emitter runs on subscription.
         */
        override fun createPlaybackCompletable(isFeedbackRight: Boolean): Completable {
            return Completable.merge(picturePresenterEntity.translateBy(picNewTop()),
                    passagePresenterEntity.dismiss().toCompletable(),
                    showReadEntity.dismiss().toCompletable(),
                    Completable.fromEmitter { emitter ->
                        val top = optionNewTop()
                        // The horizontal value is the right option's left edge plus half of 60dp,
                        // minus half the options view's width. For example, with left 300px, 60dp
                        // as 120px and width 800px, it is 300 + 60 - 400 = -40.
                        audioOptionsView.highlightOption(top.toFloat(),
                                (audioOptionsView.getChildAt(optionIndex).left + DensityUtils.dpToPx(context, 60f) / 2 - audioOptionsView.width / 2).toFloat(),
                                optionIndex) {
                            // The emitter completes only when highlightOption calls back, so the
                            // merge, and the teacher playback after it, wait for the highlight to
                            // finish.
                            emitter.onCompleted()
                        }
                    }).runOnce().andThen(super.createPlaybackCompletable(isFeedbackRight))
        }
    }

    /**
     * Supplies ready-made answers to the dialog agent: the correct option and one wrong option.
     */
    class MCARockAgent(
            private val data: MCAData,
            private val audioOptionsView: AudioOptionsView,
            activity: FragmentActivity) : ActivityDialogAgent(activity) {
        override fun getName(): String = "mca_rock_agent"

        override fun getRocketAnswer(): AnswerState {
            return OptionAnswer(data.rightOptionIndex)
        }

        override fun getFallbackAnswer(): AnswerState {
            // Picks the lowest index other than the right one. For example, with three options and
            // right index 0 it returns 1. With fewer than two options, first finds no match and
            // throws NoSuchElementException.
            return OptionAnswer((0 until data.optionAudioPathList.size).first { it != data.rightOptionIndex })
        }

        override fun onAnswerNormal() {
            audioOptionsView.selectOption(true, data.rightOptionIndex) {}
        }
    }



    /**
     * Grades answers and converts them to AnswerModel output, on top of the config-driven
     * behaviour of ActivityConfigAgent.
     */
    private class MCAOutputAgent(
            private val data: MCAData,
            private val activityId: String,
            holder: AgentFactory,
            config: ActivityConfig) : ActivityConfigAgent(holder, config) {
        override fun hasResultChain(): Boolean {
            // A result chain is used only when the base allows one and the exercise has a
            // non-empty passage.
            return super.hasResultChain() && !data.passage.isNullOrEmpty()
        }

        override fun createResult(answer: AnswerState): Outcome<OptionAnswer> {
            // Only an OptionAnswer whose optionId equals rightOptionIndex succeeds. A wrong
            // OptionAnswer fails with itself, and any other state fails with OptionAnswer(-1).
            return when (answer) {
                is OptionAnswer -> when {
                    data.rightOptionIndex == answer.optionId -> Outcome.Success(answer)
                    else -> Outcome.Failure(answer)
                }
                else -> Outcome.Failure(OptionAnswer(-1))
            }
        }

        /**
         * Produces at most one AnswerModel per helper model, in input order; states other than
         * OptionAnswer and AnswerState.Empty produce nothing.
         */
        override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
            val result = mutableListOf<Any>()
            for (outputHelperModel in outputHelperModels) {
                var answerModel: AnswerModel? = null
                val state = outputHelperModel.answer
                when (state) {
                    is OptionAnswer -> {
                        val multiChoiceQuestionAnswer = MultiChoiceQuestionAnswer()
                        multiChoiceQuestionAnswer.answerType = 2
                        // optionId indexes optionAudioPathList, the same order used for the
                        // playlist's option clips, and the recorded answer is that option's id
                        // rather than its index.
                        multiChoiceQuestionAnswer.answer = data.optionAudioPathList[state.optionId].id
                        multiChoiceQuestionAnswer.correct = outputHelperModel.isCorrect
                        answerModel = AnswerModel()
                        answerModel.multiChoiceQuestion = multiChoiceQuestionAnswer
                    }
                    is AnswerState.Empty -> {
                        val answerTimeOut = state.isTimeOut
                        answerModel = AnswerModel()
                        answerModel.isTimeout = answerTimeOut
                    }
                }
                answerModel?.activityId = activityId
                if (answerModel != null) {
                    result.add(answerModel)
                }
            }
            Logger.debug("BaseCCFragment", "prepareOutput: outputHelperModels:$outputHelperModels")
            return result
        }
    }

    /**
     * Wraps the submit button view; requireView throws if the fragment's view does not exist yet.
     */
    private fun createPassageEntity(): SubmitButtonController? = SubmitButtonController(requireView().findViewById(ViewIds.submitButton))

    /**
     * Needs the fragment's view to exist, since every lookup uses requireView. It builds each
     * entity from data and activityConfig, and ends by registering the output agent, which holds
     * the factory built here.
     */
    override fun setupViews() {
        val context = requireContext()
        val hasPassage = !data.passage.isNullOrEmpty()
        val picturePresenterEntity = PictureGroupEntity(data.questionPicList, requireView().findViewById(ViewIds.pictureGroupLayout))
        val passagePresenterEntity = PassageButtonEntity(data.passage ?: "", requireView().findViewById(ViewIds.passageButton))
        val audioOptionsView = requireView().findViewById<AudioOptionsView>(ViewIds.audioOptionsView)
        audioOptionsView.setOptionCounts(data.optionAudioPathList.size)
        val player = DarwinAudioPlayer(context)
        player.bindLifecycle(lifecycle)
        val prettyCircleAudioPlayer = requireView().findViewById<PrettyCircleAudioPlayer>(ViewIds.audioPlayer)
        if (data.questionPicList.isEmpty()) {
            prettyCircleAudioPlayer.setSize(PrettyCircleAudioPlayer.Size.SIZE_160)
        }
        val audioViewAdapter = PrettyCircleAudioPlayerAdapter(prettyCircleAudioPlayer)
        // question audio first, followed by every option's audio
        val playerEntity = AudioPlayerEntity(context, lifecycle,
                AudioResourceUtil.toUri(mutableListOf(data.questionAudioPath).also {
                    it.addAll(data.optionAudioPathList.map { it.path })
                }),
                audioViewAdapter, player, activityConfig.canRedoReadQuestion)
        // The listener relies on that order: with three options the playlist has indices 0 to 3,
        // and index 2 restores option 1.
        playerEntity.setWindowIndexListener(AudioProgressListener(audioOptionsView, audioViewAdapter))

        val submitController = createPassageEntity()
        // Both offsets are lambdas, so the view positions are read when the teacher agent calls
        // them, not during setup. picNewTop is the anchor's top minus the header's bottom;
        // optionNewTop is the options view's top minus the anchor's bottom.
        val picNewTop = {
            (requireView().findViewById<View>(ViewIds.layoutAnchor).top - requireView().findViewById<View>(ViewIds.headerView).bottom).toFloat()
        }
        val optionNewTop = {
            audioOptionsView.top - requireView().findViewById<View>(ViewIds.layoutAnchor).bottom
        }

        val showReadEntity = AudioPlayerPlayback(audioViewAdapter)
        // This extra audio entity exists only when trAudioPath is non-null; otherwise null is
        // passed on to the teacher agent.
        val trAudioEntity = data.trAudioPath?.let {
            AudioPlayerEntity(context, lifecycle, it)
        }
        val factory = MCAAgentFactory(
                picturePresenterEntity, showReadEntity,
                audioOptionsView, hasPassage,
                passagePresenterEntity, this,
                playerEntity, player, audioViewAdapter, picNewTop, optionNewTop, submitController,
                trAudioEntity)
        registerAdapter(MCAOutputAgent(data, activityId, factory, activityConfig))
    }

    companion object {

        /**
         * Stores data and config on the new instance through putLessonArguments.
         */
        fun newInstance(data: MCAData, config: ActivityConfig): MCAFragment {
            return MCAFragment().apply {
                putLessonArguments(data, config)
            }
        }
    }
}
