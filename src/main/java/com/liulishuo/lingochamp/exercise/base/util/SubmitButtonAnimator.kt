/*
 * Gives visual feedback for a selection exercise. It slides the submit view in and out and sets
 * the text views' backgrounds with spring scale or shake animations and a particle burst. It can
 * also scroll a HandleTouchScrollView so the chosen text views come into view and then run a
 * callback, with touch turned off during the scroll.
 */
package com.liulishuo.lingochamp.exercise.base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import animation.HorizontalShiftAnimator
import animation.ScaleAnimator
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout
import com.liulishuo.lingochamp.exercise.locating.widget.HandleTouchScrollView
import com.plattysoft.leonids.ParticleSystem
import res.DrawableIds
import res.ResourceKeys
import app.anim.ParticleInterpolator
import utils.ViewUtils
import com.liulishuo.ui.utils.ScreenUtils

class SubmitButtonAnimator(private val submitView: View) {

    private val context = submitView.context

    /**
     * The pixel paddings are computed once from the context and used by applyTextStyle.
     */
    private val horizontalPadding = ScreenUtils.dpToPx(context, 2f)

    private val verticalPadding = ScreenUtils.dpToPx(context, 3f)

    private fun emitParticles(view: View) {
        // Leonids ParticleSystem with at most 80 particles living 1000 ms each; oneShot fires 11
        // of them from the view.
        ParticleSystem(ViewUtils.getActivity(view), 80, DrawableIds.PARTICLE, 1000)
            .setSpeedRange(0.06f, 0.1f)
            .setScaleRange(0.5f, 1f)
            .addModifier(ParticleInterpolator(100, 0, 500, 800, DecelerateInterpolator()))
            .setRotationSpeedRange(0, 180)
            .oneShot(view, 11, DecelerateInterpolator())
    }

    // Adds the offsets of view and its parents to point, up to and including the child of group.
    private fun accumulateOffset(
        group: ViewGroup,
        parent: ViewParent,
        view: View,
        point: Point
    ) {
        // The cast throws if the chain reaches a parent that is not a ViewGroup before finding
        // group, so view must lie inside group. For example, a view at top 40 in a layout at top
        // 200 inside the scroll view gives y = 240.
        val vg = parent as ViewGroup
        point.x += view.left
        point.y += view.top
        if (vg == group) {
            return
        }
        accumulateOffset(group, vg.parent, vg, point)
    }

    private fun isViewVisibleInScroll(scrollView: ScrollView, view: View): Boolean {
        // True when any part of the view is visible on screen.
        return view.getLocalVisibleRect(Rect().apply {
            scrollView.getHitRect(this)
        })
    }

    fun hideSubmitView() {
        submitView.isEnabled = false
        // The view is disabled first so it can't be tapped while it slides down by its own height.
        ViewCompat.animate(submitView).translationY(submitView.height.toFloat()).start()
    }

    fun showSubmitView() {
        submitView.isEnabled = true
        ViewCompat.animate(submitView).translationY(0f).start()
    }

    fun scrollToTextViewsOrRun(
        scrollView: HandleTouchScrollView,
        textViews: List<SelectionFlowLayout.SelectionTextView>,
        runnable: Runnable
    ) {
        // An empty list passes all and runs at once, so the branch below never indexes an empty
        // list.
        if (textViews.all { isViewVisibleInScroll(scrollView, it) }) {
            runnable.run()
        } else {
            val point = Point()
            // Uses the middle view: with 5 views index 2, with 4 views also index 2.
            val textView = textViews[textViews.size / 2]
            accumulateOffset(scrollView, textView.parent, textView, point)
            ObjectAnimator.ofInt(
                scrollView,
                "scrollY",
                point.y - scrollView.height / 2
            ).apply {
                addListener(ScrollTouchableListener(scrollView, runnable))
                interpolator = AccelerateDecelerateInterpolator()
                duration = 500
                start()
            }
        }
    }

    fun applyPlainStyle(textView: TextView) {
        textView.setBackgroundResource(ResourceKeys.PLAIN_BG)
    }

    fun applyCorrectStyle(textView: TextView) {
        textView.setBackgroundResource(DrawableIds.SELECTED_BG)
        // Springs from 0.68 scale up to full size, giving a pop along with the particles.
        ScaleAnimator.create(SpringViews.springSystem)
            .setViews(textView)
            .setCurrentValue(0.68F)
            .setSpringConfig(500, 20, 0.toDouble())
            .animateTo(1.toDouble())
        emitParticles(textView)
    }

    fun applyHighlightStyle(textView: TextView) {
        textView.setBackgroundResource(DrawableIds.SELECTED_BG)
    }

    fun applyWrongStyle(textView: TextView) {
        textView.setBackgroundResource(DrawableIds.WRONG_BG)
        HorizontalShiftAnimator.create(SpringViews.springSystem)
            .setViews(textView)
            .setSpringConfig(950, 5, 0.toDouble())
            .start()
    }

    fun applyTextStyle(textView: TextView) {
        textView.apply {
            textSize = 18f
            setTextColor(ContextCompat.getColor(this@SubmitButtonAnimator.context, ResourceKeys.TEXT_COLOR))
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The plain background is set last, so a fresh text view starts unhighlighted.
            applyPlainStyle(textView)
        }
    }

    fun applyHintStyle(textView: TextView) {
        textView.setBackgroundResource(DrawableIds.HINT_BG)
        // Starts the hint spring from 0.9 scale.
        ScaleAnimator.create(SpringViews.springSystem)
            .setViews(textView)
            .setSpringConfig(500, 20, 0.toDouble())
            .setCurrentValue(0.9F)
            .start()
    }

    /**
     * Locks touch on the scroll view while the scroll runs and runs the callback afterwards.
     */
    class ScrollTouchableListener(
        private val scrollView: HandleTouchScrollView,
        private val runnable: Runnable
    ) : AnimatorListenerAdapter() {
        /**
         * Android also calls this after a cancel, so touch comes back and the runnable still runs
         * when the scroll is interrupted.
         */
        override fun onAnimationEnd(animation: Animator) {
            scrollView.setTouchable(true)
            runnable.run()
        }

        override fun onAnimationStart(animation: Animator) {
            scrollView.setTouchable(false)
        }
    }
}
