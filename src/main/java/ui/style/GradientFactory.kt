/*
 * Builds a two-color linear-gradient rectangle from color strings, with optional rounded corners.
 */
package ui.style

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object GradientFactory {
    fun createGradient(startColor: String, endColor: String, orientation: GradientDrawable.Orientation, radius: Float = 0f): GradientDrawable {
        // Color.parseColor accepts forms such as "#FF8800" and throws IllegalArgumentException on
        // unknown input.
        return GradientDrawable(orientation, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))).apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT

            cornerRadius = radius
        }
    }
}
