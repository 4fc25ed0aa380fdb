/*
 * Rx helpers for audio playback: an error filter that turns player errors into completion, two
 * guards that stop a Completable from running again, and extensions that subscribe playback
 * through a PausableCompletableManager. subscribeToPlayback builds the Completable from the entity
 * and hands it to subscribeToPlaybackCompletable, which picks the error policy and sends
 * completion and errors to the optional callbacks.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import com.google.android.exoplayer2.ExoPlaybackException
import com.liulishuo.lingochamp.cccore.agent.PausableCompletableManager
import com.liulishuo.lingochamp.center.base.LoggingCompletableSubscriber
import common.Logger
import rx.Completable
import rx.Observable
import rx.Subscription

fun Completable.completeOnPlaybackError(): Completable {
    // The predicate logs every error, but only ExoPlaybackException becomes a completion; other
    // errors still reach the subscriber.
    return onErrorComplete {
        isPlaybackException(it)
    }
}

private fun isPlaybackException(e: Throwable): Boolean {
    Logger.error("DarwinAudioPlayer", e, "ignorePlaybackException")
    return e is ExoPlaybackException
}
/**
 * 第一次正常完成之后，后续订阅直接完成。
 */
fun Completable.runOnlyUntilCompleted(): Completable {
    // The flag belongs to the returned Completable and is read on each subscription inside
    // flatMapCompletable. It is set only on normal completion, so an error or unsubscribe lets the
    // next subscriber run the source again.
    var isCompleted = false
    return Observable.just(null).flatMapCompletable {
        if (!isCompleted) {
            this.doOnCompleted {
                isCompleted = true
            }
        } else {
            Completable.complete()
        }
    }.toCompletable()
}
/**
 * 只有第一次订阅会执行，后续订阅直接完成。
 */
fun Completable.runOnce(): Completable {
    // Set at subscription time, before the source finishes, so even a failed or cancelled first
    // run makes every later subscription complete at once.
    var isCompleted = false
    return Observable.just(null).flatMapCompletable {
        if (!isCompleted) {
            isCompleted = true
            this
        } else {
            Completable.complete()
        }
    }.toCompletable()
}

fun PausableCompletableManager.subscribeToPlayback(
    audioPlayerEntity: AudioPlayerEntity,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onSubscribe: ((Subscription) -> Unit)? = null,
    propagateErrors: Boolean = false
) {
    subscribeToPlaybackCompletable(
        audioPlayerEntity.playWithoutAutoStart(),
        audioPlayerEntity.pauseActivityHandler,
        onComplete,
        onError,
        onSubscribe,
        propagateErrors
    )
}

fun PausableCompletableManager.subscribeToPlaybackCompletable(
    playbackCompletable: Completable,
    pauseActivityHandler: ActionCallback,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onSubscribe: ((Subscription) -> Unit)?= null,
    propagateErrors: Boolean = false

) {
    // Unless propagateErrors is set, an ExoPlaybackException finishes as a completion, so
    // onComplete runs instead of onError.
    subscribeCompletable(
        if (propagateErrors) playbackCompletable else playbackCompletable.completeOnPlaybackError(),
        object : LoggingCompletableSubscriber() {
            override fun onSubscribe(subscription: Subscription) {
                super.onSubscribe(subscription)
                onSubscribe?.invoke(subscription)
            }

            override fun onCompleted() {
                super.onCompleted()
                onComplete?.invoke()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Losing audio focus calls the pause handler instead of onError; every other error
                // reaches onError.
                when (e) {
                    is PlaybackStopByLossAudioFoucsException -> {
                        pauseActivityHandler.execute()
                    }
                    is PlaybackStopException -> {
                        onError?.invoke(e)
                    }
                    else -> {
                        onError?.invoke(e)
                    }
                }
            }
        }
    )
}
