package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import ui.R
import app.res.UiLog

/**
 * Waveform show view
 *
 * Draw several sine waves in same Y-Axis range. And the most outer one restrict the amplitude.
 *
 * Each wave shaded with a light decayed color for show different layers.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var color = 0
    private val strokeWidth = 3f
    private val innerStrokeWidth = 1f
    //Amplitude constraint.Max value is wave area envelope.
    private var amplitude = 0.05f
    //Screen width 512, will get Math.round(512 / pointSpacing) line segments
    // if there are more points,the wave will looks more curve.
    private val pointSpacing = 30
    private val waveCount = 4
    private val frequency = 0.1875f

    private val phaseStep = -0.2f//Left shift
    private var phase = -0.2f

    private val outerPaint: Paint
    private val innerPaint: Paint
    private val path: Path

    private fun applyPaints(){
        color = ContextCompat.getColor(context, R.color.waveform)

        outerPaint.strokeWidth = strokeWidth
        outerPaint.isAntiAlias = true
        outerPaint.style = Paint.Style.STROKE
        outerPaint.color = color

        innerPaint.strokeWidth = innerStrokeWidth
        innerPaint.isAntiAlias = true
        innerPaint.style = Paint.Style.STROKE
        innerPaint.color = color
    }

    fun setAmplitude(amplitude: Double) {
        // The value is floored at 0.05, so the waves never go flat.
        this.amplitude = max(amplitude, 0.05f.toDouble()).toFloat()
        UiLog.logInfo(this, "updateAmplitude = %f ", this.amplitude)
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        for (w in 0 until waveCount) {
            // maxAmplitude is a quarter of the height minus 4 px.
            val maxAmplitude = height / 2f / 2f - 4// in pixel
            val tmp = 1f - w.toFloat() / waveCount// 1 for the outermost wave, smaller inward
            val multiplier = min(
                1.0,
                (tmp / 3f * 2f + 1f / 3f).toDouble()
            ).toFloat() // 0.33 to 1
            // The outermost wave uses outerPaint at full alpha. Inner waves fade with multiplier.
            if (w != 0) {
                innerPaint.alpha = (multiplier * 255).toInt()
            }
            path.reset()
            // The loop runs one spacing past width so the last segment reaches the right edge.
            for (i in 0..width + pointSpacing - 1 step pointSpacing) {
                // h is 1.0, 0.625, 0.25 and -0.125 for waves 0 to 3, so the innermost wave is
                // drawn inverted.
                val h = 1.5f * tmp - 1f / 2f
                val AMP = amplitude * h
                // SCALING is 1 - ((i - w/2) / (w/2))^2. It is 1 at the centre and 0 at both edges,
                // which pins every wave to the midline at its ends.
                val SCALING = 1 - (1 / (width / 2f) * (i - width / 2f)).toDouble()
                    .pow(2.0).toFloat()
                val y = (height / 2f
                        + maxAmplitude
                        * SCALING
                        * AMP
                        * sin(180f * i * frequency / (width * Math.PI) + phase).toFloat())
                if (i == 0) {
                    path.moveTo(i.toFloat(), y)
                } else {
                    path.lineTo(i.toFloat(), y)
                }
            }
            if (w == 0) {
                canvas.drawPath(path, outerPaint)
            } else {
                canvas.drawPath(path, innerPaint)
            }
        }
        // Calling invalidate() inside onDraw redraws every frame while the view is shown. Each
        // frame shifts the phase by -0.2 rad.
        phase += phaseStep
        invalidate()
    }

    init {
        outerPaint = Paint()
        innerPaint = Paint()
        path = Path()

        applyPaints()
    }

    companion object {}
}
