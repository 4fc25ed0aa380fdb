/*
 * Shows a text bubble with an arrow next to an anchor point. The constructor inflates the layout
 * and measures it against the screen size, fixing the window's width and height to the measured
 * size. showAtAnchor() picks the vertical side from the anchor's distance to the top edge, then
 * picks the window's x and the arrow offset so that the arrow points at anchorX while the bubble
 * stays on screen where it can. The overridden showAtLocation() optionally reports each show to
 * PopupAutoTrack.
 */
package com.liulishuo.lingochamp.ui.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.center.Colors
import app.center.IdResources
import app.center.LayoutResources

import app.density.DensityUtils
import utils.PopupWindowUtils

class PopMessagePopupWindow(
  private val context: Context,
  private val message: CharSequence,
  attrs: AttributeSet? = null,
  private var orientation: Int = 0,
  private val trackOnShow: Boolean = false
) : PopupWindow(context, attrs) {
  private lateinit var arrowLayout: PopMessageLayout
  private lateinit var contentTv: TextView

  init {
    initView(context)
  }

  private fun setArrowOffset(offset: Int) {
    arrowLayout.setAnchorX(offset)
  }

  /**
   * Falls back to 0 when no WindowManager is returned, because the Point keeps its default
   * coordinates.
   */
  private fun getScreenWidth(context: Context): Int =
    Point().apply { (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
      ?.defaultDisplay?.getSize(this) }.x

  /**
   * Orientation 1 puts the window's top at anchorY minus 15 dp; otherwise its bottom edge sits at
   * anchorY plus 15 dp, with yOffset added in both cases.
   */
  private fun calcYOffset(anchorY: Int, yOffset: Int): Int =
    if (orientation == 1) {
      anchorY + yOffset - DensityUtils.dp2px(context, 15f)
    } else {
      anchorY - height + yOffset + DensityUtils.dp2px(context, 15f)
    }

  private fun initView(context: Context) {
    contentView = LayoutInflater.from(context).inflate(LayoutResources.popup_message, null)
    arrowLayout = contentView.findViewById(IdResources.popup)
    arrowLayout.orientation = orientation
    contentTv = contentView.findViewById(IdResources.content)
    contentTv.text = message
    contentView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT)
    // Measuring here, with the screen size as the upper bound, gives the final size before the
    // window is ever shown; showAtAnchor relies on width and height for its layout arithmetic.
    contentView.measure(
      View.MeasureSpec.makeMeasureSpec(
        DensityUtils.screenWidth(),
        View.MeasureSpec.AT_MOST
      ),
      View.MeasureSpec.makeMeasureSpec(
        DensityUtils.screenHeight(),
        View.MeasureSpec.AT_MOST
      ))

    setBackgroundDrawable(ContextCompat.getDrawable(context, Colors.pop_message_bg))
    width = contentView.measuredWidth
    height = contentView.measuredHeight
    // With clipping off, the window may be placed at negative or off-screen x, which the edge
    // cases in showAtAnchor use.
    isClippingEnabled = false

    isFocusable = true
    isTouchable = false
    isOutsideTouchable = true
  }

  fun showAtAnchor(anchorView: View, anchorX: Int, anchorY: Int, yOffset: Int = 0) {
    var finalYOffset = yOffset
    // An anchor less than 70 dp from the top switches orientation to 1 for good; yOffset is
    // applied only on the call that makes this switch and is zeroed on every other call.
    if (orientation == 0 && anchorY < DensityUtils.dp2px(context, 70f)) {
      arrowLayout.orientation = 1
      orientation = 1
    } else {
      // 仅在切换为竖直方向时使用 yOffset
      finalYOffset = 0
    }
    val showOffset = width / 2
    val left = anchorX - showOffset
    val right = anchorX + showOffset
    val minArrowOffset = arrowLayout.minSupportAnchorOffsetX
    when {
      // Example: minArrowOffset 20 and anchorX 10 give window x = -10 with the arrow at 20, so its
      // tip lands at x 10.
      anchorX < minArrowOffset -> {
        // 左边
        setArrowOffset(minArrowOffset)
        PopupWindowUtils.showAtLocation(
          this,
          anchorView,
          Gravity.NO_GRAVITY,
          anchorX - minArrowOffset,
          calcYOffset(anchorY, finalYOffset)
        )
      }

      anchorX > DensityUtils.screenWidth() - minArrowOffset -> {
        // 右边
        setArrowOffset(width - minArrowOffset)
        PopupWindowUtils.showAtLocation(
          this,
          anchorView,
          Gravity.NO_GRAVITY,
          anchorX - (width - minArrowOffset),
          calcYOffset(anchorY, finalYOffset)
        )
      }

      left >= 0 && right <= getScreenWidth(context) -> {
        // 中间
        PopupWindowUtils.showAtLocation(
          this,
          anchorView,
          Gravity.NO_GRAVITY,
          anchorX - width / 2,
          calcYOffset(anchorY, finalYOffset)
        )
      }

      left < 0 -> {
        // 超过了左边，左边偏移
        setArrowOffset(showOffset - Math.abs(left))
        PopupWindowUtils.showAtLocation(this,
          anchorView,
          Gravity.NO_GRAVITY,
          0,
          calcYOffset(anchorY, finalYOffset)
        )
      }

      else -> {
        // 超过了右边，右边偏移
        setArrowOffset(showOffset + (right - getScreenWidth(context)))
        PopupWindowUtils.showAtLocation(this,
          anchorView,
          Gravity.NO_GRAVITY,
          getScreenWidth(context) - width,
          calcYOffset(anchorY, finalYOffset)
        )
      }
    }
  }

  override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
    super.showAtLocation(parent, gravity, x, y)
    // Reporting happens only after super.showAtLocation returns, and only when trackOnShow was set
    // at construction.
    if (trackOnShow) {
      PopupAutoTrack.onShow(this)
    }
  }
}
