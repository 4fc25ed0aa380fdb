/*
 * Round avatar button with a mask and an audio-state icon on top. The avatar is loaded into the
 * background image, a fixed mask drawable sits over it, and the foreground shows an idle or
 * playing icon. startAudioAnimation and stopAudioAnimation both pass through resetIcon, so a
 * running frame animation is stopped before its drawable is replaced.
 */
package com.liulishuo.lingochamp.videocourse.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.liulishuo.lingochamp.videocourse.DialogIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.ui.widget.RoundImageView

import app.appcontext.AppContext
import image.loader.ImageLoaderHelper

class VCScoreAudioPlayerButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val backgroundImage: RoundImageView
    private val maskImage: RoundImageView
    private val foregroundImage: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(VideoCourseLayouts.view_vc_score_audio_player_button, this, true)
        backgroundImage = findViewById(ViewIds.riv_vc_background)
        maskImage = findViewById(ViewIds.riv_vc_mask)
        foregroundImage = findViewById(ViewIds.riv_vc_foreground)
        // Mask is set once at inflation; only the background and foreground change later.
        maskImage.setImageDrawable(
            ContextCompat.getDrawable(
                AppContext.getContext(),
                DialogIds.vc_avatar_mask
            )
        )
    }

    private fun resetIcon() {
        // A running frame animation is stopped before it is swapped out for the idle icon.
        if (foregroundImage.drawable is AnimationDrawable) {
            (foregroundImage.drawable as AnimationDrawable).stop()
        }
        foregroundImage.setImageResource(DialogIds.vc_audio_idle)
    }

    fun startAudioAnimation() {
        resetIcon()
        foregroundImage.visibility = View.VISIBLE
        foregroundImage.setImageResource(DialogIds.vc_audio_playing)
        // Starts only when the playing resource is an AnimationDrawable; a static drawable is just
        // shown.
        if (foregroundImage.drawable is AnimationDrawable) {
            (foregroundImage.drawable as AnimationDrawable).start()
        }
    }

    fun stopAudioAnimation() {
        resetIcon()
    }

    fun setUserAvatar(avatar: String?) {
        ImageLoaderHelper.load(backgroundImage, avatar)
    }
}
