/*
 * Runs a role-play speaking exercise that walks through a scripted list of sentences one at a
 * time: the other role's sentences are shown and their audio played, while the user's sentences
 * are shown, recorded and scored. setupViews wraps the views in entities and wires the agents
 * through an AgentFactory. All of these agents share one RolePlayProcessor, whose index names the
 * current sentence. RolePlayAgent moves that index on each attempt and collects one answer per
 * sentence, then averages the user's scores into a pass or fail. The collected answer groups are
 * later turned into AnswerModel output.
 */
package com.liulishuo.lingochamp.exercise.rp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import answer.model.AnswerState
import answer.model.Outcome
import audio.AudioResourceUtil
import com.liulishuo.lingochamp.center.base.CompletionSubscriber
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.cccore.agent.chain.AnswerAgent
import com.liulishuo.lingochamp.cccore.agent.chain.ReadQuestionChain
import com.liulishuo.lingochamp.cccore.agent.chain.ShowChain
import com.liulishuo.lingochamp.cccore.helper.OutputHelperModel
import com.liulishuo.lingochamp.exercise.base.agent.ActivityConfigAgent
import com.liulishuo.lingochamp.exercise.base.agent.MultiPieceRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.TeacherResponseAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.answerup.AnswerModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.data.answerup.RawScoreDetailModel
import com.liulishuo.lingochamp.exercise.base.data.answerup.RolePlayAnswer
import com.liulishuo.lingochamp.exercise.base.data.answerup.RolePlaySentenceAnswer
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerAreaEntity
import com.liulishuo.lingochamp.exercise.base.entity.PellelixScorerData
import com.liulishuo.lingochamp.exercise.base.entity.ReadCountDownController
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlayback
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.ReadCountDownView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.liulishuo.lingochamp.exercise.base.util.PellelixScorerFactory
import com.liulishuo.lingochamp.exercise.rp.agent.RolePlayFeedbackAgent
import com.liulishuo.lingochamp.exercise.rp.agent.RolePlayRocketAgent
import com.liulishuo.lingochamp.exercise.rp.entity.RolePlayRippleAudioEntity
import com.liulishuo.lingochamp.exercise.rp.entity.RolePlayShowEntity
import com.liulishuo.lingochamp.exercise.rp.entity.RolePlayTeacherResponseEntity
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lingochamp.ui.widget.RecordRippleView
import res.ExerciseStrings
import res.LayoutIds
import common.Logger
import res.ViewIds
import app.event2.EventHandler
import app.event2.EventManager
import image.ImageLoader
import app.scorer.highlight.SentenceHighlighter
import app.recorder.WaveformRecordingController
import rx.Completable
import recording.scoring.LocalScoringRecorder
import rx.completable.CompletableAction
import app.density.DensityUtils
class RolePlayFragment : BaseCCFragment<RolePlayData>() {

    /**
     * Builds the recording and scoring area. The scorer starts with an empty sentence, and
     * RPAnswerAgent supplies the real one for each user sentence through setSentenceData. The
     * answer agent and the rocket agent receive the same entity, so both act on one recorder.
     */
    private fun setupScorerEntity(): PellelixScorerAreaEntity {
        val cLoScorerPlayer = findView<View>(ViewIds.scorerPlayer)
        val waveformView = findView<WaveformView>(ViewIds.waveform)

        val localPellelixScorer = PellelixScorerFactory.createScorer(requireContext(), ScorableSentence.empty()) {
            SentenceHighlighter.parseReport(it)
        }
        val recorder = LocalScoringRecorder(localPellelixScorer)
        return PellelixScorerAreaEntity(
            WaveformRecordingController(waveformView, cLoScorerPlayer),
            exerciseContext.soundEffectManager,
            recorder,
            null,
            eventHandler
        ).apply {
            // The fragment's activityId, activityType and activityCategory go into recordId,
            // questionIndex and activityType respectively, so the entity's field names and the
            // values they receive do not match one for one.
            recordId = this@RolePlayFragment.activityId
            questionIndex = this@RolePlayFragment.activityType
            activityType = this@RolePlayFragment.activityCategory
        }
    }

    private fun createHintEntity(): SubmitButtonController {
        val cLoButtonLayout = findView<View>(ViewIds.submitLayout)
        return SubmitButtonController(cLoButtonLayout)
    }

    /**
     * Every view entity is built before the agents because several agents share the same
     * instances. The avatars and role labels go to the show, response and feedback objects alike.
     * One processor is handed to the show, read-question, answer and top-level agents, so they all
     * see the same sentence index.
     */
    override fun setupViews() {

        val avatarLeft = findView<ImageView>(ViewIds.avatarLeft)
        val avatarRight = findView<ImageView>(ViewIds.avatarRight)

        DensityUtils.dpToPx(context, 100f)

        ImageLoader.loadImage(avatarLeft, data.rolePlayLeftAvatarPath)
        ImageLoader.loadImage(avatarRight, data.rolePlayRightAvatarPath)

        val userRole = findView<TextView>(ViewIds.userRole)
        val aiRole = findView<TextView>(ViewIds.aiRole)

        val guidanceLayout = findView<View>(ViewIds.guidance)
        guidanceLayout.findViewById<TextView>(ViewIds.guidanceTip).setText(ExerciseStrings.rolePlayGuidanceTip)

        val hintEntity = createHintEntity()

        val countDownView = findView<ReadCountDownView>(ViewIds.countDown)
        val countdownController = ReadCountDownController(countDownView)
        val scorerEntity = setupScorerEntity()

        val rolePlayShowEntity = RolePlayShowEntity(
            avatarLeft,
            avatarRight,
            userRole,
            aiRole,
            countdownController,
            guidanceLayout
        )
        val messageList = findView<RecyclerView>(ViewIds.messageList)
        // The response entity gets the same avatar and role-label view instances that
        // RolePlayShowEntity and RolePlayFeedbackAgent receive, passed here as an array alongside
        // the message list.
        val rpResponseEntity = RolePlayTeacherResponseEntity(
            data,
            messageList,
            arrayOf(avatarLeft, avatarRight, userRole, aiRole),
            activityConfig
        )

        // Player for the other role's lines; RPReadQuestionAgent sets its URL per sentence, and
        // the ripple view is paired with the right-hand avatar.
        val playerEntity = RolePlayRippleAudioEntity(
            findView<RecordRippleView>(ViewIds.rippleView),
            avatarRight,
            requireContext(),
            lifecycle
        )
        // Collects the audio path of every sentence in order, user lines included. The paths are
        // joined into one concatenated URI for the teacher-response player, replacing the
        // constructor's initial value right away.
        val midVoices = data.sentences.map {
            it.audioPath
        }
        val midPlayerEntity = AudioPlayerEntity(requireContext(), lifecycle, "").apply {
            uri = AudioResourceUtil.buildConcatUri(midVoices)
        }

        val processor = RolePlayProcessor(data)
        // One instance serves as both the chain agent and the rollback listener of
        // MultiPieceRollbackAgent, so a rollback replays the show on the same object that runs it
        // normally.
        val showAgent =
            RPShowAgent(processor, rolePlayShowEntity, rpResponseEntity, secondaryTracker)

        // Each slot is filled as shown: the media slot gets the answer agent, the score slot the
        // read-question agent, the player slot the rocket agent and the audio slot the
        // teacher-response agent. Changes should follow the classes returned, not the slot names.
        val agentFactory = object : AgentFactory() {
            override fun getMediaAgent() =
                RPAnswerAgent(
                    activityId,
                    activityType,
                    activityCategory,
                    processor,
                    scorerEntity,
                    activityConfig,
                    eventHandler
                )

            override fun getScoreAgent() =
                RPReadQuestionAgent(processor, playerEntity)

            override fun getResultFeedbackAgent() =
                RolePlayFeedbackAgent(
                    avatarLeft,
                    avatarRight,
                    userRole,
                    aiRole,
                    activityConfig,
                    exerciseContext.soundEffectManager,
                    primaryTracker
                )

            override fun getChainAgent() =
                showAgent

            // The rollback agent gets the retry count from activityConfig and showAgent as its
            // listener, whose completable resets the processor before rebuilding the show.
            override fun getDownloadAgent() =
                MultiPieceRollbackAgent(
                    showAgent,
                    rolePlayShowEntity,
                    exerciseContext.soundEffectManager,
                    activityConfig.retryCount
                )

            override fun getPlayerAgent() =
                RolePlayRocketAgent(scorerEntity, requireActivity())

            override fun getAudioAgent() =
                TeacherResponseAgent(activityId, rpResponseEntity, hintEntity, midPlayerEntity)
        }
        registerAdapter(RolePlayAgent(processor, activityId, data, agentFactory, activityConfig))
    }

    /**
     * Top-level loop over the sentences. Each answered sentence is appended to answers, and
     * createResult moves that list into answerGroups as one group and clears it. As a result, each
     * group holds one pass through the dialogue in sentence order, which buildOutput and
     * calculateScore rely on when matching entries to sentences by position.
     */
    class RolePlayAgent(
        private val processor: RolePlayProcessor,
        private val activityId: String,
        private val data: RolePlayData,
        agentFactory: AgentFactory,
        config: ActivityConfig
    ) : ActivityConfigAgent(agentFactory, config) {

        private val answers = ArrayList<AnswerState>()
        private val answerGroups = ArrayList<ArrayList<AnswerState>>()

        /**
         * One attempt per sentence: with 4 sentences this returns 3, and onAttempt maps the index
         * it receives onto sentence positions 0 to 3.
         */
        override fun getMaxRetries(): Int = data.sentences.size - 1

        /**
         * Every answer is recorded, including the zero-score placeholders for the other role's
         * lines. The return value is false only once the processor is on the last sentence.
         */
        override fun shouldHandleAnswer(answer: AnswerState): Boolean {
            Logger.debug(TAG, "dispatchAnswered $answer")
            answers.add(answer)
            return !processor.isLastSentence
        }

        override fun onAttempt(index: Int) {
            super.onAttempt(index)
            // Reverses the index into a sentence position: with 4 sentences, index 3 gives
            // position 0 and index 0 gives position 3. This assignment is what moves every agent
            // sharing the processor to the next sentence.
            val i = getMaxRetries() - index
            Logger.debug(TAG, "onAnswerLoop looperCount:${getMaxRetries()}, index: $i")
            processor.index = i
        }

        override fun createResult(answer: AnswerState): Outcome<Int> {
            // Only Report entries are scored. The other role's sentences are filled with
            // zero-score reports, so the list normally keeps one entry per sentence, which keeps
            // calculateScore's positions aligned with data.sentences.
            val realReport = answers.filterIsInstance<ScoreResult.Report>()
            val result = calculateScore(realReport)

            // A copy is stored before clearing, since answers is reused for the next pass.
            answerGroups.add(ArrayList(answers))
            answers.clear()
            Logger.debug(TAG, "onAnsweredResult $result")
            return result
        }

        /**
         * Produces one AnswerModel per answer group. For each group it walks data.sentences and
         * casts the group's entry at the same position to a Report, so a group must hold a report
         * at every user-role position. Other-role entries are skipped, and the per-model score is
         * the plain mean of the user lines' overall scores.
         */
        override fun buildOutput(outputHelperModels: List<OutputHelperModel>): List<Any> {
            val resultList = ArrayList<AnswerModel>(answerGroups.size)
            for (answersGroup in answerGroups) {
                val answerModel = AnswerModel()
                val rolePlayAnswer = RolePlayAnswer()
                rolePlayAnswer.answers = ArrayList<RolePlaySentenceAnswer>()
                var count = 0
                var totalScore = 0f
                data.sentences.forEachIndexed { index, data ->
                    if (data.isUserRole) {
                        val report = answersGroup[index] as ScoreResult.Report
                        totalScore += report.report.overall
                        count += 1

                        val subAnswer = RolePlaySentenceAnswer()
                        subAnswer.audioId = data.audioId
                        subAnswer.rawScore = report.report.overall
                        subAnswer.audioScoreDetail = RawScoreDetailModel.from(report.report)
                        subAnswer.storage = report.audioStorage
                        rolePlayAnswer.answers.add(subAnswer)
                    }
                }
                // If no sentence is a user role, count stays 0 and this is 0f / 0, which gives
                // NaN.
                rolePlayAnswer.score = totalScore / count
                answerModel.rolePlay = rolePlayAnswer
                answerModel.activityId = activityId
                resultList.add(answerModel)
            }

            Logger.info(TAG, "prepareOutput $resultList,outputHelperModels:$outputHelperModels")

            return resultList
        }

        // Averages the scores of the user's sentences; 70 or more counts as a pass.
        private fun calculateScore(reports: List<ScoreResult.Report>): Outcome<Int> {
            var totalScore = 0f
            var count = 0
            // Positions come from the filtered report list, so data.sentences[index] names the
            // right sentence only while the two lists line up entry for entry.
            reports.forEachIndexed { index, report ->
                val sentence = data.sentences[index]
                if (sentence.isUserRole) {
                    totalScore += report.report.overall
                    count += 1
                }
            }
            // Worked example: user lines scored 80 and 64 give 144 / 2 = 72, so Success(72); lines
            // scored 68 and 70 give 69, so Failure(69). With no user lines the mean is NaN, the
            // comparison is false, and toInt() turns it into Failure(0).
            val score = (totalScore / count)
            return if (score >= 70) {
                Outcome.Success(score.toInt())
            } else {
                Outcome.Failure(score.toInt())
            }
        }

    }

    /**
     * Shared cursor over the sentences. index is written by RolePlayAgent.onAttempt and reset to 0
     * on rollback. isCountDownStarted lets the countdown appear only for the first user-role
     * sentence shown after a reset.
     */
    class RolePlayProcessor(private val data: RolePlayData) {
        var isCountDownStarted: Boolean = false

        var index = 0

        val isFirstSentence: Boolean
            get() = index == 0

        val isLastSentence: Boolean
            get() = index == data.sentences.size - 1

        fun reset() {
            index = 0
            isCountDownStarted = false
        }

        /**
         * Reads data.sentences at index with no range check, so index must stay between 0 and size
         * - 1.
         */
        val currentSentence
            get() = data.sentences[index]
    }

    /**
     * Shows each sentence, and before the first one plays an opening sequence. onShowStart runs
     * the animation and calls runShowAndFinish once it completes. The rollback path resets the
     * processor and returns the animation for sentence 0, leaving its subscription to the caller.
     */
    class RPShowAgent(
        private val processor: RolePlayProcessor,
        private val showEntity: RolePlayShowEntity,
        messageEntity: RolePlayTeacherResponseEntity,
        private val showDoneHook: CompletableAction?

    ) : ShowChain(), MultiPieceRollbackAgent.RollbackListener {

        override fun getName(): String = "rp_show_agent"

        private fun getBaseNowShow(): Completable {
            val sentence = processor.currentSentence
            Logger.debug(TAG, "RPShowAgent showInner current sentence index => ${processor.index}")
            Logger.debug(TAG, "RPShowAgent showInner current sentence is => $sentence")
            val forUser = sentence.isUserRole
            // The countdown flag is set while the Completable is being built, not when it runs, so
            // any later call already treats the countdown as started.
            val countDown = forUser && !processor.isCountDownStarted
            if (countDown) {
                processor.isCountDownStarted = true
            }
            val sentenceText = sentence.scorerSentence.text
            Logger.debug(TAG, "RPShowAgent showInner showCountDown => $countDown")
            Logger.debug(TAG, "RPShowAgent is first sentence ${processor.isFirstSentence}")
            // On the first sentence the roles appear, the guidance shows and is dismissed, and the
            // roles move up, each step starting after the previous one completes, before the
            // sentence itself is shown.
            return if (processor.isFirstSentence) {
                showEntity.showRolesAppear()
                    .andThen(showEntity.showGuideAndDismiss())
                    .andThen(showEntity.moveRolesUp())
                    .andThen(
                        showEntity.showAvatarAndText(
                            isUserRole = forUser,
                            text = sentenceText,
                            showCountDown = countDown
                        )
                    )
            } else {
                showEntity.showAvatarAndText(
                    isUserRole = forUser,
                    text = sentenceText,
                    showCountDown = countDown
                )
            }
        }

        /**
         * Returns the hook passed to the constructor, which setupViews fills with
         * secondaryTracker; the type allows it to be null.
         */
        override fun createShowAction(): CompletableAction? {
            Logger.debug(TAG, "RPShowAgent onShowDone hook")
            return showDoneHook
        }

        override fun onShowStart() {
            Logger.debug(TAG, "show all elements")
            getBaseNowShow().subscribe(object : LoggingCompletableSubscriber() {
                override fun onCompleted() {
                    Logger.debug(TAG, "RPShowAgent showDone")
                    runShowAndFinish()
                }
            })
        }


        /**
         * Rollback entry point. Resetting first puts index at 0 and clears the countdown flag, so
         * the returned show replays the opening sequence and the countdown.
         */
        override val completable: Completable get() {
            Logger.debug(TAG, "RPShowAgent onRollback")
            processor.reset()
            return getBaseNowShow()

        }
    }

    /**
     * Handles the question step. User lines have nothing to play and finish at once, while
     * other-role lines play their audio and finish when playback ends.
     */
    class RPReadQuestionAgent(
        private val processor: RolePlayProcessor,
        private val playerEntity: RolePlayRippleAudioEntity
    ) : ReadQuestionChain() {

        override fun getName(): String = "rp_read_question_agent"

        override fun onReadQuestionStart() {
            val sentence = processor.currentSentence
            Logger.debug(TAG, "read question $sentence")
            if (sentence.isUserRole) {
                finishReadQuestion()
            } else {
                playerEntity.setUrl(sentence.audioPath)
                // Errors are logged and still call finishReadQuestion, so a failed playback moves
                // the flow on rather than leaving the step open.
                subscribeToPlayback(playerEntity, {
                    finishReadQuestion()
                }, { throwable ->
                    Logger.warn(TAG, "subscribePlayback error: $throwable ${throwable.message}")
                    finishReadQuestion()

                })
            }
        }

        override fun onReadQuestionStop() {
            Logger.debug(TAG, "stop reading question")
            unsubscribeAll()
        }


    }

    /**
     * Records and scores the user's lines. unitIndex and lessonIndex receive the fragment's
     * activityType and activityCategory and are used only for the answer-end event.
     */
    class RPAnswerAgent(
        private val activityId: String,
        private val unitIndex: Int,
        private val lessonIndex: Int,
        private val processor: RolePlayProcessor,
        private val scorerEntity: PellelixScorerAreaEntity,
        private val activityConfig: ActivityConfig,
        private val eventHandler: EventHandler?
    ) :
        AnswerAgent() {

        init {
            // Only a Report is passed on as an answer. An error or a finished result is logged and
            // produces no answer.
            scorerEntity.bindResult {
                Logger.debug(TAG, "RPAnswerAgent onAnswer$it")
                when (it) {
                    is ScoreResult.Report -> super.answer(it)
                    is ScoreResult.Error -> Logger.error(TAG, it.throwable, "录音错误")
                    is ScoreResult.Finished -> Logger.warn(
                        TAG,
                        "取消录音"
                    )
                }

            }
        }


        override fun getName(): String = "rp_answer_agent"

        override fun releaseAgent() {
            super.releaseAgent()
            scorerEntity.cancelRecord()
        }

        /**
         * For a user line, it loads the sentence into the scorer with the autoRecord flag, which
         * onParseArguments sets to true. It then shows the scorer and waits for it to become
         * enabled.
         */
        override fun startAnswering() {
            val sentence = processor.currentSentence
            Logger.debug(TAG, "startAnswering sentence: $sentence")
            if (sentence.isUserRole) {
                scorerEntity.setSentenceData(
                    PellelixScorerData(
                        sentence.scorerSentence,
                        activityConfig.autoRecord
                    )
                )
                scorerEntity.show().toCompletable()
                    .andThen(scorerEntity.observeEnabled())
                    .subscribe(CompletionSubscriber {})
            } else {
                // Sentences spoken by the other role get an empty report so every sentence has an answer.
                scorerEntity.answerCallback?.invoke(
                    ScoreResult.Report(
                        PellelixScorerReport().apply {
                            // An overall of 0 keeps the placeholder neutral, and calculateScore
                            // and buildOutput skip other-role positions when summing anyway.
                            overall = 0f
                        },
                        null,
                        AudioStorage.empty()
                    )
                )
            }

        }

        /**
         * Only user lines showed the scorer, so only they send the answer-end event and wait for
         * the scorer to be showing before dismissing it.
         */
        override fun finishAnswering() {
            Logger.debug(TAG, "stopAnswering")
            if (processor.currentSentence.isUserRole) {
                eventHandler?.handle(
                    EventManager.createAnswerEndEvent(
                        activityId,
                        unitIndex,
                        lessonIndex
                    )
                )
                scorerEntity.observeShowing()
                    .toCompletable()
                    .andThen(scorerEntity.dismiss())
                    .subscribe(CompletionSubscriber {})
            }
        }

        /**
         * On timeout the scorer is told to stop answering rather than cancel, unlike pause.
         */
        override fun answerTimeout() {
            Logger.debug(TAG, "timeOutSubmit")
            scorerEntity.stopAnswering()
        }

        /**
         * Set by pause. It is true when no recording was running at that moment, in which case
         * resume subscribes to observeEnabled again.
         */
        private var needsResume: Boolean = false

        /**
         * Any recording in progress is cancelled. A line that was recording at pause time leaves
         * needsResume false, so resume does not re-enable the scorer for it.
         */
        override fun pause() {
            needsResume = !scorerEntity.isRecording
            scorerEntity.cancelRecording().subscribe(CompletionSubscriber {})
        }

        override fun resume() {
            if (needsResume) {
                scorerEntity.observeEnabled().subscribe()
            }
        }

    }

    companion object {
        private const val TAG = "RolePlayFragment"

        /**
         * Creates the fragment and stores the data and config as arguments through
         * putLessonArguments.
         */
        fun newInstance(data: RolePlayData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            val fragment: BaseCCFragment<RolePlayData> = RolePlayFragment()
            fragment.putLessonArguments(data, activityConfig)
            return fragment
        }
    }

    override val layoutRes: Int get() {
        return LayoutIds.rolePlayFragment
    }

    /**
     * After the base parsing, autoRecord and answerAfterReadQuestion are set to true whatever the
     * arguments held, so RPAnswerAgent always passes true for autoRecord.
     */
    override fun onParseArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedInstanceState, arguments)
        activityConfig.autoRecord = true
        activityConfig.answerAfterReadQuestion = true
    }
}
