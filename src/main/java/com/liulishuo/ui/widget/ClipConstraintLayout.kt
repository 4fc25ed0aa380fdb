/*
 * ConstraintLayout that clips all of its drawing, background and children included, to a path
 * fetched from pathProvider on every draw; a null provider or a null path draws unclipped.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ClipConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var pathProvider: ((View) -> Path?)? = null

    init {
        // Without this a ViewGroup with no background can skip draw() and go straight to
        // dispatchDraw, which would bypass the clip.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        pathProvider?.let {
            val path = it(this)

            if (path != null) {
                canvas.clipPath(path)
            }
        }
        super.draw(canvas)
    }

    /**
     * Clipped-off areas show whatever lies behind, so the view never claims to cover its bounds.
     */
    override fun isOpaque(): Boolean {
        return false
    }
}
