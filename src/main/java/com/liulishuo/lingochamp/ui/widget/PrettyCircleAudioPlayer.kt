/*
 * Shows a circular audio image in one of two sizes. On startAnimation it swaps in a looping
 * four-frame animation built from that size's images. setSize resizes the view through its layout
 * params and resets the still image. updateImageResource and buildAnimationFrames both pick
 * drawables by the current size, so the size must be set before starting for the matching frames
 * to play.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.center.R
import app.density.DensityUtils

open class PrettyCircleAudioPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    /**
     * For SIZE_48, dp gives both sides of a square; SIZE_160 is laid out as 160 by 110 instead.
     */
    enum class Size(val dp: Int) {
        SIZE_160(160),
        SIZE_48(48)
    }

    private var size = Size.SIZE_48

    /**
     * This open method is called during construction, so an override runs before its subclass's
     * own initializers.
     */
    init {
        updateImageResource()
    }

    /**
     * A new AnimationDrawable is built on every call, so each start begins from the first frame.
     */
    fun startAnimation() {
        buildAnimationFrames()
        (drawable as? AnimationDrawable)?.start()
    }

    /**
     * Setting the still image replaces any animated drawable, so the animation is no longer shown.
     */
    open fun updateImageResource() {
        if (size == Size.SIZE_48) {
            setImageResource(R.drawable.pretty_circle_48_1)
        } else if (size == Size.SIZE_160) {
            setImageResource(R.drawable.pretty_circle_160_1)
        }
    }

    /**
     * This writes into the existing layoutParams, so the view must already have them, for example
     * by having been added to a parent.
     */
    fun setSize(size: Size) {
        this.size = size
        if (size == Size.SIZE_160) {
            layoutParams.width = DensityUtils.dpToPx(context, 160f)
            layoutParams.height = DensityUtils.dpToPx(context, 110f)
        } else {
            val sizePx = DensityUtils.dpToPx(context, size.dp.toFloat())
            layoutParams.width = sizePx
            layoutParams.height = sizePx
        }
        updateImageResource()
        requestLayout()
    }

    /**
     * Reads isEnabled only at call time; nothing here calls it when the enabled state changes.
     */
    open fun updateEnabledAlpha() {
        alpha = if (isEnabled) 1f else 0.2f
    }

    /**
     * Frames 1, 2, 3 and then 1 again, each shown for 280 ms and looping, so a cycle lasts 1120 ms
     * and ends on the still image's frame. A resource that fails to load is skipped.
     */
    open fun buildAnimationFrames() {
        if (size == Size.SIZE_48) {
            AnimationDrawable().apply {
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_48_1)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_48_2)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_48_3)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_48_1)?.let { addFrame(it, 280) }
                isOneShot = false
                setImageDrawable(this)
            }
        } else if (size == Size.SIZE_160) {
            AnimationDrawable().apply {
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_160_1)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_160_2)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_160_3)?.let { addFrame(it, 280) }
                ContextCompat.getDrawable(context, R.drawable.pretty_circle_160_1)?.let { addFrame(it, 280) }
                isOneShot = false
                setImageDrawable(this)
            }
        }

    }

}
