/*
 * Shows either a rotating progress view or a retry prompt made of text and icon, and can fade the
 * whole overlay in or out. showLoading and showRetry swap which children are visible.
 * setVisibleAnimate stores the target in realVisibility, fades alpha over 500 ms, and the listener
 * applies that target at the end. Taps on the retry text are throttled and forwarded to
 * onRetryClickListener.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.appcontext.AppContext
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import app.util2.setThrottledClickListener

class VideoLoadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val progressView: View

    private val retryTextView: TextView

    private val retryIcon: ImageView

    /**
     * Only the retry text has a click listener, so tapping the icon does nothing.
     */
    var onRetryClickListener: (() -> Unit)? = null

    /**
     * Loaded once and reused by every showLoading call.
     */
    private val rotateAnimation: Animation

    private var animator: ViewPropertyAnimator? = null
    /**
     * Holds the target of the latest fade. The end callback reads it, so if calls overlap, the
     * newest target wins.
     */
    var realVisibility: Int = visibility

    init {
        LayoutInflater.from(context).inflate(VideoCourseLayouts.loadView, this)

        progressView = findViewById(ViewIds.progressBar)
        retryTextView = findViewById(ViewIds.textRetry)
        retryIcon = findViewById(ViewIds.imageRetry)
        retryTextView.setThrottledClickListener {
            onRetryClickListener?.invoke()
        }
        rotateAnimation = AnimationUtils.loadAnimation(
            AppContext.getContext(),
            R.anim.anim_rotation
        )
    }

    fun showRetry() {
        progressView.clearAnimation()
        // INVISIBLE keeps the children's space, so switching modes does not shift the layout.
        progressView.visibility = View.INVISIBLE
        retryTextView.visibility = View.VISIBLE
        retryIcon.visibility = View.VISIBLE
    }

    fun showLoading() {
        progressView.startAnimation(rotateAnimation)
        progressView.visibility = View.VISIBLE
        retryTextView.visibility = View.INVISIBLE
        retryIcon.visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running fade once the view leaves the window.
        animator?.cancel()
    }

    fun setVisibleAnimate(visibilityTo: Int) {
        // Stops the spinner rotation.
        progressView.clearAnimation()
        realVisibility = visibilityTo
        animator = animate().apply {
            // VISIBLE fades to alpha 1; INVISIBLE, GONE or any other value fades to 0.
            alpha(if (visibilityTo == View.VISIBLE) 1f else 0f)
            duration = 500
            setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // For example, setVisibleAnimate(View.GONE) fades from 1 to 0 over 500 ms, and
                // only then sets GONE.
                override fun onAnimationEnd(animation: Animator?) {
                    visibility = realVisibility
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // A fade-in must start visible to be seen; a fade-out stays visible until the
                    // end callback.
                    if (realVisibility == View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }

            })
        }
        animator?.start()
    }
}
