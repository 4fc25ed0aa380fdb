/*
 * Shows a non-cancelable dialog that plays a 3-2-1 countdown animation, then dismisses itself and
 * notifies an AnimationEndListener. The Builder copies its settings into a new dialog and calls
 * initViews(), which sets the content, fills the part title and description, configures the close
 * button and starts the animation right away, before show(). The animating flag and animatorSet
 * are shared by startAnimation(), cancelAnimation() and dismiss(), so that a dismissal stops the
 * running animation.
 */
package com.liulishuo.lingochamp.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import logging.LogUtil

import app.center.IdResources
import app.center.LayoutResources
import resources.StringResources
import app.center.ThemeRes
import app.appcontext.AppContext

import android.animation.AnimatorListenerAdapter as AnimatorAdapter

import com.liulishuo.lingochamp.ui.dialog.BaseDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CountDownDialog(
  context: Context,
  themeRes: Int,
  private val showClose: Boolean
) : BaseDialog(context, themeRes) {
  companion object {
    private const val TAG = "CountDownDialog"
  }

  private lateinit var bgCountDownView: View
  private lateinit var countDownTv: TextView
  private lateinit var partTv: TextView
  private lateinit var partDescTv: TextView
  /**
   * A value of -1 selects the fixed no-part title and description; any other value is formatted
   * into the part title.
   */
  private var partIndex = 0

  @StringRes
  private var descResId = 0
  /**
   * True while the countdown set runs; dismiss() checks it to decide whether the animation must be
   * cancelled first.
   */
  private var animating = false
  private var animatorSet: AnimatorSet? = null
  private var closeListener: ((Dialog) -> Unit)? = null
  private var endListener: AnimationEndListener? = null
  /**
   * Base time unit in milliseconds; every duration and start delay below is a multiple of it.
   */
  private val frameDuration = 40L

  init {
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  /**
   * Listeners are removed before cancel(), so onAnimationCancel in startAnimation does not run: a
   * dismissal or restart stops the countdown without calling endListener.
   */
  private fun cancelAnimation() {
    animatorSet?.let {
      it.removeAllListeners()
      it.cancel()
    }
    animating = false
  }

  private fun getPartText(index: Int): String =
    AppContext.getFormattedString(StringResources.cc_part, index)

  private fun hasNoPart(): Boolean = -1 == partIndex

  private fun initViews() {
    setContentView(LayoutResources.dialog_count_down)

    bgCountDownView = findViewById(IdResources.bg_countdown)

    countDownTv = findViewById(IdResources.tv_countdown)

    partTv = findViewById(IdResources.part_tv)

    partDescTv = findViewById(IdResources.part_desc_tv)

    // For partIndex -1 both part views show fixed strings; otherwise the description is hidden
    // when descResId is 0.
    val noPart = hasNoPart()
    if (noPart) {
      partDescTv.visibility = View.VISIBLE
      partDescTv.setText(StringResources.no_part_desc)

      partTv.visibility = View.VISIBLE
      partTv.text = AppContext.getString(StringResources.no_part_title)
    } else {
      if (descResId != 0) {
        partDescTv.visibility = View.VISIBLE
        partDescTv.setText(descResId)
      } else {
        partDescTv.visibility = View.GONE
      }
      partTv.visibility = View.VISIBLE
      partTv.text = getPartText(partIndex)
    }

    // The close button does not dismiss the dialog itself; closing is left to closeListener, which
    // receives this dialog.
    findViewById<View>(IdResources.close_btn).run {
      visibility = if (showClose)
        View.VISIBLE
      else
        View.GONE
      setOnClickListener { onCloseClick(it) }
    }

    startAnimation()
  }

  @SensorsDataInstrumented
  private fun onCloseClick(view: View) {
    closeListener?.invoke(this)
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun startAnimation() {
    // Cancelling first means a restart never leaves two countdown sets driving the same views.
    if (animating) {
      cancelAnimation()
    }
    animating = true

    // 准备动画
    val prepareAnim = AnimatorSet().apply {
      playTogether(
        ObjectAnimator.ofPropertyValuesHolder(bgCountDownView,
          PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
          PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f),
          PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f)),
        ObjectAnimator.ofPropertyValuesHolder(countDownTv,
          PropertyValuesHolder.ofFloat(View.ALPHA, 1f)))
      // 5 frames = 200 ms: fades both views in while the background grows from 1 to 1.3.
      duration = 5 * frameDuration
    }
    val shrink = AnimatorSet().apply {
      play(ObjectAnimator.ofPropertyValuesHolder(bgCountDownView,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f, 0.85f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f, 0.85f)))
      duration = 4 * frameDuration
      // The phases chain by start delay: shrink runs 200–360 ms, stretch 360–480 ms and smallest
      // 480–760 ms, so each digit lasts 19 frames, 760 ms.
      startDelay = 5 * frameDuration
    }
    val stretch = AnimatorSet().apply {
      play(ObjectAnimator.ofPropertyValuesHolder(bgCountDownView,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.85f, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.85f, 1f)))
      duration = 3 * frameDuration
      startDelay = 9 * frameDuration
    }
    val smallest = AnimatorSet().apply {
      play(ObjectAnimator.ofPropertyValuesHolder(bgCountDownView,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)))
      duration = 7 * frameDuration
      startDelay = 12 * frameDuration
    }

    // 3
    val countDown3 = AnimatorSet().apply {
      // Each digit step plays the same four phases; only the text written in onAnimationStart
      // differs.
      playTogether(prepareAnim, shrink, stretch, smallest)
      addListener(object : AnimatorAdapter() {
        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          countDownTv.text = "3"
        }
      })
    }
    // 2
    val countDown2 = AnimatorSet().apply {
      playTogether(prepareAnim, shrink, stretch, smallest)
      addListener(object : AnimatorAdapter() {
        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          countDownTv.text = "2"
        }
      })
    }
    // 1
    val countDown1 = AnimatorSet().apply {
      playTogether(prepareAnim, shrink, stretch, smallest)
      addListener(object : AnimatorAdapter() {
        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          countDownTv.text = "1"
        }
      })
    }
    // 最后
    val hide = AnimatorSet().apply {
      playTogether(
        ObjectAnimator.ofPropertyValuesHolder(bgCountDownView,
          PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
          PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.8f),
          PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.8f)),
        ObjectAnimator.ofPropertyValuesHolder(countDownTv,
          PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)))
      // 12 frames = 480 ms fade-out while the background scales to 1.8; the whole sequence lasts 3
      // × 760 + 480 = 2760 ms.
      duration = 12 * frameDuration
    }

    // 播放动画
    try {
      with(AnimatorSet()) {
        playSequentially(countDown3, countDown2, countDown1, hide)
        addListener(object : AnimatorAdapter() {
          override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            LogUtil.i(TAG, "Animation started")
          }

          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            LogUtil.i(TAG, "Animation ended normally")
            // Cleared before dismiss() so that dismiss() does not cancel an animation that has
            // already finished.
            animating = false

            try {
              dismiss()
              // Errors from dismissing or from the listener are caught here so that they do not
              // escape the animation callback.
              endListener?.onAnimationEnd()
            } catch (e: Exception) {
              LogUtil.d(TAG, "Error in animation end callback", e)
            }
          }

          override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            LogUtil.i(TAG, "Animation cancelled")
            animating = false

            try {
              dismiss()
              endListener?.onAnimationEnd()
            } catch (e: Exception) {
              LogUtil.d(TAG, "Error in animation cancel callback", e)
            }
          }
        })
        start()
        animatorSet = this
      }
    } catch (e: Exception) {
      LogUtil.d(TAG, "Error starting animation", e)
      animating = false

      // 如果动画启动失败，确保对话框能正常关闭
      countDownTv.post {
        try {
          dismiss()
          endListener?.onAnimationEnd()
        } catch (e2: Exception) {
          LogUtil.d(TAG, "Error in post callback", e2)
        }
      }
    }
  }

  override fun dismiss() {
    // Stops the countdown without firing endListener, because cancelAnimation() strips the
    // listeners before cancelling.
    if (animating) {
      cancelAnimation()
    }
    try {
      super.dismiss()
    } catch (e: Exception) {
      LogUtil.d(TAG, "Error dismissing dialog", e)
    }
  }

  /**
   * Called once the countdown ends, whether it finished normally, was cancelled through its own
   * listener or failed to start.
   */
  fun interface AnimationEndListener {
    fun onAnimationEnd()
  }

  class Builder(private val context: Context) {
    private var partIndex = 0

    @StringRes
    private var descResId = 0
    private var cancelable = false
    private var endListener: AnimationEndListener? = null
    private var closeListener: ((Dialog) -> Unit)? = null

    fun setPartIndex(partIndex: Int): Builder {
      this.partIndex = partIndex
      return this
    }

    fun setEndListener(listener: AnimationEndListener): Builder {
      this.endListener = listener
      return this
    }

    fun setCancelable(cancelable: Boolean): Builder {
      this.cancelable = cancelable
      return this
    }

    fun setCloseListener(closeListener: (Dialog) -> Unit): Builder {
      this.closeListener = closeListener
      return this
    }

    fun build(): CountDownDialog {
      // The value given to setCancelable becomes showClose, so it decides whether the close button
      // is visible; the dialog itself stays non-cancelable.
      return CountDownDialog(context, ThemeRes.THEME_STYLE, cancelable).apply {
        this@Builder.closeListener?.let {
          closeListener = it
        }
        partIndex = this@Builder.partIndex
        descResId = this@Builder.descResId
        endListener = this@Builder.endListener
        // Must run after the fields above are copied, since initViews reads partIndex and
        // descResId and starts the animation immediately.
        initViews()
      }
    }
  }
}
