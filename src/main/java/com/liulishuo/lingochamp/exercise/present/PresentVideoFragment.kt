/*
 * Plays a lesson video clip by clip and records and scores the learner after each clip; the nested
 * agent runs all playback and navigation. setupViews inflates the content, builds the player,
 * controls, scorer, guide and speed-switch helpers, and passes them to a new PresentVideoAgent.
 * The agent's onStart plays currentIndex and binds submitAnswer as the scorer's result handler. A
 * recording start replays the clip muted, and a scored result plays a coin sound, the clip with
 * the learner's audio, and then the clip again. currentIndex, maxIndex, playSubscription and the
 * per-clip answers map are shared by the playback chains and the Next/Prev handlers; moving past
 * the last clip ends the exercise with the collected answers.
 */
package com.liulishuo.lingochamp.exercise.present

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ScrollView
import android.widget.TextView
import animation.SpringViews
import com.liulishuo.lingochamp.cccore.entity.PlayerEntity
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
import com.liulishuo.lingochamp.exercise.base.entity.SpeedSwitchEntity
import com.liulishuo.lingochamp.exercise.base.entity.runOnce
import com.liulishuo.lingochamp.exercise.base.entity.runOnlyUntilCompleted
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.base.ui.view.record.CircleRecordView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SubtitleTextView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.WaveformView
import com.liulishuo.lingochamp.exercise.base.util.PellelixScorerFactory
import com.liulishuo.lingochamp.scorer.model.RecordResult
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lingochamp.ui.widget.Switcher
import com.liulishuo.lingoplayer.view.LingoVideoView
import com.liulishuo.magicprogresswidget.MagicProgressBar
import event.ProgressChangeEvent
import app.ext.subscribeWithLog as subscribeCompletableWithLog
import rx.completable.CompletableAction
import app.content.EventPool
import app.config4.AdminConfigHolder
import app.recorder.RecordingViewSwitcher
import recording.scoring.LocalScoringRecorder
import app.scorer.highlight.SentenceHighlighter
import common.Logger
import res.R
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.scheduling.RxSchedulers
import toast.ToastHelper
import app.event2.EventManager
import app.event2.EventHandler
import app.event2.ResultListener
import com.liulishuo.ui.utils.ScreenUtils
import common.TextFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.max

class PresentVideoFragment : BasePresentFragment<PresentVideoLessonData>() {

  companion object {
    /**
     * Builds the fragment and stores the lesson data and config through putLessonArguments.
     */
    fun newInstance(data: PresentVideoLessonData,
                    config: ActivityConfig): BaseCCFragment<*> {
      return PresentVideoFragment().apply {
        putLessonArguments(data, config)
      }
    }
  }

  class PresentVideoAgent(
    private val eventPool: EventPool,
    val operateAreaEntity: PlaybackControlsHolder,
    val recorderEntity: PellelixScorerAreaEntity,
    val videoPlayerEntity: VideoPlayerEntity,
    private val showCoinEntity: RecordSoundHelper,
    private val presentGuideEntity: PresentAnimator,
    private val speedSwitchEntity: SpeedSwitchEntity,
    val config: ActivityConfig,
    val data: PresentVideoLessonData,
    val rootView: View,
    private val eventHandler: ResultListener,
    private val showDoneHook: CompletableAction,
    private val onPlaceHolderComplete: () -> Completable,
    private val onPlaceHolderEnd: () -> Completable
  ) : ExercisePresentAgent(eventPool, data.activityId, data.activityType) {

    /**
     * Set only when pause() ran while the recorder reported it was not recording; resume() then
     * rebinds submitAnswer, restarts recording and clears the flag.
     */
    private var paused = false
    /**
     * Receives true when a playable clip starts and false when the placeholder starts; playClipAt
     * also sends index > 0 before either branch.
     */
    var playingCallback: ((Boolean) -> Unit)? = null
    /**
     * Holds the latest stage of the submitAnswer chain so Next/Prev can unsubscribe it. The
     * doOnUnsubscribe hooks then stop the player if playback had not finished.
     */
    var playSubscription: Subscription? = null
      private set
    val progressBar: MagicProgressBar = rootView.findViewById(R.id.record_progress_view)
    /**
     * Starting clip. With 5 clips, showNext true and dispatchByNext false, this gives 4. Otherwise
     * showCompleteVideo gives 0, and anything else gives 1.
     */
    var currentIndex = when {
      !config.dispatchByNext && config.showNext ->
        data.videoClips.size - 1
      config.showCompleteVideo -> 0
      else -> 1
    }
    /**
     * Highest index Next may reach. With showNext this is the clip count, one past the last clip,
     * which makes playClipAt call end. Otherwise it starts at 0 and only grows as playClipAt
     * records the indexes it plays.
     */
    var maxIndex = if (config.showNext) {
      data.videoClips.size
    } else {
      0
    }
      private set
    /**
     * Lowest index Prev may reach. With showPrev it is -1, and playClipAt then posts an event
     * instead of playing anything.
     */
    val minIndex = when {
      config.showPrev -> -1
      config.showCompleteVideo -> 0
      else -> 1
    }
    /**
     * One AnswerModel per clip id, holding every attempt. The map keeps insertion order, so end()
     * receives clips in the order of their first attempt.
     */
    private val answers = mutableMapOf<String, AnswerModel>()

    private fun notifyPlayingStopped() {
      playingCallback?.invoke(false)
    }

    private fun notifyPlayingStarted() {
      playingCallback?.invoke(true)
    }

    /**
     * Only Report results are handled; any other result is ignored without replaying the clip.
     */
    private fun submitAnswer(result: PellelixScorerAnswer) {
      if (result is PellelixScorerAnswer.Report) {
        val path = result.recordAudioFilePath
        val report = result.report
        val score = report.overall
        val clip = data.videoClips.getOrNull(currentIndex)
        // If there is no recorded file or currentIndex is out of range, the clip is simply
        // replayed, with no coin sound and no answer stored.
        if (path == null || clip == null) {
          playClipAt(currentIndex, needResetAudioChecking = false)
        } else {
          // Three stages run in sequence: the coin sound, then the clip played against the
          // recorded audio, then a wait for the player's completion notice and a replay of the
          // clip for another try. Each stage stores its subscription in playSubscription, so a
          // click cancels whichever stage is active.
          showCoinEntity.completeAfterSound(score.toInt())
            .runOnce()
            .onErrorComplete()
            .observeOn(RxSchedulers.getUiScheduler())
            .doOnSubscribe { s ->
              playSubscription = s
            }
            .subscribe(object : LoggingCompletableSubscriber() {
              override fun onCompleted() {
                super.onCompleted()
                // Lets doOnUnsubscribe tell an interrupted playback, which must be stopped, from a
                // finished one, which onCompleted already stopped.
                var isCompleted = false
                videoPlayerEntity.playClip(clip.getStartTimeMills(), clip.endTimeMills, path)
                  .onErrorComplete()
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnSubscribe { s ->
                    playSubscription = s
                  }
                  .doOnUnsubscribe {
                    if (!isCompleted) {
                      videoPlayerEntity.stop().await()
                    }
                  }.subscribe(object : LoggingCompletableSubscriber() {
                    override fun onCompleted() {
                      super.onCompleted()
                      isCompleted = true
                      videoPlayerEntity.stop().await()
                      // 等待播放器就绪后再重新播放当前片段
                      Completable.fromEmitter { emitter ->
                        videoPlayerEntity.getVideoPlayer().notifyOnComplete { emitter.onCompleted() }
                      }
                        .observeOn(RxSchedulers.getUiScheduler())
                        .doOnSubscribe { s ->
                          playSubscription = s
                        }
                        .doOnCompleted {
                          playClipAt(currentIndex, needResetAudioChecking = false)
                        }
                        .subscribeCompletableWithLog()
                    }
                  })
              }
            })

          // The answer is stored right after the chain is subscribed, without waiting for
          // playback. A first attempt creates single-element lists. Later attempts append to the
          // same three lists, so position i in rawScores, audioScoreDetail and storage always
          // describes the same attempt.
          val answerModel = answers[clip.id]
          if (answerModel == null) {
            AnswerModel().apply {
              presentation = PresentationAnswer().apply {
                sentenceIdType = 2
                sentenceId = clip.id
                rawScores = mutableListOf(report.overall)
                audioScoreDetail = mutableListOf(RawScoreDetailModel.from(report))
                storage = mutableListOf(result.audioStorage)
              }
              answers[clip.id] = this
            }
          } else {
            answerModel.presentation.rawScores.add(report.overall)
            answerModel.presentation.audioScoreDetail.add(RawScoreDetailModel.from(report))
            answerModel.presentation.storage.add(result.audioStorage)
          }
        }
      }
    }

    /**
     * Central entry for showing a clip. needRecord false mutes the video and detaches the audio
     * player, needGuide false skips the done hook for the placeholder, and isAutoPlay only feeds
     * the play-begin event.
     */
    fun playClipAt(
      index: Int,
      needRecord: Boolean = true,
      isAutoPlay: Boolean = true,
      needGuide: Boolean = true,
      speed: Float = 1f,
      needResetAudioChecking: Boolean = true
    ) {
      // maxIndex never shrinks. For example, maxIndex 3 followed by playClipAt(5) gives 5, so Next
      // can later return to 5.
      maxIndex = max(maxIndex, index)
      // A paused player is stopped first, with a blocking wait, before anything new is played.
      if (videoPlayerEntity.playerState == PlayerEntity.PlayerState.PAUSING) {
        videoPlayerEntity.stop().await()
      }
      if (needRecord) {
        videoPlayerEntity.getVideoPlayer().setVolume(1F)
      } else {
        videoPlayerEntity.getVideoPlayer().setVolume(0F)
        videoPlayerEntity.setAudioPlayer(null)
        operateAreaEntity.stopAudio()
      }
      // When the clip before this index is the placeholder, its explanation panel is hidden as the
      // next clip starts.
      if (data.videoClips.getOrNull(index - 1) == PresentVideoLessonData.placeHolderClip) {
        //下一个正常的clip，这周占位元素播放完毕的退场动画
        onPlaceHolderEnd().subscribeCompletableWithLog()
      }

      operateAreaEntity.setSpeed(speed)
      if (needResetAudioChecking) {
        operateAreaEntity.setPosition()
      }
      videoPlayerEntity.getVideoPlayer().setPlaybackSpeed(speed)
      // Index 0 reports false and any later index reports true, before the clip type is checked.
      playingCallback?.invoke(index > 0)
      // Going below the first clip with showPrev posts the agent event and disables the buttons;
      // nothing plays. For example, minIndex -1 and Prev from 0 call playClipAt(-1).
      if (index <= minIndex && config.showPrev) {
        postEvent()
        return
      }
      // An index equal to the clip count, which maxIndex allows, ends the exercise with every
      // collected answer.
      if (index < data.videoClips.size) {
        // Progress is one-based: index 0 posts 1.
        eventPool.post(ProgressChangeEvent(index + 1))
        val clip = data.videoClips[index]
        operateAreaEntity.updateButtons(index, minIndex,
          maxIndex, checkTipNext = config.showEndPresentBtn)
        // Placeholder branch: the whole video plays with the controller and speed switch enabled
        // and subtitles off, and the explanation and guide animations follow.
        if (clip == PresentVideoLessonData.placeHolderClip) {
          notifyPlayingStopped()

          videoPlayerEntity.clearSubtitle()
          videoPlayerEntity.enableSubtitle(false)

          var isCompleted = false
          // The player and the speed switch are shown together, followed by a 200 ms delay,
          // prepare, the optional done hook, playback, the explanation panel, the guide's entry,
          // and a success animation when currentIndex is above minIndex.
          videoPlayerEntity.show().toCompletable()
            .mergeWith(speedSwitchEntity.show().toCompletable().runOnce())
            .delay(200, TimeUnit.MILLISECONDS)
            .observeOn(RxSchedulers.getUiScheduler())
            .andThen(videoPlayerEntity.prepare()
              .runOnlyUntilCompleted())
            .andThen((if (!needGuide) {
              Completable.complete()
            } else {
              showDoneHook.call().runOnlyUntilCompleted()
            }))
            .andThen((data.startAt?.let { startTime ->
              data.endAt?.let { endTime ->
                if (endTime > 0) {
                  videoPlayerEntity.playClip(startTime, endTime)
                } else {
                  null
                }
              }
            } ?: videoPlayerEntity.playClip()))
            .observeOn(RxSchedulers.getUiScheduler())
            .andThen(onPlaceHolderComplete().runOnce())
            .andThen((presentGuideEntity.playInWithDelay(index,
              maxIndex, config.showEndPresentBtn)
              .runOnce()))
            .andThen(if (currentIndex > minIndex) {
              presentGuideEntity.playSuccess().runOnce()
            } else {
              Completable.complete()
            })
            .doOnUnsubscribe {
              // An interrupted placeholder playback pauses the player instead of stopping it.
              if (!isCompleted) {
                videoPlayerEntity.pause().await()
              }
            }.subscribe(object : LoggingCompletableSubscriber() {
              override fun onCompleted() {
                super.onCompleted()
                isCompleted = true
                Logger.debug("BaseCCFragment", "play onComplete...")
              }

              override fun onError(e: Throwable) {
                super.onError(e)
                Logger.error("BaseCCFragment", e, "play video error")
                ToastHelper.showToast(rootView.context, R.string.play_video_error)
              }

              override fun onSubscribe(s: Subscription) {
                super.onSubscribe(s)
                videoPlayerEntity.setUseController(true)
                speedSwitchEntity.setSwitchEnabled(true)
                operateAreaEntity.resetOnComplete()
                recorderEntity.resetRecorderView()
              }
            })
        } else {
          // Regular clip: subtitles on, the scorer gets the clip's sentence, and only the clip's
          // time range plays while the speed switch is dismissed.
          notifyPlayingStarted()

          videoPlayerEntity.clearSubtitle()
          videoPlayerEntity.enableSubtitle(true)

          recorderEntity.setSentenceData(PellelixScorerData(clip.sentence, false))

          // The begin event is kept so the end event built on unsubscribe can refer to it.
          val event = EventManager.createPlayBeginEvent(data.activityId,
            data.activityType, data.activityCategory, isAutoPlay)
          var completeFlag = false
          speedSwitchEntity.dismiss()
            .toCompletable()
            .mergeWith(videoPlayerEntity.playClip(clip.getStartTimeMills(), clip.endTimeMills))
            .observeOn(RxSchedulers.getUiScheduler())
            .doOnSubscribe {
              eventHandler.onResult(event)
            }
            .doOnUnsubscribe {
              eventHandler.onResult(EventManager.createPlayEndEvent(data.activityId,
                data.activityType, data.activityCategory, event))
            }
            .runOnlyUntilCompleted()
            .andThen(if (needRecord) {
              presentGuideEntity.playScore(index, minIndex,
                maxIndex, config.showEndPresentBtn).runOnce()
            } else {
              Completable.complete()
            }).observeOn(AndroidSchedulers.mainThread())
            .doOnUnsubscribe {
              // If playback did not complete, the player is paused. The flag is then reset and
              // every guide animation is returned to its start, with a blocking wait.
              if (!completeFlag) {
                videoPlayerEntity.pause().await()
              }
              completeFlag = false
              Completable.merge(presentGuideEntity.playReset(), presentGuideEntity.playIn(),
                presentGuideEntity.playOut(), presentGuideEntity.playHint()).await()
            }.subscribe(object : LoggingCompletableSubscriber() {
              override fun onError(e: Throwable) {
                super.onError(e)
                Logger.error("BaseCCFragment", e, "play video error")
                ToastHelper.showToast(rootView.context, R.string.play_video_error)
              }

              // During clip playback the controller and the speed switch are disabled. The control
              // area's audio player is attached only when the clip is played for recording.
              override fun onSubscribe(s: Subscription) {
                super.onSubscribe(s)
                videoPlayerEntity.setUseController(false)
                speedSwitchEntity.setSwitchEnabled(false)
                if (needRecord) {
                  videoPlayerEntity.setAudioPlayer(operateAreaEntity.getAudioPlayer())
                }
                operateAreaEntity.setSlowCompleteListener()
                recorderEntity.showRecorderView()
              }

              override fun onCompleted() {
                super.onCompleted()
                completeFlag = true
                Logger.debug("BaseCCFragment", "play onComplete...")
              }
            })
        }
      } else {
        end(answers.values.toList())
      }
    }

    /**
     * Only a non-recording recorder is cancelled. Its result handler is replaced with a no-op so
     * the cancellation does not reach submitAnswer.
     */
    override fun pause() {
      super.pause()
      if (!recorderEntity.isRecording) {
        recorderEntity.bindResult {}
        recorderEntity.cancelRecording().subscribe(LoggingSubscriber())
        paused = true
      }
    }

    override fun resume() {
      super.resume()
      if (paused) {
        recorderEntity.bindResult(this::submitAnswer)
        recorderEntity.startRecordAsync().subscribe(LoggingCompletableSubscriber())
        paused = false
      }
    }

    /**
     * A non-empty admin activity-id setting ends the exercise at once with no answers. Otherwise
     * the first clip starts before the result handler and the listeners below are attached.
     */
    override fun onStart() {
      super.onStart()
      if (AdminConfigHolder.getString("admin_exercise_activity_id", "").isNotEmpty()) {
        end(arrayListOf<Any>())
      } else {
        playClipAt(currentIndex)
      }
      recorderEntity.bindResult(this::submitAnswer)

      recorderEntity.listener = (object : BaseAudioScorerAreaEntity.ScorerListener {
        private var animator: ObjectAnimator? = null

        // Any running playback chain is released before recording begins.
        override fun onRecordWillStart(muteSynthesizer: Boolean) {
          super.onRecordWillStart(muteSynthesizer)
          unsubscribeAll()
        }

        override fun onRecordStartDone(startedRecording: Boolean) {
          super.onRecordStartDone(startedRecording)
          operateAreaEntity.setPlayerEnabled(false)
          progressBar.visibility = View.VISIBLE
          // Clamps an index past the end to the last clip, so the timeout and the replay still
          // have a clip to use.
          val index = if (currentIndex >= data.videoClips.size) {
            Logger.warn("BaseCCFragment", "currentIndex >= data.videoClips.size is true")
            data.videoClips.lastIndex
          } else {
            currentIndex
          }
          val clip = data.videoClips[index]
          val start = clip.getStartTimeMills()
          val end = clip.endTimeMills
          // Timeout is 1.5 times the clip length, with a floor of 2000 ms. For example, a clip
          // from 1000 to 2000 gives 1500, which is raised to 2000, and a clip from 0 to 4000 gives
          // 6000.
          var timeout = 1.5f * (end - start)
          if (timeout.toLong() < 2000) {
            timeout = 2000f
          }
          recorderEntity.setRecordTimeout(timeout.toLong())
          // The progress bar counts down linearly from full to empty over the same timeout.
          animator = ObjectAnimator.ofFloat(progressBar, "percent", 1f, 0F)
          animator?.interpolator = LinearInterpolator()
          animator?.setDuration(timeout.toLong())?.start()

          // Replays the clip with needRecord false, so it is muted and the audio player is
          // detached while the learner records.
          playClipAt(index, false, needGuide = true, needResetAudioChecking = false)
          operateAreaEntity.disableButtons()
        }

        override fun onCancel() {
          super.onCancel()
          progressBar.visibility = View.INVISIBLE
          animator?.cancel()
        }

        override fun onRecordStop(
          error: Throwable?,
          recordResult: RecordResult
        ) {
          super.onRecordStop(error, recordResult)
          // Recording finished: the bar is hidden, the video is muted, the audio player is
          // detached, and the controls are enabled again.
          operateAreaEntity.setPlayerEnabled(true)
          progressBar.visibility = View.INVISIBLE
          animator?.cancel()
          videoPlayerEntity.getVideoPlayer().setVolume(0F)
          videoPlayerEntity.setAudioPlayer(null)
          operateAreaEntity.stopAudio()
          operateAreaEntity.enableButtons()
        }

        override fun onProcessStop(error: Throwable?) {
          super.onProcessStop(error)
        }
      })

      if (!config.disableRecordBtn) {
        recorderEntity.observeEnabled()
          .subscribe(LoggingSubscriber())
      }
      // A speed change cancels any recording and re-observes the record button when it is enabled,
      // then replays the current clip at the new speed as a non-auto play.
      operateAreaEntity.setSpeedListener { _, speed ->
        onSpeedChanged(speed)
        if (!config.disableRecordBtn) {
          unsubscribeAll()
          recorderEntity.observeEnabled()
            .startWith(recorderEntity.cancelRecording())
            .toCompletable()
            .subscribe(LoggingCompletableSubscriber())
        }

        unsubscribeAll()
        playClipAt(currentIndex, isAutoPlay = false, speed = speed, needResetAudioChecking = false)
      }

      operateAreaEntity.setClickListener(object : PlaybackControlsHolder.ClickListener {
        // Next may reach maxIndex. With 3 clips and showNext, maxIndex is 3, so Next from 2 calls
        // playClipAt(3) and ends the exercise.
        override fun onNextClick() {
          if (currentIndex + 1 <= maxIndex) {
            // The guide layout is set with the index before the increment.
            presentGuideEntity.setLayout(config.showEndPresentBtn, currentIndex, maxIndex)
            currentIndex += 1
            playSubscription?.unsubscribe()
            unsubscribeAll()
            playClipAt(currentIndex)
            doSimpleUmsAction("click_skip")
          }
        }

        // Prev may reach minIndex and replays without the done hook.
        override fun onPrevClick() {
          if (currentIndex - 1 >= minIndex) {
            presentGuideEntity.playFailure()
            currentIndex -= 1
            playSubscription?.unsubscribe()
            unsubscribeAll()
            playClipAt(currentIndex, needGuide = false)
            doSimpleUmsAction("click_previous")
          }
        }
      })
    }

    /**
     * After the base end, the record button is reset and the controls are locked.
     */
    override fun end(data: List<Any>) {
      super.end(data)
      operateAreaEntity.resetRecordButton()
      operateAreaEntity.disableButtons()
    }

    override fun postEvent() {
      super.postEvent()
      operateAreaEntity.disableButtons()
    }

    /**
     * Any pending recording is cancelled when the agent is prepared.
     */
    override fun prepareAgent() {
      super.prepareAgent()
      recorderEntity.cancelRecord()
    }
  }

  /**
   * Copied into the agent once in setupViews; assigning it later does not reach an agent that
   * already exists.
   */
  private var playingCallback: ((Boolean) -> Unit)? = null

  /**
   * 显示pre_explain，并滚动到顶部，等待动画和滚动完成后结束
   */
  private fun showPreExplain(preExplain: View, explainContent: ScrollView): Completable =
    Completable.fromEmitter { emitter ->
      val explain = data.explain
      if (explain != null) {
        preExplain.findViewById<TextView>(R.id.explain_content)?.setText(TextFormatter.format(explain))
        preExplain.alpha = 0f
        preExplain.visibility = View.VISIBLE
        SpringViews.popIn(preExplain, SpringViews.springSystem) {
          explainContent.fullScroll(View.FOCUS_UP)
          emitter.onCompleted()
        }
      } else {
        emitter.onCompleted()
      }
    }

  /**
   * 隐藏pre_explain
   */
  private fun hidePreExplain(preExplain: View): Completable =
    Completable.fromAction {
      preExplain.visibility = View.GONE
    }

  override fun setupViews() {
    // Existing agents are released before a new agent is built. The inflated content replaces
    // whatever present_container held.
    releaseAgents()
    val r = requireView()

    val ctx = requireContext()

    val container = r.findViewById<ViewGroup>(R.id.present_container)

    /** UI 布局  */
    val contentView = LayoutInflater
      .from(ctx)
      .inflate(R.layout.present_video_content, container, false) as ViewGroup
    container.removeAllViews()
    container.addView(contentView)

    /** preExplain */
    val preExplain = contentView.findViewById<View>(R.id.pre_video_explain)
    // Stays hidden until the placeholder playback asks for it through onPlaceHolderComplete.
    preExplain.visibility = View.GONE
    val explainContent = contentView.findViewById<ScrollView>(R.id.explain_content_holder)

    /** 播放字幕  */
    val playCC = contentView.findViewById<SubtitleTextView>(R.id.subtitle)
    playCC.activityConfig = activityConfig

    val playControl = PlaybackControlsHolder(contentView!!)
    if (activityConfig.disableRecordBtn) {
      playControl.resetRecordButton()
    }

    val waveformLayout = r.findViewById<ViewGroup>(R.id.waveform_layout)!!
    //展示波形图 +金币
    val om = r.findViewById<CircleRecordView>(R.id.record_view)!!
    val showCoinEntity = RecordSoundHelper(
      ctx,
      om,
      exerciseContext.soundEffectManager
    )

    /** 视频  */
    val video = r.findViewById<LingoVideoView>(R.id.video_view)!!
    video.resizeMode = 1

    // Height is (screen width − 2 × horizontal margin) × 0.56. For example, a width of 1080 with a
    // margin of 40 gives 1000 × 0.56 = 560.
    video.layoutParams.height = ((ScreenUtils.getScreenWidth(activity) - 2 * ctx.resources.getDimensionPixelSize(R.dimen.present_video_horizontal_margin)) * 0.56).toInt()

    val presentGuide: PresentAnimator = if (activityConfig.noNeedPresentGuide) {
      NoOpPlayerControls()
    } else {
      PresentGuideManager(ctx, waveformLayout)
    }
    val videoEntity = VideoPlayerEntity(
      requireActivity(),
      lifecycle,
      data.videoPath,
      data.clipSubtitles,
      playControl.getAudioPlayer(),
      video,
      playCC
    )

    val eventHandler = object : ResultListener {
      override fun onResult(ccEvent: CCEvent) {
        postCCEvent(ccEvent)
      }
    }

    val speedSwitchView = contentView.findViewById<Switcher>(R.id.speedSwitcher)
    // The switch reports the toggle to the presenter and sets the player speed to 0.7 when on and
    // 1 when off.
    val speedSwitchEntity = SpeedSwitchEntity(contentView, speedSwitchView) {
      presenter?.trackSnailSwitch(it)
      video.player?.setPlaybackSpeed(if (it) 0.7f else 1f)
    }

    // The scorer entity receives the fragment's eventHandler property, while the agent receives
    // the local listener that forwards events to postCCEvent. secondaryTracker, or an empty
    // action, becomes the done hook. The two lambdas build the show and hide Completables only
    // when the agent calls them.
    val agent = PresentVideoAgent(
      agentCenter.getEventPool(),
      playControl,
      setupScorerEntity(this.eventHandler),
      videoEntity,
      showCoinEntity,
      presentGuide,
      speedSwitchEntity,
      activityConfig,
      data,
      contentView!!,
      eventHandler,
      secondaryTracker
        ?: CompletableAction.create(),
      {
        showPreExplain(preExplain, explainContent)
      },
      {
        hidePreExplain(preExplain)
      })
    agent.playingCallback = playingCallback
    // Listeners are registered and the presenter is set before postStartEvents triggers the agent.
    agent.let {
      it.registerListeners()
      setPresenter(it)
    }
    agentCenter.postStartEvents()
  }

  /**
   * Builds the scorer with an empty sentence, because the agent supplies each clip's sentence
   * through setSentenceData. The scorer is wrapped in LocalScoringRecorder and paired with a view
   * switcher for the record, waveform and clear views.
   */
  private fun setupScorerEntity(eventReporter: EventHandler?): PellelixScorerAreaEntity {
    val view = requireView()
    val waveformLayout = view.findViewById<ViewGroup>(R.id.waveform_layout)!!
    val circleRecordView = view.findViewById<CircleRecordView>(R.id.record_view)!!
    val recordVisualizerWrapper = view.findViewById<WaveformView>(R.id.waveform_view)

    val recordingClearView = view.findViewById<View>(R.id.record_clear_view)

    val ctx = requireContext()

    val scorer = PellelixScorerFactory.createScorer(ctx,
      ScorableSentence.empty(), {
        SentenceHighlighter.parseReport(it)
      })
    val scorerWithoutHttp =
      LocalScoringRecorder(scorer)
    val switcher =
      RecordingViewSwitcher(
        circleRecordView, recordVisualizerWrapper,
        waveformLayout, recordingClearView
      )
    return PellelixScorerAreaEntity(
      switcher,
      exerciseContext.soundEffectManager,
      scorerWithoutHttp,
      null,
      eventReporter
    ).apply {
      recordId = data.activityId
      questionIndex = data.activityType
      activityType = data.activityCategory
    }
  }

  override val layoutRes: Int
    get() = R.layout.fragment_present_video

  override fun onParseArguments(
    savedState: Bundle?,
    args: Bundle?
  ) {
    super.onParseArguments(savedState, args)
    // An empty clip list gets one placeholder, so a lesson without clips plays the whole video
    // through the placeholder branch at index 0.
    if (data.videoClips.isEmpty()) {
      (data.videoClips as MutableList<VideoClip>).add(PresentVideoLessonData.placeHolderClip)
    }
  }

  override fun clearViews() {
    viewCache3.clear()
  }

  override fun onDestroyView() {
    // viewCache3 is cleared after the base class has destroyed the view.
    super.onDestroyView()
    clearViews()
  }

  val viewCache3 = mutableMapOf<Int, View>()
}
