/*
 * Controls a submit view. show springs it up into place from one measured height below, dismiss
 * springs it back down and hides it, and the setters forward click, enabled, text and background
 * changes. Both animations are deferred, so visibility is read at subscription time.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import animation.PositionAnimator
import animation.SpringViews
import app.core.contract.OptionController
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import rx.Completable
import rx.Observable
import com.facebook.rebound.SpringSystem

class SubmitButtonController(
        private val textView: View,
        private val springSystem: SpringSystem = SpringViews.getSpringSystem(),
        private val text: String? = null
) : OptionController {

    override fun dismiss(): Observable<Boolean> =
            Completable.defer {
                // A view that is not visible completes at once without animating.
                if (textView.visibility == View.VISIBLE) {
                    Completable.fromEmitter { emitter ->
                        // already moved out of sight
                        if (textView.translationY == textView.measuredHeight.toFloat()) {
                            emitter.onCompleted()
                            return@fromEmitter
                        }

                        // Uses a negative delta of one measured height, the reverse of show; the
                        // view stays VISIBLE until the end action sets it INVISIBLE.
                        PositionAnimator.create(springSystem)
                                .setNegativeDeltaX(textView.measuredHeight.toFloat())
                                .setViews(textView)
                                .setSpringConfig(500, 45, 0.0)
                                .setEndAction {
                                    textView.visibility = View.INVISIBLE
                                    emitter.onCompleted()
                                }
                                .start()
                    }
                } else {
                    Completable.complete()
                }
            }.toObservable()

    fun setClickListener(block: View.OnClickListener) = textView.setOnClickListener { block.onClick(it) }
    fun setEnabled(enabled: Boolean) {
        textView.isEnabled = enabled
    }

    fun setTextAndColor(@StringRes textRes: Int, @ColorInt color: Int) {
        // A BottomSubmitView gets both text and colour, any other TextView gets only the text, and
        // views of other types are left unchanged.
        when (textView) {
            is BottomSubmitView -> textView.setTextWithColor(textRes, color)
            is TextView -> textView.setText(textRes)
        }
    }

    fun setBackgroundForContent(@DrawableRes drawableRes: Int) {
        if (textView is BottomSubmitView) {
            textView.setBackgroundForContent(drawableRes)
        }
    }

    override fun show(): Observable<Boolean> =
            Completable.defer {
                // A non-null text requires the view to be a BottomSubmitView because of the cast,
                // and it is applied on every subscription, even when the view is already visible.
                text?.let { (textView as BottomSubmitView).setText(it) }
                if (textView.visibility == View.VISIBLE) {
                    Completable.complete()
                } else {
                    Completable.fromEmitter { emitter ->
                        textView.alpha = 0f
                        textView.visibility = View.VISIBLE
                        // Positioning waits for post so that measuredHeight has been measured
                        // after the view turns visible; only then is the view placed one height
                        // down, made opaque and sprung upward.
                        textView.post {
                            textView.translationY = textView.measuredHeight.toFloat()
                            textView.alpha = 1f
                            PositionAnimator.create(springSystem)
                                    .setDeltaX(textView.measuredHeight.toFloat())
                                    .setViews(textView)
                                    .setSpringConfig(500, 45, 0.0)
                                    .setEndAction {
                                        emitter.onCompleted()
                                    }
                                    .start()
                        }
                    }
                }
            }.toObservable()
}
