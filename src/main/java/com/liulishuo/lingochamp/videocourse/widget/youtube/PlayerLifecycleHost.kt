package com.liulishuo.lingochamp.videocourse.widget.youtube

import androidx.lifecycle.Lifecycle

/**
 * A view that hosts a VideoCoursePlayer (the YouTube view or the LingoVideoView one): it reports
 * the player once ready and ties it to a lifecycle.
 */
interface PlayerLifecycleHost {

  var videoCoursePlayer: VideoCoursePlayer?

  var readyCallback: ReadyCallback?

  fun setLifecycle(lifecycle: Lifecycle)

  interface ReadyCallback {
    fun onReady(player: VideoCoursePlayer)
  }
}
