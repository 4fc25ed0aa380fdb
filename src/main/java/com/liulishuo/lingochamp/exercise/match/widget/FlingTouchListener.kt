/*
 * Moves a view by touch and reports the gesture through a FlingCallback. On down it records the
 * view's starting x and the widths of the view and its parent. On move it moves the view with the
 * finger, tilts it in proportion to the offset and reports a signed drag fraction. On up it
 * chooses between a click, a spring back to the start, or a fling off screen to one side. The
 * fields set on down are read by every later step, so a down event must come before any move or
 * up.
 */
package com.liulishuo.lingochamp.exercise.match.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import kotlin.math.abs

class FlingTouchListener : View.OnTouchListener {
    interface FlingCallback {
        fun onDrag(fraction: Float)
        fun onSwipeRight()
        fun onSwipeLeft()
        fun onClick()
    }

    private var downX: Float = 0f

    /**
     * Set on each ACTION_DOWN and used as the right-hand fling target, so a fling to the right
     * ends at one and a half parent widths.
     */
    private var parentWidth: Int = 0
    private var viewWidth: Int = 0
    private var originX: Float = 0f
    private var callback: FlingCallback? = null
    fun setFlingCallback(callback: FlingCallback?) { this.callback = callback }

    /**
     * Angle in degrees, used as the tilt at a half-width offset; offsets to the left give negative
     * angles.
     */
    private var maxRotation: Float = 15.0f

    // Rotation grows with the horizontal offset, reaching maxRotation at half the view's width
    private fun computeRotation(delta: Float): Float {
        // With viewWidth 400, a delta of 100 gives 2*15*100/400 = 7.5 degrees, and a delta of -200
        // gives -15.
        return 2 * maxRotation * delta / viewWidth
    }

    /**
     * Flies the view to targetX while tilting it for that offset, then runs endAction through
     * EndActionListener once the animation ends.
     */
    private fun animateTo(view: View, targetX: Float, endAction: Runnable) {
        view.animate()
            .setDuration(100L)
            .setInterpolator(AccelerateInterpolator(1.5f))
            .x(targetX)
            .rotation(computeRotation(targetX - originX))
            .setListener(EndActionListener(endAction))
    }


    private fun handleRelease(view: View, event: MotionEvent) {
        val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
        // The offset is measured from the view's current x, not from the finger, so the thresholds
        // apply to where the drag left the view.
        if (abs(view.x - originX) <= touchSlop) {
            view.performClick()
            callback?.onClick()
        } else if (abs(view.x - originX) <= viewWidth / 2) {
            returnToOrigin(view)
        } else {
            if (view.x >= originX) {
                // The swipe callbacks fire only when the fling animation ends, not when the finger
                // lifts.
                animateTo(view, parentWidth * 1.5f) {
                    callback?.onSwipeRight()
                }
            } else {
                animateTo(view, -viewWidth * 1.5f) {
                    callback?.onSwipeLeft()
                }
            }
        }
    }

    private fun dragView(view: View, event: MotionEvent) {
        // Subtracting the down offset keeps the touch point at the same place within the view
        // while it is dragged.
        view.x = event.rawX - downX
        view.rotation = computeRotation(view.x - originX)

        // The fraction is not clamped: with viewWidth 400 an offset of -100 gives -0.5, and an
        // offset of 300 gives 1.5.
        val deltaFraction = (view.x - originX) / (viewWidth / 2)
        callback?.onDrag(deltaFraction)
    }

    private fun onTouchDown(view: View, event: MotionEvent): Boolean {
        originX = view.x
        view.y
        downX = event.x
        // The cast throws unless the view's parent is a ViewGroup, so the view must be attached
        // when a gesture starts.
        parentWidth = (view.parent as ViewGroup).width
        viewWidth = view.width
        // Returning true takes the gesture, so the later move and up events for it come to this
        // listener.
        return true
    }

    private fun onTouchMove(view: View, event: MotionEvent): Boolean {
        dragView(view, event)
        return true
    }

    private fun onTouchUp(view: View, event: MotionEvent): Boolean {
        handleRelease(view, event)
        return true
    }

    private fun returnToOrigin(view: View): Unit {
        view.animate()
            .setDuration(200L)
            .setInterpolator(OvershootInterpolator(1.5f))
            .x(originX)
            .setListener(null)
            .rotation(0.0f)
        // Resets the caller's drag state at the moment the spring-back starts.
        callback?.onDrag(0.0f)
    }


    /**
     * Adapts a Runnable so that it runs when an animation ends.
     */
    internal class EndActionListener(private val action: Runnable) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            action.run()
        }
    }

    /**
     * Sets the same callback field as setFlingCallback, but takes only a non-null value.
     */
    fun setFlingListener(flingListener: FlingCallback) {
        callback = flingListener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only down, move, up and cancel are handled. A cancel returns the view to its origin.
        // Any other action returns false.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(v, event)
            MotionEvent.ACTION_MOVE -> onTouchMove(v, event)
            MotionEvent.ACTION_UP -> onTouchUp(v, event)
            MotionEvent.ACTION_CANCEL -> {
                returnToOrigin(v)
                true
            }
            else -> false
        }
    }
}
