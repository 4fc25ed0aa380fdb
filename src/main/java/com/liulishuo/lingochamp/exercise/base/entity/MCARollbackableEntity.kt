/*
 * When subscribed, it clears the audio player's control click action, stops the player and resets
 * every option, then emits true and completes. Each subscription repeats these steps on the
 * subscribing thread.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import app.core.contract.Readiness
import rx.Emitter
import rx.Observable

/**
 * 回退事件处理实体
 */

class MCARollbackableEntity(
    private val audioPlayerView: AudioPlayer,
    private val audioOptionsView: AudioOptionsView,
    private val player: StopOnErrorPlayer
) : Readiness {
    override fun observeReady(): Observable<Boolean> {
        return Observable.create({
            // The empty block leaves the control with no click action.
            audioPlayerView.setOnControlClickListener {}

            // 停止音频播放
            player.stop()
            // 重置 menu 选项
            audioOptionsView.resetAllOptions()

            it.onNext(true)
            it.onCompleted()
        }, Emitter.BackpressureMode.DROP)
    }
}
