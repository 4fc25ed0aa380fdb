/*
 * Inflates the shared audio player layout into this FrameLayout and keeps references to its seek
 * bar, play button, and duration and progress labels, showing the play icon at start. Its only
 * lifecycle work is disposing the held subscription when the view is detached.
 */
package com.liulishuo.lingochamp.learn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.common2.AppIdResources
import res.DrawableIds
import res.LayoutIds
import app.common2.LearningLogger
import io.reactivex.disposables.Disposable

class PronunciationReportAudioPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var playButton: ImageView
    private lateinit var seekBar: SeekBar
    private lateinit var durationText: TextView
    private lateinit var progressText: TextView

    private var subscription: Disposable? = null

    init {
        bindViews()
    }

    /**
     * attachToRoot is true, so the layout's children become children of this view and findViewById
     * can reach them.
     */
    private fun bindViews() {
        LayoutInflater.from(context).inflate(LayoutIds.audio_player, this, true)
        seekBar = findViewById(AppIdResources.seekbar_audio)
        playButton = findViewById(AppIdResources.btn_audio_play)
        playButton.setImageResource(DrawableIds.ic_audio_play)
        durationText = findViewById(AppIdResources.tv_audio_duration)
        progressText = findViewById(AppIdResources.tv_audio_progress)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LearningLogger.logDebug(this, "onDetachedFromWindow")
        // When no subscription is held, the dispose call is skipped.
        subscription?.dispose()
    }

}
