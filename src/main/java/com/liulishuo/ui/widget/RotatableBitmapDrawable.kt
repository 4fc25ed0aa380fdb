/*
 * Draws a bitmap rotated around a pivot point. setRotation stores the angle and pivot and asks for
 * a redraw, and draw applies them inside a save/restore pair so the rotation affects only this
 * bitmap.
 */
package com.liulishuo.ui.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

class RotatableBitmapDrawable(bitmap: Bitmap) : BitmapDrawable(bitmap) {

    /**
     * Mirrors the last value passed to setAlpha and stays 0 until setAlpha is called.
     */
    private var alpha = 0
    private var rotation = 0f
    private var pivotX = 0f
    private var pivotY = 0f

    fun getAlphaValue(): Int {
        return alpha
    }

    fun getRotation(): Float {
        return rotation
    }

    fun setRotation(rotation: Float, pivotX: Float, pivotY: Float) {
        this.rotation = rotation
        this.pivotX = pivotX
        this.pivotY = pivotY
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.save()

        canvas.rotate(rotation, pivotX, pivotY)
        super.draw(canvas)

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        super.setAlpha(alpha)
        this.alpha = alpha
    }

}
