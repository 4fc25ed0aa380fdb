/*
 * Hosts one of two player views, chosen by type, and hands callers a ready player together with an
 * LCYoutubeUiController built for it. Setting type creates the host and binds its ready callback.
 * When the host reports ready, the player is stored, the controller is built from courseInfo, and
 * readyCallback is invoked. Both courseInfo and type must be set before the host reports ready and
 * before setLifecycle is called.
 */
package com.liulishuo.lingochamp.videocourse.widget.youtube

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.lingochamp.videocourse.model.VideoCourseModel
import com.liulishuo.lingochamp.videocourse.widget.youtube.PlayerLifecycleHost.ReadyCallback

class VideoCoursePlayerViewCompat @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

  var videoCoursePlayer : VideoCoursePlayer? = null
  var uiController : LCYoutubeUiController? = null
  var courseInfo : VideoCourseModel? = null
  /**
   * Assigned only by the type setter; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var playerView : PlayerLifecycleHost//抽象YouTubePlayerView和LingoVideoView

  var readyCallback : ((VideoCoursePlayer, LCYoutubeUiController) -> Unit)? = null
    set(value) {
      field = value
      // Covers a callback assigned after readiness: it is invoked at once with the stored player
      // and controller.
      if (videoCoursePlayer != null && uiController != null && value != null) {
        value!!.invoke(videoCoursePlayer!!, uiController!!)
      }
    }

  var type : Type? = null
    set(value) {
      field = value
      // A null type fails here on the non-null assertion.
      playerView = createPlayerView(context, value!!)
      // Index 0 places the host beneath the children inflated in init.
      addView(playerView as View, 0)
      // A Lingo host is ready from construction, so onReady runs inside this call; courseInfo must
      // already be set by then.
      bindReadyCallback(playerView)
    }

  init {
    LayoutInflater.from(context)
        .inflate(VideoCourseLayouts.playerViewCompat, this)
  }

  private fun createPlayerView(
    context: Context,
    type: Type
  ): PlayerLifecycleHost {
    return when (type) {
      Type.YOUTUBE -> {
        VideoCourseYoutubeView(
            context
        )
      }
      Type.LINGO_VIDEO_PLAYER -> {
        VideoCourseLingoVideoView(
            context
        )
      }
    }

  }

  private fun bindReadyCallback(playerView : PlayerLifecycleHost) {
    playerView.readyCallback = object : ReadyCallback {
      override fun onReady(player : VideoCoursePlayer) {
        videoCoursePlayer = player
        uiController =
            LCYoutubeUiController(videoCoursePlayer!!, this@VideoCoursePlayerViewCompat, courseInfo!!)
        if (videoCoursePlayer != null && uiController != null) {
          readyCallback?.invoke(videoCoursePlayer!!, uiController!!)
        }
      }
    }

  }

  fun setLifecycle(lifecycle : Lifecycle) {
    playerView.setLifecycle(lifecycle)
  }

  enum class Type {
    YOUTUBE, LINGO_VIDEO_PLAYER
  }
}
