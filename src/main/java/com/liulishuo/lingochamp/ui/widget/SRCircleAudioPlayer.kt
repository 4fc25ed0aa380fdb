/*
 * Shows a tinted circular audio image and, on startAnimation, a looping four-frame animation in
 * which every frame is tinted with the same colour. showDefaultImage sets and tints the still
 * image, while buildAnimationFrames gets tinted copies through getTintedDrawable.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.center.R
import app.util2.DrawableUtils

open class SRCircleAudioPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    init {
        showDefaultImage()
    }

    /**
     * Needs a current drawable; in this class it is called only right after setImageResource.
     */
    open fun applyTint() {
        DrawableCompat.wrap(drawable).apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, R.color.sr_circle_tint))
        }
    }

    fun startAnimation() {
        buildAnimationFrames()
        (drawable as? AnimationDrawable)?.start()
    }

    open fun showDefaultImage() {
        setImageResource(R.drawable.sr_circle_1)
        applyTint()
    }

    open fun getTintedDrawable(@DrawableRes id: Int): Drawable? {
        return DrawableUtils.getDrawableWithColorRes(context, id, R.color.sr_circle_tint)
    }

    open fun updateEnabledAlpha() {
        alpha = if (isEnabled) 1f else 0.2f
    }

    /**
     * Frames 1, 2, 3 and then 1 again, each shown for 280 ms, giving a 1120 ms loop; frames that
     * fail to load are skipped.
     */
    open fun buildAnimationFrames() {
        AnimationDrawable().apply {
            getTintedDrawable(R.drawable.sr_circle_1)?.let { addFrame(it, 280) }
            getTintedDrawable(R.drawable.sr_circle_2)?.let { addFrame(it, 280) }
            getTintedDrawable(R.drawable.sr_circle_3)?.let { addFrame(it, 280) }
            getTintedDrawable(R.drawable.sr_circle_1)?.let { addFrame(it, 280) }
            isOneShot = false
            setImageDrawable(this)
        }
    }

}
