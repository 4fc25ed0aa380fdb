package com.liulishuo.lingochamp.videocourse.widget.youtube

import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.ErrorListener
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.PlayState
import com.liulishuo.lingochamp.videocourse.widget.youtube.VideoCoursePlayer.StateListener

/**
 * Listeners are kept in plain lists and called in insertion order. Duplicates are kept and each
 * copy is called. setOnRendered appends rather than replaces. A dispatch goes over a snapshot, so a
 * listener may remove itself while it is called.
 */
abstract class BaseVideoCoursePlayer : VideoCoursePlayer {
  private val errorListeners = ArrayList<ErrorListener>()
  private val stateListeners = ArrayList<StateListener>()
  private val renderedListeners = ArrayList<() -> Unit>()

  override fun setOnRendered(listener : () -> Unit) {
    renderedListeners.add(listener)
  }

  override fun addStateListener(listener : StateListener) {
    stateListeners.add(listener)
  }

  override fun addErrorListener(listener : ErrorListener) {
    errorListeners.add(listener)
  }

  override fun removeStateListener(listener : StateListener) {
    stateListeners.remove(listener)
  }

  protected fun dispatchRendered() {
    renderedListeners.forEach { it() }
  }

  protected fun dispatchError(
    player : VideoCoursePlayer,
    errorCode : Int
  ) {
    errorListeners.toList().forEach { it.onError(player, errorCode) }
  }

  protected fun dispatchStateChanged(
    player : VideoCoursePlayer,
    state : PlayState
  ) {
    stateListeners.toList().forEach { it.onStateChanged(player, state) }
  }
}
