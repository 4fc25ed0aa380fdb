/*
 * Builds every agent for the multiple-choice audio exercise from one set of view entities and
 * players created in MCAFragment.setupViews. The same AudioOptionsView goes into the
 * teacher-response, answer, show, rock, rollback and feedback agents, and the same
 * DarwinAudioPlayer backs both the answer handler and the rollback entity. readQuestionPlayback is
 * shared by the show, teacher-response and read-question agents. Because of this, view state
 * changed by one agent is what the next one sees. Each getter builds a new agent on every call,
 * reading the fragment's data, config and trackers at that moment.
 */
package com.liulishuo.lingochamp.exercise.mca

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.ActivityTipsAgent
import com.liulishuo.lingochamp.exercise.base.agent.TipSentence
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsFeedback
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsHandler
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsVisibility
import com.liulishuo.lingochamp.exercise.base.entity.AudioOptionsView
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerPlayback
import com.liulishuo.lingochamp.exercise.base.entity.DarwinAudioPlayer
import com.liulishuo.lingochamp.exercise.base.entity.MCARollbackableEntity
import com.liulishuo.lingochamp.exercise.base.entity.PassageButtonEntity
import com.liulishuo.lingochamp.exercise.base.entity.PictureGroupEntity
import com.liulishuo.lingochamp.exercise.base.entity.SubmitButtonController
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.PrettyCircleAudioPlayerAdapter

/**
 * picNewTop and optionNewTop are only called by the teacher-response agent when it plays, so they
 * measure the layout at that point; submitController and trAudioEntity may be null and are passed
 * through unchanged.
 */
class MCAAgentFactory(private val picEntity: PictureGroupEntity,
                      private val readQuestionPlayback: AudioPlayerPlayback,
                      private val audioOptionsView: AudioOptionsView,
                      private val hasPassage: Boolean,
                      private val passageEntity: PassageButtonEntity,
                      private val fragment: MCAFragment,
                      private val playerEntity: AudioPlayerEntity,
                      private val player: DarwinAudioPlayer,
                      private val playerAdapter: PrettyCircleAudioPlayerAdapter,
                      private val picNewTop: () -> Float,
                      private val optionNewTop: () -> Int,
                      private val submitController: SubmitButtonController?,
                      private val trAudioEntity: AudioPlayerEntity?
) : AgentFactory() {
    /**
     * The tips come from fragment.data, and requireActivity throws if the fragment is not attached
     * when this getter runs.
     */
    override fun getCourseAgent(): ActivityTipsAgent? {
        return ActivityTipsAgent(fragment.requireActivity(), TipSentence.createSentences(fragment.data.tips),
                1, fragment.activityId)
    }

    /**
     * The teacher-response agent receives rightOptionIndex, so its highlight always moves to the
     * correct option, whatever was chosen.
     */
    override fun getAudioAgent(): MCAFragment.MCATeacherResponseAgent? {
        return MCAFragment.MCATeacherResponseAgent(fragment.activityId, fragment.data.rightOptionIndex,
                picNewTop, optionNewTop, fragment.requireContext(), readQuestionPlayback, picEntity,
                audioOptionsView, passageEntity, submitController, trAudioEntity)
    }

    /**
     * Answers go through AudioOptionsHandler, which wraps the options view and the shared player;
     * activityType and activityCategory fill the agent's unitIndex and sectionIndex parameters.
     */
    override fun getMediaAgent(): MCAFragment.MCAAnswerAgent {
        return MCAFragment.MCAAnswerAgent(fragment.activityId, fragment.activityType,
                fragment.activityCategory, AudioOptionsHandler(audioOptionsView, player),
                playerEntity, fragment.activityConfig, fragment.eventHandler)
    }

    override fun getChainAgent(): MCAFragment.MCAShowAgent? {
        return MCAFragment.MCAShowAgent(picEntity, readQuestionPlayback, AudioOptionsVisibility(audioOptionsView, hasPassage),
                passageEntity, fragment.secondaryTracker)
    }

    override fun getPlayerAgent(): MCAFragment.MCARockAgent? {
        return MCAFragment.MCARockAgent(fragment.data, audioOptionsView, fragment.requireActivity())
    }

    /**
     * The rollback agent waits on this entity, built from the player adapter, the options view and
     * the player, before it finishes.
     */
    override fun getDownloadAgent(): MCAFragment.MCARollbackAgent? {
        return MCAFragment.MCARollbackAgent(fragment.activityConfig.retryCount,
                MCARollbackableEntity(playerAdapter, audioOptionsView, player), fragment.exerciseContext.soundEffectManager)
    }

    override fun getResultFeedbackAgent(): MCAFragment.MCAFeedbackAgent {
        return MCAFragment.MCAFeedbackAgent(fragment.activityConfig, AudioOptionsFeedback(audioOptionsView, fragment.exerciseContext.soundEffectManager),
                fragment.primaryTracker
        )
    }

    /**
     * This agent plays playerEntity, the combined question-and-options playlist, and shows it
     * through readQuestionPlayback.
     */
    override fun getScoreAgent(): MCAFragment.MCAReadQuestionAgent? = MCAFragment.MCAReadQuestionAgent(readQuestionPlayback, playerEntity, fragment.activityConfig)
}
