/*
 * Draws four stacked sine waves across the view's width, each tapered to zero at both side edges,
 * and animates them by moving the phase on every draw. onDraw builds a horizontal gradient shader
 * once and shares it between both paints. It draws the first wave with the thick paint and the
 * rest with the thin paint at falling opacity, then invalidates itself. setAmplitude scales the
 * height of every wave from the next frame on.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.liulishuo.ui.utils.DrawUtils
import com.liulishuo.ui.utils.ScreenUtils
import res.ResourceKeys
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

class WaveformView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private var gradient: LinearGradient? = null
  private val thickStrokeWidth: Int = ScreenUtils.dpToPx(context, 2f)
  private val thinStrokeWidth: Int = ScreenUtils.dpToPx(context, 1f)
  private var amplitude = 0.05f //最小振幅是5%
  private val step = 30 //步长
  private val waveCount = 4 //波浪个数
  private var selectedColor: Int = 0
  /**
   * With four waves this is 0.75 / 4 = 0.1875.
   */
  private val frequency = 0.75f / waveCount //频率
  private val phaseStep = -0.2f
  private var phase = phaseStep //初相

  private val thickPaint = Paint()
  private val thinPaint = Paint()
  private val path = Path()

  init {
    initPaints()
  }


  private fun initPaints() {
    selectedColor = ContextCompat.getColor(context, ResourceKeys.colorSelected)
    thickPaint.strokeWidth = thickStrokeWidth.toFloat()
    thickPaint.isAntiAlias = true
    thickPaint.style = Paint.Style.STROKE
    thickPaint.color = selectedColor

    thinPaint.strokeWidth = thinStrokeWidth.toFloat()
    thinPaint.isAntiAlias = true
    thinPaint.style = Paint.Style.STROKE
    thinPaint.color = selectedColor
  }

  fun setAmplitude(amplitude: Float) {
    // Values below 0.05, negatives included, become 0.05, so the waves never go fully flat.
    this.amplitude = max(amplitude, 0.05f) //最少0.05的振幅
  }


  override fun onDraw(canvas: Canvas) {
    // The gradient is built once, from the width measured at the first draw, and later size
    // changes keep it.
    if (gradient == null) {
      gradient = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f,
          DrawUtils.getColor(ResourceKeys.gradientStart),
          DrawUtils.getColor(ResourceKeys.gradientEnd),
          Shader.TileMode.CLAMP)
      thickPaint.shader = gradient
      thinPaint.shader = gradient
    }

    val w = width
    val h = height
    for (i in 0 until waveCount) {
      val base = h / 2f
      val center = w / 2f
      val baseAmplitude = base / 4f - 4f
      val x = 1.0f - (i / (waveCount * 1.0f))
      // x is 1, 0.75, 0.5 and 0.25 for waves 0 to 3, which gives multipliers of 1, 0.625, 0.25 and
      // -0.125. The last is negative, so that wave is mirrored.
      val multiplier = 1.5f * x - 0.5f

      val realAmplitude = amplitude * multiplier
      // Opacity for the same waves is 1, about 0.83, about 0.67 and 0.5.
      val alpha = min(1.0, (x / 3f * 2f + 1f / 3f).toDouble()).toFloat()
      if (i != 0) {
        thinPaint.alpha = (alpha * 255).toInt()
      }

      path.reset()

      // Points are sampled every 30 px up to w + step (exclusive), so the last point lands at or
      // past the right edge; for w = 100 the points are 0, 30, 60, 90 and 120.
      for (index in 0 until w + step step step) {
        // This parabolic taper is 1 at the centre, 0 at both edges and negative past the right
        // edge.
        val easingMultiplier = 1f - ((1 / center * (index - center)).toDouble().pow(2.0)).toFloat()
        val y = base + easingMultiplier * baseAmplitude * realAmplitude * sin(
            (frequency * 180 * index / (w * PI) + phase)).toFloat()
        if (index == 0) {
          path.moveTo(index.toFloat(), y)
        } else {
          path.lineTo(index.toFloat(), y)
        }
      }
      if (i == 0) {
        canvas.drawPath(path, thickPaint)
      } else {
        canvas.drawPath(path, thinPaint)
      }
    }

    // The phase shifts by -0.2 each frame, and the view asks for another draw so the waves keep
    // scrolling.
    phase += phaseStep
    invalidate()
  }
}
