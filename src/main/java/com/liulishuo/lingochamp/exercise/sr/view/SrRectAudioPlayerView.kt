/*
 * Open subclass of RectAudioPlayer that adds no behavior; @JvmOverloads exposes its constructor to
 * Java.
 */
package com.liulishuo.lingochamp.exercise.sr.view

import android.content.Context
import android.util.AttributeSet
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.RectAudioPlayer

open class SrRectAudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RectAudioPlayer(context, attrs)
