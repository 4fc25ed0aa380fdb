/*
 * Shows a reading passage with an optional audio track and a submit button, driven by a presenter
 * agent. setupViews looks up the views and wraps them in a guide entity, a passage entity and an
 * audio player entity. It hands all three to ReadingPresenter, which it registers before start
 * events are posted. When the agent starts, the guide's chain step shows the passage, waits for
 * the secondary hook, and then prepares the audio without auto-playing. Submit stops the audio and
 * ends the activity with no results.
 */
package com.liulishuo.lingochamp.exercise.present.reading

import android.os.Bundle
import android.view.View
import app.content.EventPool
import com.liulishuo.lingochamp.cccore.agent.chain.ChainStep
import com.liulishuo.lingochamp.cccore.entity.PlayerEntity.PlayerState
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.exercise.base.entity.PlaybackSeekListener
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.base.entity.subscribeToPlaybackCompletable
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingochamp.exercise.present.BasePresentFragment
import com.liulishuo.lingochamp.exercise.present.ExercisePresentAgent
import com.liulishuo.lingochamp.exercise.present.reading.entity.ReadingGuideEntity
import com.liulishuo.lingochamp.exercise.present.reading.entity.ReadingPresenterEntity
import rx.completable.CompletableAction as CompletableHook
import res.LayoutIds
import res.ViewIds

class PresentReadingFragment : BasePresentFragment<PresentReadingData>() {

    companion object FragmentFactory {
        fun newInstance(
            data: PresentReadingData,
            activityConfig: ActivityConfig
        ): PresentReadingFragment {
            val f = PresentReadingFragment()
            f.putLessonArguments(data, activityConfig)
            return f
        }
    }

    override val layoutRes: Int
        get() = LayoutIds.fragment_present_reading

    override fun onParseArguments(
        savedState: Bundle?,
        args: Bundle?
    ) {
        super.onParseArguments(savedState, args)
        // Set after super so this fragment turns shouldTR off whatever the parsed config held.
        activityConfig.shouldTR = false
    }

    override fun setupViews() {
        // Clears agents from any earlier setup before new entities and a presenter are built.
        releaseAgents()
        val ctx = requireContext()
        val prEntity =
            ReadingPresenterEntity(
                data,
                requireView().findViewById(ViewIds.lv_reading_passage),
                requireView().findViewById(ViewIds.tv_reading_play),
                requireView().findViewById(ViewIds.submit),
                activityConfig
            )
        val aEntity =
            AudioPlayerEntity(
                ctx,
                lifecycle,
                data.audioPath.orEmpty(),
                requireView().findViewById<View>(ViewIds.audio_reading) as AudioPlayer
            )
        aEntity.setOnScrubListener(PlaybackSeekListener(aEntity))
        // The control toggles by state: IDLE prepares playback without auto start, PLAYING pauses,
        // PAUSING resumes; any other state is ignored.
        aEntity.setOnControlClickListener {
            if (aEntity.playerState == PlayerState.IDLE) {
                aEntity.playWithoutAutoStart().subscribe(LoggingCompletableSubscriber())
            } else if (aEntity.playerState == PlayerState.PLAYING) {
                aEntity.pause().await()
            } else if (aEntity.playerState == PlayerState.PAUSING) {
                aEntity.start().await()
            }
        }
        val pEntity =
            ReadingGuideEntity(
                ctx,
                data,
                requireView().findViewById(ViewIds.root_reading_title),
                requireView().findViewById(ViewIds.tv_reading_title),
                requireView().findViewById(ViewIds.iv_reading),
                exerciseContext.soundEffectManager,
                activityConfig
            )
        // Without a secondaryTracker, a freshly created hook is passed instead, so playGuideAudio
        // still has a completable to chain after showing the passage.
        val agent =
            ReadingPresenter(
                agentCenter.getEventPool(),
                pEntity,
                prEntity,
                data.audioPath,
                data,
                aEntity,
                secondaryTracker ?: CompletableHook.create()
            )
        // Listeners are registered and the presenter set before start events are posted, so the
        // agent is in place when they arrive.
        agent.registerListeners()
        setPresenter(agent)
        agentCenter.postStartEvents()
    }

    class ReadingPresenter(
        eventPool: EventPool,
        private val guideEntity: ReadingGuideEntity,
        private val presentEntity: ReadingPresenterEntity,
        private val audioPath: String?,
        data: PresentReadingData,
        private val audioEntity: AudioPlayerEntity,
        private val showDoneHook: CompletableHook
    ) : ExercisePresentAgent(eventPool, data.activityId, data.activityType) {
        init {
            // Stopping the audio is subscribed but not awaited, so end runs right away with no
            // results.
            presentEntity.setSubmitClickListener {
                audioEntity.stop().subscribe(LoggingCompletableSubscriber())
                end(emptyList())
            }
        }

        /**
         * Runs only as the guide's chain step. The audio steps begin after both the passage show
         * and showDoneHook complete; when audioPath is null, the flow stops after the hook.
         */
        fun playGuideAudio() {
            presentEntity.show().toCompletable()
                .andThen(showDoneHook.call())
                .subscribe(object : LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                        super.onCompleted()
                        audioPath?.let {
                            audioEntity.setUrl(it)
                            // Applies runOnce to the audio entity's show step, then calls play
                            // with autoStart false. The result is subscribed through the agent
                            // together with the audio entity's pauseActivityHandler.
                            val audio = audioEntity.show().toCompletable()
                                .runOnce()
                                .andThen(audioEntity.play(autoStart = false))
                            this@ReadingPresenter.subscribeToPlaybackCompletable(
                                audio,
                                audioEntity.pauseActivityHandler
                            )
                        }
                    }
                })
        }

        override fun onStart() {
            super.onStart()
            // Playback is not started directly in onStart; it waits until the guide entity
            // executes this chain step.
            guideEntity.attachChain(object : ChainStep {
                override fun execute() {
                    playGuideAudio()
                }
            })
        }
    }

}
