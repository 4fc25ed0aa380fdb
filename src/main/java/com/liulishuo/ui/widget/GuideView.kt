/*
 * Frame layout that draws another view on top of its own children, shifted by highLightX and
 * highLightY. Setting highLightView adds a draw listener to that view's tree, so each draw there
 * posts an invalidate here and keeps the copy current; clearHighLightView removes the listener.
 * Each completed layout is also reported to an optional listener.
 */
package com.liulishuo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.res.UiLog

class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var layoutListener: OnLayoutListener? = null

    var highLightView: View? = null
        set(highLightView) {
            // The setter only adds a listener, so clearHighLightView has to detach the current
            // view's listener before another is assigned.
            field = highLightView
            val viewTreeObserver = highLightView?.viewTreeObserver
            viewTreeObserver?.addOnDrawListener(drawListener)
        }
    var highLightX: Int = 0
    var highLightY: Int = 0
    var drawHighLight = true

    /**
     * postInvalidate defers the redraw, because the view tree must not be changed from inside an
     * OnDrawListener callback.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener { postInvalidateOnDraw(this) }

    private fun postInvalidateOnDraw(guide: GuideView) {
        UiLog.logInfo(GuideView::class.java, "onDraw")
        guide.postInvalidate()
    }

    fun clearHighLightView() {
        val viewTreeObserver = highLightView?.viewTreeObserver
        viewTreeObserver?.removeOnDrawListener(drawListener)
        highLightView = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first so the highlighted view lands on top; save and restore keep the
        // translation from affecting later drawing.
        super.dispatchDraw(canvas)
        highLightView?.apply {
            canvas.save()
            canvas.translate(highLightX.toFloat(), highLightY.toFloat())
            draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after every layout pass, including ones where changed is false.
        layoutListener?.onLayoutDone()
    }

    fun setOnLayoutListener(onLayoutListener: OnLayoutListener) {
        layoutListener = onLayoutListener
    }

    interface OnLayoutListener {
        fun onLayoutDone()
    }
}
