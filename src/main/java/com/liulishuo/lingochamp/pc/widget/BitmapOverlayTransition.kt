/*
 * A view transition that snapshots each targeted visible view into a bitmap when start values are
 * captured, and records visibility and window position at both ends. In createAnimator it may draw
 * that snapshot as a drawable in a parent's overlay at the view's end position, rotating it to -20
 * degrees and fading it out, while the real view rises from 400dp below and fades in. The two
 * animators run together in one AnimatorSet. setDelay gives a view its own fade delay and makes it
 * a target, setSceneRoot picks the overlay host, and setBitmapEnabled(false) turns off the
 * snapshot layer.
 */
package com.liulishuo.lingochamp.pc.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionValues
import app.util2.intDpToPxFloat
import com.liulishuo.ui.widget.RotatableBitmapDrawable
import java.util.HashMap

/**
 * 转场，使用蒙版进行切场
 *
 */
class BitmapOverlayTransition : Transition() {

    /**
     * Keys into TransitionValues.values, shared by the capture methods, createAnimator and
     * isTransitionRequired.
     */
    companion object {
        private const val START_BITMAP = "start_bitmap"

        private const val VIEW_VISIBILITY = "view_visibility"

        private const val WINDOW_X = "window_x"

        private const val WINDOW_Y = "window_y"
    }

    /**
     * Parent whose overlay holds the snapshot; while null, createAnimator uses its own sceneRoot.
     */
    private var overlayRoot: ViewGroup? = null

    /**
     * Start delay per view for the fade-in only; a view missing from the map starts at once.
     */
    private val delayMap = HashMap<View, Long>()

    private var bitmapEnabled = true

    /**
     * Keeps the snapshot drawable in the overlay only while its animator runs, so drawables do not
     * pile up in the overlay after each run.
     */
    private class OverlayListener(
        private val group: ViewGroup,
        private val drawable: RotatableBitmapDrawable
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            group.overlay.add(drawable)
        }

        override fun onAnimationEnd(animation: Animator?) {
            group.overlay.remove(drawable)
        }
    }

    private class RotateProperty(clazz: Class<Float>) :
        Property<RotatableBitmapDrawable, Float>(clazz, "rotate") {

        override fun get(`object`: RotatableBitmapDrawable): Float = `object`.getRotation()

        override fun set(`object`: RotatableBitmapDrawable, value: Float) {
            // The pivot is half the bounds width and the full bounds height, so the snapshot
            // swings about the middle of its bottom edge.
            `object`.setRotation(value, `object`.bounds.width() / 2f, `object`.bounds.height().toFloat())
        }
    }

    private class AlphaProperty(clazz: Class<Int>) :
        Property<RotatableBitmapDrawable, Int>(clazz, "alpha") {

        override fun get(`object`: RotatableBitmapDrawable): Int = `object`.getAlphaValue()

        override fun set(`object`: RotatableBitmapDrawable, value: Int) {
            `object`.alpha = value
        }
    }

    private fun createFadeAnimator(target: View): Animator {
        val moveHolder = PropertyValuesHolder.ofFloat("translationY", intDpToPxFloat(400), 0f)
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        // Sets alpha to 0 at once, so the view stays hidden while a start delay holds back the
        // animator.
        target.alpha = 0f
        return ObjectAnimator.ofPropertyValuesHolder(target, moveHolder, alphaHolder).apply {
            interpolator = OvershootInterpolator(1.2f)
            duration = 300
        }
    }

    private fun createBitmapAnimator(sceneRoot: ViewGroup, start: TransitionValues, end: TransitionValues): Animator? {
        // Returns null when no snapshot exists, because the view was not visible at start or
        // drawing it failed.
        val bitmap = start.values[START_BITMAP] as? Bitmap ?: return null
        val target = RotatableBitmapDrawable(bitmap)
        // End values always hold the window position, since captureEndValues records it for every
        // view.
        val x = end.values[WINDOW_X] as Int
        val y = end.values[WINDOW_Y] as Int

        val rootLocation = intArrayOf(0, 0)
        sceneRoot.getLocationInWindow(rootLocation)

        // Turns window coordinates into overlay-host coordinates: a view at (100, 300) under a
        // host at (0, 80) gets bounds starting at (100, 220).
        val targetX = x - rootLocation[0]
        val targetY = y - rootLocation[1]

        target.setBounds(
            targetX,
            targetY,
            bitmap.width + targetX,
            bitmap.height + targetY
        )

        val rotateHolder = PropertyValuesHolder.ofFloat(RotateProperty(Float::class.java), 0f, -20f)
        val alphaHolder = PropertyValuesHolder.ofInt(AlphaProperty(Int::class.java), 255, 0)

        return ObjectAnimator.ofPropertyValuesHolder(target, rotateHolder, alphaHolder).apply {
            duration = 300
            addListener(OverlayListener(sceneRoot, target))
        }
    }

    fun setDelay(target: View, timeMs: Long): BitmapOverlayTransition {
        delayMap[target] = timeMs
        // Once any target is added, the transition acts only on targeted views; returns this so
        // calls can be chained.
        addTarget(target)
        return this
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        transitionValues.values[VIEW_VISIBILITY] = view.visibility

        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        transitionValues.values[WINDOW_X] = location[0]
        transitionValues.values[WINDOW_Y] = location[1]
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        transitionValues.values[VIEW_VISIBILITY] = view.visibility
        // Only visible views get a snapshot; the others store only their visibility.
        if (view.visibility != View.VISIBLE) {
            return
        }
        // runCatching drops errors, such as the exception createBitmap throws for a zero width or
        // height, so the view just gets no snapshot layer.
        runCatching {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            transitionValues.values[START_BITMAP] = bitmap
        }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one of the two scenes gets no animation.
        if (startValues == null || endValues == null) {
            return null
        }
        val bitmapAnim = if (bitmapEnabled) {
            createBitmapAnimator(overlayRoot ?: sceneRoot, startValues, endValues)
        } else {
            null
        }
        val target = endValues.view

        val fadeAnim = createFadeAnimator(target).apply {
            // Only the fade waits for the delay; the snapshot animator starts right away.
            startDelay = delayMap[target] ?: 0L
        }
        return AnimatorSet().apply {
            playTogether(listOf(bitmapAnim, fadeAnim))
        }
    }

    fun setSceneRoot(sceneRoot: ViewGroup) {
        overlayRoot = sceneRoot
        // Clears whatever an earlier run left in this overlay.
        sceneRoot.overlay.clear()
    }

    fun setBitmapEnabled(enabled: Boolean) {
        bitmapEnabled = enabled
    }

    override fun isTransitionRequired(startValues: TransitionValues?, endValues: TransitionValues?): Boolean {
        val startVisibility = startValues?.values?.get(VIEW_VISIBILITY)
        val endVisibility = endValues?.values?.get(VIEW_VISIBILITY)
        // False only when both ends record GONE; for example, GONE to VISIBLE or VISIBLE to
        // VISIBLE both return true.
        return (startVisibility != endVisibility) || (startVisibility != View.GONE)
    }
}
