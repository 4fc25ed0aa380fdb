/*
 * Wraps the audio player's play stream so a ripple shows over the right role view while audio
 * plays. Subscription and callbacks are pinned to the UI scheduler because showRipple and
 * stopRipple change view state; the ripple appears on subscribe and is stopped and hidden on
 * completion or on error.
 */
package com.liulishuo.lingochamp.exercise.rp.entity

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.exercise.base.entity.AudioPlayerEntity
import com.liulishuo.lingochamp.ui.widget.RecordRippleView
import rx.Completable
import app.scheduling.RxSchedulers

class RolePlayRippleAudioEntity(
    private val rippleView: RecordRippleView,
    private val rightRoleView: View,
    context: Context, lifecycle: Lifecycle
) : AudioPlayerEntity(context, lifecycle, "", null) {

    override fun play(autoStart: Boolean, includesControls: Boolean): Completable {
        return super.play(autoStart, includesControls)
            .subscribeOn(RxSchedulers.uiScheduler)
            .observeOn(RxSchedulers.uiScheduler)
            .doOnSubscribe {
                showRipple()
            }
            .doOnCompleted {
                stopRipple()
            }
            .doOnError {
                stopRipple()
            }
    }

    private fun showRipple() {
        rippleView.visibility = View.VISIBLE
        rippleView.showOn(rightRoleView)
    }

    private fun stopRipple() {
        rippleView.stop()
        rippleView.visibility = View.GONE
    }
}
