/*
 * Wraps a LingoVideoPlayer in a VideoCourseLingoVideoPlayer and shows it in an inflated
 * LingoVideoView, acting as a PlayerLifecycleHost. The player is built during construction, so a
 * ready callback is answered at once when it is assigned, with no waiting. A lifecycle handed to
 * this view goes to the player's bindLifecycle.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.widget.youtube.PlayerLifecycleHost.ReadyCallback
import com.liulishuo.lingoplayer.LingoVideoPlayer
import com.liulishuo.lingoplayer.view.LingoVideoView

class VideoCourseLingoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    PlayerLifecycleHost {

  override var videoCoursePlayer : VideoCoursePlayer? = null

  override var readyCallback : ReadyCallback? = null
    set(value) {
      field = value
      // videoCoursePlayer is set in init, so the new callback hears onReady right here, inside the
      // setter; assigning null notifies nobody.
      readyCallback?.onReady(this.videoCoursePlayer!!)
    }

  init {
    LayoutInflater.from(context).inflate(VideoCourseLayouts.lingoVideoView, this)
    val screen = LingoVideoPlayer(context)
    // The wrapper and the on-screen view below share this one player, so calls through
    // videoCoursePlayer act on what is shown.
    videoCoursePlayer = VideoCourseLingoVideoPlayer(screen)
    findViewById<LingoVideoView>(ViewIds.lingoVideoView).apply {
      setPlayer(screen)
      // With the largest Int as the show timeout, the controller's hide delay is never reached in
      // practice.
      controllerShowTimeoutMs = Int.MAX_VALUE
      // Captions become plain white text with no background, window or edge, and the default
      // typeface, since it is null.
      subtitleView?.setStyle(
          CaptionStyleCompat(
              Color.WHITE,
              Color.TRANSPARENT,
              Color.TRANSPARENT,
              CaptionStyleCompat.EDGE_TYPE_NONE,
              Color.WHITE,
              null
          )
      )

    }
  }

  override fun setLifecycle(lifecycle: Lifecycle) {
    videoCoursePlayer?.bindLifecycle(lifecycle)
  }
}
