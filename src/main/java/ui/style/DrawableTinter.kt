/*
 * Loads a drawable resource and returns it wrapped with a tint, or null when getDrawable finds
 * none.
 */
package ui.style

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTinter {
    fun tintDrawable(context: Context, @DrawableRes resId: Int, colorId: Int): Drawable? {
        ContextCompat.getDrawable(context, resId)?.let {
            val wrapDrawable = DrawableCompat.wrap(it)
            // setTint reads colorId as a packed ARGB color value.
            DrawableCompat.setTint(wrapDrawable, colorId)

            return wrapDrawable
        }

        return null
    }
}
