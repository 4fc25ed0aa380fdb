/*
 * Binds one player to two AudioPlayer views, an original-speed one and a slow one, and moves
 * playback speed and the bound view to whichever view's control is clicked. Enabling, dismissing
 * and readiness are Observables built from Completables, so their actions run only when
 * subscribed. Readiness first resets to 1.0 speed on originView and clears the click hook, then
 * merges in the superclass stream. The collapse methods return Completables that finish when a 260
 * ms AutoTransition on the container ends, or at once when the view or container is null.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.analytics.UmsActionSink
import app.ext.playbackSpeed
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar
import rx.Completable
import rx.CompletableEmitter
import rx.Observable

open class MultiAudioPlayerEntity(
    context: Context,
    lifecycle: Lifecycle?,
    url: String,
    private val container: ViewGroup?,
    private val originView: AudioPlayer?,
    private val slowView: AudioPlayer?,
    private val umsReporter: UmsActionSink? = null
) : CustomAudioPlayerEntity(context, lifecycle, url, originView) {

    /**
     * Extra hook run on each control click before the caller's block; resetSpeed clears it.
     */
    private var clickCallback: ((AudioPlayer) -> Unit)? = null

    override fun setEnabled(enabled: Boolean) {
        originView?.setEnable(enabled)
        slowView?.setEnable(enabled)
    }

    override fun setOnScrubListener(listener: ScrubBar.ScrubListener) {
        // Only the currently bound view gets the listener, not both players.
        view?.setOnScrubListener(listener)
    }

    override fun dismissImpl(): Observable<Boolean> {
        // The Completable emits no items, so the Observable only completes, after both views are
        // disabled.
        return Completable.fromAction { disableAll() }.toObservable<Boolean>()
    }

    private fun disableAll() {
        setEnabled(false)
    }

    override fun enableObservable(): Observable<Boolean> {
        return Completable.fromAction { enableAll() }.toObservable<Boolean>()
    }

    private fun enableAll() {
        setEnabled(true)
    }

    override fun observeReady(): Observable<Boolean> {
        // mergeWith subscribes to the synchronous reset first, so speed is back to 1.0 before the
        // superclass stream runs.
        return Completable
            .fromAction { resetSpeed() }
            .toObservable<Boolean>()
            .mergeWith(super.observeReady())
    }

    private fun resetSpeed() {
        clickCallback = null
        restoreOriginSpeed()
    }

    fun collapseAll(): Completable {
        return Completable.fromEmitter { emitter: CompletableEmitter -> emitCollapseAll(emitter) }
    }

    fun collapseSlowView(): Completable {
        return Completable.fromEmitter { emitter: CompletableEmitter -> emitCollapseSlow(emitter) }
    }

    fun isSlowSpeed(): Boolean {
        // Exact float comparison; it matches because the slow click sets the same 0.7f literal.
        return player.playbackSpeed == 0.7f
    }

    fun restoreOriginSpeed() {
        player.setPlaybackSpeed(1.0f)
        setView(originView)
    }

    fun setClickCallback(callback: ((AudioPlayer) -> Unit)?) {
        clickCallback = callback
    }

    override fun setOnControlClickListener(block: (AudioPlayer) -> Unit) {
        // Switches the playback speed to the clicked view before passing the click on
        val wrapper: (AudioPlayer) -> Unit = { audioView ->
            when (audioView) {
                // A click from a view that is neither player skips the switch but still reaches
                // both callbacks.
                slowView -> {
                    // Stops the previously bound view before the speed change and rebinding.
                    view?.stop()
                    player.setPlaybackSpeed(0.7f)
                    setView(slowView)
                    umsReporter?.doUmsAction("play_slow_audio")
                }

                originView -> {
                    view?.stop()
                    player.setPlaybackSpeed(1.0f)
                    setView(originView)
                    umsReporter?.doUmsAction("play_origin")
                }
            }
            clickCallback?.invoke(audioView)
            block.invoke(audioView)
        }
        // Both views share one wrapper, so either click goes through the speed switch.
        originView?.setOnControlClickListener(wrapper)
        slowView?.setOnControlClickListener(wrapper)
    }

    private fun emitCollapseSlow(emitter: CompletableEmitter) {
        if (slowView == null) {
            emitter.onCompleted()
            return
        }
        // The container transition starts only after the slow view's out-animation completes.
        slowView?.animateOut(object : AudioPlayer.Callback2 {
            override fun onComplete() {
                if (container == null) {
                    emitter.onCompleted()
                    return
                }
                TransitionManager.beginDelayedTransition(
                    container!!,
                    AutoTransition().setDuration(260).addListener(
                        TransitionEndListener(emitter)
                    )
                )
            }
        })
    }

    private fun emitCollapseAll(emitter: CompletableEmitter) {
        if (container == null) {
            emitter.onCompleted()
            return
        }

        // Empty callbacks: completion depends only on the container transition's end.
        originView?.animateIn(object : AudioPlayer.Callback2 {})
        slowView?.animateIn(object : AudioPlayer.Callback2 {})

        TransitionManager.beginDelayedTransition(
            container!!,
            AutoTransition().setDuration(260).addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    // Detaching avoids completing the emitter again if this transition object ends
                    // another time.
                    transition.removeListener(this)
                    emitter.onCompleted()
                }
            })
        )
    }
}
