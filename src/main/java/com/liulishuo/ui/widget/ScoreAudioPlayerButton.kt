/*
 * Shows a play control over a user's avatar whose look follows a score. setScore or setupViews
 * maps the score to a Status through computeStatus, then updateViews shows the icon over a dimmed
 * avatar, or hides it for NO_AUDIO. startPlaying swaps in a frame animation, and resetForeground
 * stops it and restores the idle icon.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import androidx.transition.TransitionManager
import app.res.ColorRes2
import res.DrawableIds
import com.liulishuo.ui.utils.DrawUtils
import image.loader.ImageLoaderHelper

class ScoreAudioPlayerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerButton(context, attrs, defStyleAttr) {
    companion object {}

    enum class Status {
        NO_AUDIO, LOW_SCORE_AUDIO, NORMAL_SCORE_AUDIO, HIGH_SCORE_AUDIO, PLAYING_AUDIO
    }

    /**
     * -1 falls outside every range in computeStatus, so it means no score and yields NO_AUDIO.
     */
    private var score: Int = -1
    private var status = Status.NO_AUDIO

    init {
        mForegroundView.setColorFilter(DrawUtils.getColor(ColorRes2.playerIconTint))
        mForegroundView.setImageResource(DrawableIds.playerIdle)
        mBackgroundView.foregroundDrawable = resources.getDrawable(DrawableIds.avatarOverlay)
    }

    /**
     * Stops any running animation started by startPlaying before its drawable is replaced by the
     * idle icon.
     */
    private fun resetForeground() {
        (mForegroundView.drawable as? AnimationDrawable)?.stop()
        mForegroundView.setImageResource(DrawableIds.playerIdle)
    }

    private fun updateViews() {
        TransitionManager.beginDelayedTransition(this)
        // Only NO_AUDIO is told apart here; low, normal, high and playing states all show the icon
        // over an avatar at 0.2 alpha.
        if (status == Status.NO_AUDIO) {
            mForegroundView.visibility = View.INVISIBLE
            mBackgroundView.animate().alpha(1f).start()
        } else {
            mForegroundView.visibility = View.VISIBLE
            mBackgroundView.animate().alpha(0.2f).start()
        }
    }

    private fun computeStatus() {
        // Bounds are inclusive: 59 is low, 60 normal and 80 high, while a score below 0 or above
        // 100, such as 101, gives NO_AUDIO and hides the icon.
        status = when (score) {
            in 0..59 -> Status.LOW_SCORE_AUDIO
            in 60..79 -> Status.NORMAL_SCORE_AUDIO
            in 80..100 -> Status.HIGH_SCORE_AUDIO
            else -> Status.NO_AUDIO
        }
    }

    override fun setupViews() {
        resetForeground()
        computeStatus()
        updateViews()
    }

    fun reset() {
        resetForeground()
        status = Status.NO_AUDIO
        score = -1
        updateViews()
    }

    fun startPlaying() {
        resetForeground()
        // Visibility is set directly and updateViews is not called, so no transition runs and the
        // avatar keeps its current alpha.
        status = Status.PLAYING_AUDIO
        mForegroundView.visibility = View.VISIBLE
        mForegroundView.setImageResource(DrawableIds.playingAnimation)
        (mForegroundView.drawable as? AnimationDrawable)?.start()
    }

    fun setScore(score: Int) {
        this.score = score
        computeStatus()
        updateViews()
    }

    fun setUserAvatar(url: String?) {
        ImageLoaderHelper.load(mBackgroundView, url)
    }
}
