/*
 * Shows and hides a loading placeholder inside a container: a white shimmer layout holding one
 * drawable image, wrapped in a NestedUnscrollView. A Builder sets the container and image. On
 * first use, show() builds the placeholder and hands it to SkeletonTransition, which adds it and
 * makes the container visible; hide() asks the transition to fade the container out. A state field
 * stops repeated show() or hide() calls from acting twice, and the placeholder is kept for reuse.
 */
package com.liulishuo.ui.widget

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * 刷新loading页面Loader
 */
@Suppress("unused")
class SkeletonLoader {
  private lateinit var container: ViewGroup

  private val transition = SkeletonTransition()

  /**
   * Starts at 0, which is neither STATE_SHOWN nor STATE_HIDDEN, so the state checks never skip the
   * first show() or hide() call.
   */
  private var state = 0

  @ColorInt
  private var maskColor = 0
  private var shimmerCount = 0
  private var animationDuration = 0

  @DrawableRes
  private var imageResId = 0

  private var skeletonView: View? = null

  /**
   * 产生一个骨架屏loader的builder
   */
  class Builder {
    @DrawableRes
    private var imageResId = 0

    private lateinit var container: ViewGroup

    @ColorInt
    private var maskColor = 0x16000000

    private var shimmerCount: Int = 20
    private var animationDuration: Int = 1000

    fun setContainer(container: ViewGroup): Builder {
      this.container = container
      return this
    }

    fun setImageResId(@DrawableRes imageResId: Int): Builder {
      this.imageResId = imageResId
      return this
    }

    /**
     * setContainer() must be called before build(), because reading the unset lateinit container
     * throws UninitializedPropertyAccessException.
     */
    fun build(): SkeletonLoader =
      SkeletonLoader().apply {
        imageResId = this@Builder.imageResId
        maskColor = this@Builder.maskColor
        shimmerCount = this@Builder.shimmerCount
        animationDuration = this@Builder.animationDuration
        container = this@Builder.container
      }
  }

  private fun createSkeletonView(container: ViewGroup, background: Drawable?): ViewGroup {
    val outerLayout = NestedUnscrollView(container.context).apply {
      val shimmerLayout = ShimmerFrameLayout(container.context).apply {
        setBackgroundColor(Color.WHITE)
      }

      addView(shimmerLayout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

      val imageView = AppCompatImageView(container.context).apply {
        setImageResource(imageResId)
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
      }

      shimmerLayout.addView(
        imageView,
        FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT),
      )

      // With a background, clipToOutline clips the shimmer layout's content to the outline that
      // the background drawable supplies.
      if (background != null) {
        shimmerLayout.background = background
        shimmerLayout.clipToOutline = true
      }
      shimmerLayout.addOnAttachStateChangeListener(EmptyAttachStateListener())
    }
    return outerLayout
  }

  @Suppress("EmptyFunctionBlock")
  private class EmptyAttachStateListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
  }

  /**
   * 设置显示imageView
   */
  fun show(background: Drawable? = null) {
    if (state == STATE_SHOWN) return

    val customSkeletonView = skeletonView
    // The background argument only matters on this first creation; later calls reuse the cached
    // view and ignore it.
    if (customSkeletonView == null) {
      val theSkeletonView = createSkeletonView(container, background)
      skeletonView = theSkeletonView
      transition.show(container, theSkeletonView, false)
    } else {
      // The cached view is already a child of container from the first show(), so adding it again
      // is skipped and only the container is made visible again.
      transition.show(container, customSkeletonView, true)
    }
    state = STATE_SHOWN
  }

  /**
   * 隐藏
   */
  fun hide() {
    // Without an earlier show(), skeletonView is still null and there is nothing to hide.
    if (state == STATE_HIDDEN) return

    val theSkeletonView = skeletonView ?: return
    transition.fadeOut(container, theSkeletonView)

    state = STATE_HIDDEN
  }

  /**
   * 显示一个自定义view
   */
  fun showCustomView(parentView: ViewGroup, view: View) {
    // Each call wraps view in a new shimmer layout and adds it to container, not to parentView,
    // which only supplies the context; state and skeletonView are left unchanged.
    val shimmerLayout = ShimmerFrameLayout(parentView.context)
    shimmerLayout.addView(view)

    shimmerLayout.startShimmer()

    transition.show(container, shimmerLayout, false)
  }

  companion object {
    private const val STATE_SHOWN = 1
    private const val STATE_HIDDEN = 2
  }
}
