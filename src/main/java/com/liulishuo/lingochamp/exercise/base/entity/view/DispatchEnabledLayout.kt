package com.liulishuo.lingochamp.exercise.base.entity.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ext.getChildren

/**
 * Its [DispatchEnabledLayout.setEnabled] method will set all the children of
 * this layout with the same enabled state.
 */
class DispatchEnabledLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Only direct children get the state; whether it goes deeper depends on each child's own
   * setEnabled.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    getChildren().forEach {
      it.isEnabled = enabled
    }
  }
}
