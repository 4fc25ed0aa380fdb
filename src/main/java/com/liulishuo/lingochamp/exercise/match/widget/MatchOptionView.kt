/*
 * Yes/no answer bar for a match exercise: its two buttons report false or true to the registered
 * answer block, but only while the view is enabled. After inflation it waits one posted pass so
 * its height is known, then moves below its bottom edge and becomes visible, still disabled. The
 * select and deselect methods restyle the chosen and the other button with selected, unselected or
 * highlight backgrounds. resetAndRun restores the normal style, and hideWithAnimation moves the
 * bar with a spring before running its callback.
 */
package com.liulishuo.lingochamp.exercise.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import animation.PositionAnimator
import animation.SpringViews
import com.liulishuo.ui.utils.DrawUtils
import res.DrawableIds
import res.LayoutIds
import res.ResourceKeys
import res.ViewIds

class MatchOptionView @JvmOverloads constructor(context: Context,
												attrs: AttributeSet) : LinearLayout(context, attrs) {
	init {
		initViews()
	}

	private lateinit var noBtn: TextView
	private lateinit var yesBtn: TextView
	private var answerBlock: ((Boolean) -> Unit)? = null

	// places the view just below its own bottom edge, out of sight
	private fun moveBelowScreen() =
			run {
				// The offset equals height plus bottom margin; for example, 120 px tall with a 24
				// px margin gives 144 px. The cast requires the parent to supply
				// MarginLayoutParams.
				this.translationY = this.height.toFloat() + (getLayoutParams() as ViewGroup.MarginLayoutParams)
						.bottomMargin
			}

	private fun initViews() {
		LayoutInflater.from(context)
				.inflate(LayoutIds.view_match_option, this)
		noBtn = rootView.findViewById(ViewIds.tv_no)
		yesBtn = rootView.findViewById(ViewIds.tv_yes)
		// Taps are ignored while disabled, and nothing is reported until setOnAnswerBlock sets a
		// block.
		noBtn.setOnClickListener { _ -> if (isEnabled) answerBlock?.invoke(false) }
		yesBtn.setOnClickListener { _ -> if (isEnabled) answerBlock?.invoke(true) }
		visibility = View.INVISIBLE
		// Posted because height is 0 until the first layout. INVISIBLE keeps the bar from showing
		// at its resting position in the meantime.
		post { prepareForShow() }
	}

	private fun prepareForShow() {
		isEnabled = false
		moveBelowScreen()
		visibility = View.VISIBLE
	}

	private fun applyDefaultStyle() {
		yesBtn.setBackgroundResource(DrawableIds.bg_match_option_normal)
		noBtn.setBackgroundResource(DrawableIds.bg_match_option_normal)
		yesBtn.setTextColor(DrawUtils.getColor(ResourceKeys.option_text_normal))
		noBtn.setTextColor(DrawUtils.getColor(ResourceKeys.option_text_normal))
		yesBtn.alpha = 1f
		noBtn.alpha = 1f
	}

	private fun slideOut(runnable: Runnable) {
		val anim = PositionAnimator.create(SpringViews.springSystem)
		// Moves by the same height-plus-margin offset that moveBelowScreen uses. The callback is
		// handed to the spring as its rest action instead of being run here.
		anim.setDeltaX(this.height.toFloat() + (getLayoutParams() as ViewGroup.MarginLayoutParams)
				.bottomMargin).setViews(this).setSpringConfig(500,
															  45,
															  0.0).setRestAction(runnable).start()
	}

	fun resetAndRun(callback: Runnable) {
		applyDefaultStyle()
		callback.run()
	}

	fun hideWithAnimation(callback: Runnable) = slideOut(callback)

	fun selectWithAnimation(isYes: Boolean,
							callback: Runnable) {
		val selectedBtn = if (isYes) yesBtn else noBtn
		val deselectedBtn = if (isYes) noBtn else yesBtn
		selectedBtn.alpha = 1f
		selectedBtn.setBackgroundResource(DrawableIds.bg_match_option_selected)
		ViewCompat.setElevation(selectedBtn, 0f)
		selectedBtn.setTextColor(ContextCompat.getColor(context,
														ResourceKeys.option_text_selected))
		SpringViews.pulse(selectedBtn, SpringViews.springSystem)
		deselectedBtn.setBackgroundResource(DrawableIds.bg_match_option_unselected)
		deselectedBtn.setTextColor(ContextCompat.getColor(context, ResourceKeys.option_text_unselected))
		// The callback runs right away, not after the pulse finishes.
		callback.run()
	}

	fun selectWithoutAnimation(isYes: Boolean,
							   callback: Runnable) {
		val selectedBtn = if (isYes) yesBtn else noBtn
		val deselectedBtn = if (isYes) noBtn else yesBtn
		selectedBtn.alpha = 1f
		selectedBtn.setBackgroundResource(DrawableIds.bg_match_option_selected)
		selectedBtn.setTextColor(ContextCompat.getColor(context,
														ResourceKeys.option_text_selected))
		ViewCompat.setElevation(selectedBtn, 0f)
		deselectedBtn.setBackgroundResource(DrawableIds.bg_match_option_unselected)
		deselectedBtn.setTextColor(ContextCompat.getColor(context, ResourceKeys.option_text_unselected))
		callback.run()
	}

	fun deselectWithAnimation(isYes: Boolean,
							  callback: Runnable) {
		val selectedBtn = if (isYes) yesBtn else noBtn
		val deselectedBtn = if (isYes) noBtn else yesBtn
		deselectedBtn.setBackgroundResource(DrawableIds.bg_match_option_unselected)
		deselectedBtn.setTextColor(ContextCompat.getColor(context, ResourceKeys.option_text_unselected))
		// Unlike the select methods, this passes the callback to slideIn instead of running it
		// directly.
		SpringViews.slideIn(selectedBtn, SpringViews.springSystem, callback)
		selectedBtn.setBackgroundResource(DrawableIds.bg_match_option_highlight)
		selectedBtn.setTextColor(ContextCompat.getColor(context, ResourceKeys.option_text_selected))
	}

	fun setOnAnswerBlock(onAnswerBlock: (Boolean) -> Unit) {
		answerBlock = onAnswerBlock
	}
}
