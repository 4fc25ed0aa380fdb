/*
 * Lets a subclass supply its own dismiss animation and an extra readiness animation on top of
 * AudioPlayerEntity. dismiss always goes through dismissImpl. observeReady merges show with
 * enableObservable, so both run at once and the stream completes after both finish.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import rx.Observable

/**
 * An [AudioPlayerEntity] that user can customize its animation by implement [enableObservable]
 */
open class CustomAudioPlayerEntity(context: Context,
                                   lifecycle: Lifecycle?,
                                   url: String,
                                   view: AudioPlayer?)
    : AudioPlayerEntity(context, lifecycle, url, view) {

    override fun dismiss(): Observable<Boolean> {
        return dismissImpl()
    }

    /**
     * A subclass must override this, or calling dismiss throws at once.
     */
    open fun dismissImpl(): Observable<Boolean> {
        throw NullPointerException()
    }

    /**
     * Lets a dismissImpl override reuse the inherited dismiss animation.
     */
    fun dismissBase(): Observable<Boolean> = super.dismiss()

    override fun observeReady(): Observable<Boolean> {
        return show().mergeWith(enableObservable())
    }

    /**
     * A subclass must override this, or observeReady throws while building its stream.
     */
    open fun enableObservable(): Observable<Boolean> {
        throw NullPointerException()
    }
}
