/*
 * Extends StopOnErrorPlayer with stop and audio-focus-failure notifications. stop() and
 * notifyStopped() notify every StopListener with false, and permanent focus loss notifies them
 * with true. Denied focus notifies every AudioFocusFailedListener. Both listener sets are
 * CopyOnWriteArraySets, so listeners may be added or removed during a notification, and adding one
 * twice has no effect.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import android.media.AudioManager
import com.liulishuo.lingoplayer.StopOnErrorPlayer
import java.util.concurrent.CopyOnWriteArraySet

class DarwinAudioPlayer(context: Context) : StopOnErrorPlayer(context) {
    interface StopListener {
        fun onStop(onAudioFocusLost: Boolean)
    }

    interface AudioFocusFailedListener {
        fun onAudioFocusFailed()
    }

    private val stopListeners: CopyOnWriteArraySet<StopListener> by lazy { CopyOnWriteArraySet<StopListener>() }

    private val requestAudioFocusFailedListeners: CopyOnWriteArraySet<AudioFocusFailedListener> by lazy { CopyOnWriteArraySet<AudioFocusFailedListener>() }

    private fun notifyStopListeners(byAudioFocusChanged: Boolean) {
        stopListeners.forEach {
            it.onStop(byAudioFocusChanged)
        }
    }

    /**
     * The player is stopped before the listeners hear of it.
     */
    override fun stop() {
        super.stop()
        notifyStopListeners(false)
    }

    @Suppress("UNUSED")
    fun addAudioFocusFailedListener(requestAudioFocusFailedListener: AudioFocusFailedListener) {
        requestAudioFocusFailedListeners.add(requestAudioFocusFailedListener)
    }

    @Suppress("UNUSED")
    fun addStopListener(stopListener: StopListener) {
        stopListeners.add(stopListener)
    }

    /**
     * Notifies stop listeners without stopping the player.
     */
    fun notifyStopped() {
        notifyStopListeners(false)
    }

    @Suppress("UNUSED")
    fun removeAudioFocusFailedListener(requestAudioFocusFailedListener: AudioFocusFailedListener) {
        requestAudioFocusFailedListeners.remove(requestAudioFocusFailedListener)
    }

    @Suppress("UNUSED")
    fun removeStopListener(stopListener: StopListener) {
        stopListeners.remove(stopListener)
    }

    /**
     * Permanent loss uses stopPlayer(false) rather than stop(), so listeners get only the single
     * true notification. Transient loss pauses without notifying anyone, gain resumes playback,
     * and any other focus change is ignored.
     */
    override fun handleAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                stopPlayer(false)
                notifyStopListeners(true)
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pausePlayer()
            AudioManager.AUDIOFOCUS_GAIN,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> play()
        }
    }

    override fun onAudioFocusDenied() {
        super.onAudioFocusDenied()
        requestAudioFocusFailedListeners.forEach {
            it.onAudioFocusFailed()
        }
    }
}
