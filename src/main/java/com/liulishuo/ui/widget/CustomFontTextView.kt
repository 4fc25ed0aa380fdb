/*
 * Text view that, when its XML sets the font attribute, loads that typeface through TypefaceCache
 * at construction; both setTypeface overloads defer to a flag that, when set, replaces any
 * requested typeface with the platform default.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.liulishuo.brick.util.TypefaceCache
import app.res.AttrIds

open class CustomFontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var useDefaultTypeface = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds.CustomFontTextView, 0, 0)

            // In the layout editor the custom font is skipped, so previews fall back to the
            // default typeface.
            if (!isInEditMode) {
                val fontName = typedArray.getText(AttrIds.CustomFontTextView_font)
                if (!TextUtils.isEmpty(fontName)) {
                    typeface = TypefaceCache.loadTypeface(fontName.toString(), context)
                }
            }
            // Recycling runs whether or not a font name was found, and the array must not be read
            // after this.
            typedArray.recycle()
        }
    }

    override fun setTypeface(typeface: Typeface?, style: Int) {
        if (useDefaultTypeface) {
            super.setTypeface(null, Typeface.NORMAL)
        } else {
            super.setTypeface(typeface, style)
        }
    }

    override fun setTypeface(typeface: Typeface?) {
        if (useDefaultTypeface) {
            super.setTypeface(Typeface.DEFAULT)
        } else {
            super.setTypeface(typeface)
        }
    }
}
