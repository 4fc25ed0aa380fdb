/*
 * Loads a drawable and tints it with a color given either as a resource or as a color int. It
 * returns null when the drawable resource loads as null.
 */
package app.util2

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    fun getDrawableWithColorRes(context: Context, @DrawableRes resId: Int, @ColorRes colorRes: Int): Drawable? {
        return getTintedDrawable(context, resId, ContextCompat.getColor(context, colorRes))
    }

    fun getTintedDrawable(context: Context, @DrawableRes resId: Int, color: Int): Drawable? {
        var wrapDrawable: Drawable? = null
        ContextCompat.getDrawable(context, resId)?.let {
            // The tint is set on the wrapped drawable, and that wrapped drawable is what gets
            // returned rather than the one loaded.
            wrapDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapDrawable!!, color)
        }
        return wrapDrawable
    }
}
