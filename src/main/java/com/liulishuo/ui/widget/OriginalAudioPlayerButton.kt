/*
 * A PlayerButton that shows only its foreground image, which swaps between a still icon and a
 * frame animation. setupViews shows the still icon and startPlaying shows the animation. Each of
 * them first stops any running animation, and detaching from the window stops it too.
 * contentDescription follows the current state.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import res.DrawableIds

class OriginalAudioPlayerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerButton(context, attrs, defStyleAttr) {

    private fun stopAnimation() {
        // Only an AnimationDrawable is stopped; any other drawable is left alone.
        if (mForegroundView.drawable is AnimationDrawable) {
            (mForegroundView.drawable as AnimationDrawable).stop()
        }
    }

    init {
        mBackgroundView.visibility = View.GONE
    }

    override fun setupViews() {
        stopAnimation()
        mForegroundView.setImageResource(DrawableIds.ic_original_audio)
        contentDescription = "not playing"
    }

    fun startPlaying() {
        stopAnimation()
        mForegroundView.setImageResource(DrawableIds.anim_original_audio_playing)
        // setImageResource installs a new drawable, so start is called on the drawable that was
        // just set.
        if (mForegroundView.drawable is AnimationDrawable) {
            (mForegroundView.drawable as AnimationDrawable).start()
        }
        contentDescription = "playing"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
