/*
 * Gives MySwipeRefreshLayout a fixed look: its init block runs after the superclass constructor,
 * sets the lc_blue color scheme and then calls l().
 */
package com.liulishuo.ui.widget.refresh

import android.content.Context
import android.util.AttributeSet
import com.liulishuo.ui.utils.DrawUtils
import resources.R

/**
 * 自定义外观
 */
open class LCSwipeRefreshLayout : MySwipeRefreshLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  init {
    setColorSchemeColor(DrawUtils.getColor(R.color.lc_blue))
    l()
  }
}
