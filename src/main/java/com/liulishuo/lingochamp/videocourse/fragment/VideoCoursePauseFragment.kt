/*
 * A dialog with pause, play and close buttons. Each button calls its action on the listener given
 * to setListener and then dismisses the dialog. The listener is dropped in onDetach, so it must be
 * set again after each attach; with no listener, a click only dismisses.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import android.view.View
import com.liulishuo.lingochamp.videocourse.ViewIds
import com.liulishuo.lingochamp.videocourse.VideoCourseLayouts
import com.liulishuo.ui.fragment.BaseDialogFragment

class VideoCoursePauseFragment : BaseDialogFragment() {

  private val viewCache: MutableMap<Int, View> = mutableMapOf()
  private var listener: VideoCourseActionListener? = null

  override fun onContentViewCreated() {
    super.onContentViewCreated()
    // Back presses and outside taps can't close the dialog, so one of the three buttons must be
    // used.
    isCancelable = false

    // The pause button calls onContinue.
    findView<View>(ViewIds.pauseButton).setOnClickListener {
      listener?.onContinue()
      dismiss()
    }

    findView<View>(ViewIds.playButton).setOnClickListener {
      listener?.onPlay()
      dismiss()
    }

    findView<View>(ViewIds.closeButton).setOnClickListener {
      listener?.onClose()
      dismiss()
    }
  }

  fun setListener(listener: VideoCourseActionListener) {
    this.listener = listener
  }

  /**
   * Dropping the listener here keeps the detached dialog from holding or calling it.
   */
  override fun onDetach() {
    super.onDetach()
    this.listener = null
  }

  override val layoutRes: Int
    get() = VideoCourseLayouts.fragmentVideoCoursePause

  private fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  companion object {
    fun create(): VideoCoursePauseFragment {
      return VideoCoursePauseFragment()
    }
  }
}
