/*
 * Gives recording code a Completable to chain after a sound cue. Each subscription completes at
 * once through notifyCompleted, so work chained with andThen starts right away.
 */
package com.liulishuo.lingochamp.exercise.present

import android.content.Context
import android.view.View
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import rx.Completable
import rx.CompletableSubscriber

class RecordSoundHelper(
    context: Context,
    recordView: View,
    soundEffectManager: SoundEffectManager
) {

    /**
     * 返回立即完成的Completable，不播放声音
     */
    fun completeAfterSound(sound: Int): Completable {
        // Completable.create is lazy: nothing runs until subscription, and each subscriber is
        // completed separately.
        return Completable.create {
            notifyCompleted(it)
        }
    }

    private fun notifyCompleted(subscriber: CompletableSubscriber) {
        subscriber.onCompleted()
    }

    companion object
}
