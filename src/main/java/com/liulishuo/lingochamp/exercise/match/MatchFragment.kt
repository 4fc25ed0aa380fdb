/*
 * Builds the match exercise screen. It takes views from the cache, sets the tip text from the
 * option type, and creates the controllers and audio player entities that the agents share. One
 * DarwinAudioPlayer backs the question player and, for audio options, the option player too. The
 * agents are exposed through an anonymous AgentFactory, with each slot returning one agent. That
 * factory is given to a MatchResultAgent registered with registerAdapter, and viewCache is emptied
 * when the view is destroyed.
 */
package com.liulishuo.lingochamp.exercise.match

import android.net.Uri
import android.view.View
import android.widget.TextView
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.shared.Option.OptionType
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.DarwinAudioPlayer
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter
import com.liulishuo.lingochamp.exercise.match.widget.MatchContentView
import com.liulishuo.lingochamp.exercise.match.widget.MatchOptionView
import com.liulishuo.lingochamp.ui.widget.PrettyCircleAudioPlayer
import res.ExerciseStrings
import res.LayoutIds
import res.ViewIds
import app.match.option.MatchContentController
import app.match.option.MatchOptionController

class MatchFragment : BaseCCFragment<MatchData>() {

    companion object {
        fun newInstance(data: MatchData, activityConfig: ActivityConfig): BaseCCFragment<*> {
            return MatchFragment().also { it.putLessonArguments(data, activityConfig) }
        }
    }

    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    override val layoutRes get() = LayoutIds.fragmentMatch

    override fun setupViews() {
        val contentView = findCachedViewById(ViewIds.matchContent) as MatchContentView
        val questionPlayerView = findCachedViewById(ViewIds.questionPlayer) as PrettyCircleAudioPlayer
        val optionView = findCachedViewById(ViewIds.matchOption) as MatchOptionView
        val tipView = findCachedViewById(ViewIds.tip) as TextView

        // init tip
        when (data.matchOption.optionType) {
            OptionType.Audio -> tipView.text = getString(ExerciseStrings.matchTipAudio)
            OptionType.Text -> tipView.text = getString(ExerciseStrings.matchTipText)
            OptionType.Picture -> tipView.text = getString(ExerciseStrings.matchTipPicture)
            else -> {
            }
        }

        val contentController =
                MatchContentController(contentView, tipView)
                    .also { it.setContentData(data.matchOption) }
        // The option controller is built with the expected answer. It is the shared panel for the
        // answering, feedback, rollback and teacher-response agents.
        val optionController = MatchOptionController(optionView, data.answer)

        // The same player instance is passed to both audio entities.
        val darwinAudioPlayer = DarwinAudioPlayer(requireContext())
        val questionPlayerEntity = AudioPlayerEntity(
                context = requireActivity(),
                lifecycle = lifecycle,
                uri = Uri.parse(data.audioUrl),
                audioPlayerView = PrettyCircleAudioPlayerAdapter(questionPlayerView),
                player = darwinAudioPlayer,
                playing = activityConfig.canRedoReadQuestion
        )
        // An option player exists only for audio options. The !! relies on create() setting
        // audioPath for AUDIO_MATCHING data, and contentView also serves as this player's view.
        val optionPlayerEntity =
                if (data.matchOption.optionType == OptionType.Audio) {
                    AudioPlayerEntity(
                            context = requireActivity(),
                            lifecycle = lifecycle,
                            uri = Uri.parse(data.matchOption.audioPath!!),
                            audioPlayerView = contentView,
                            player = darwinAudioPlayer
                    )
                } else {
                    null
                }

        val showAgent = MatchShowAgent(
                questionPlayerEntity,
                contentController,
                optionController, secondaryTracker)

        val readQuestionAgent = MatchReadQuestionAgent(questionPlayerEntity, activityConfig, optionPlayerEntity)
        // optionController is passed where MatchAnswerAgent expects a PanelState<Boolean>, so the
        // results it reports become MatchAnswer values.
        val answerAgent = MatchAnswerAgent(optionController)
        val feedbackAgent = MatchFeedbackAgent(
                feedbackEntity = optionController,
                audioPlayerEntity = questionPlayerEntity,
                retryLimit = activityConfig.retryCount,
                passScore = activityConfig.coinCount,
                resultEntity = primaryTracker,
                soundEffectManager = exerciseContext.soundEffectManager
        )
        val rollbackAgent = MatchRollbackAgent(
                rollbackableEntity = optionController,
                countDownTimes = activityConfig.retryCount,
                audioPlayerEntity = questionPlayerEntity,
                matchContentEntity = contentController,
                soundEffectManager = exerciseContext.soundEffectManager
        )
        val soundPlayerAgent = MatchTeacherResponseAgent(
                teacherResponseEntity = optionController,
                contentEntity = contentController
        )
        val rocketAgent = MatchRocketAgent(
                matchData = data,
                activity = requireActivity()
        )
        // The slot names do not describe the agents they return. For example, getMediaAgent
        // returns the answer agent and getDownloadAgent returns the rollback agent.
        val base = object : AgentFactory() {
            override fun getMediaAgent() = answerAgent

            override fun getScoreAgent() = readQuestionAgent

            override fun getResultFeedbackAgent() = feedbackAgent

            override fun getPlayerAgent() = rocketAgent

            override fun getDownloadAgent() = rollbackAgent

            override fun getChainAgent() = showAgent

            override fun getAudioAgent() = soundPlayerAgent

        }
        // isAudio is true exactly when an option player was created, which happens only for audio
        // options.
        registerAdapter(
                MatchResultAgent(
                        data = data,
                        activityId = activityId,
                        holder = base,
                        config = activityConfig,
                        isAudio = optionPlayerEntity != null))
    }

    /**
     * Empties viewCache; onDestroyView calls this after the superclass method has run.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
