/*
 * Converts dp and sp values to pixels, blurs bitmaps with RenderScript and can round their
 * corners, draws a view into a bitmap, measures a view's offset from its root view, and swaps
 * backgrounds without losing padding. The object holds no state. Each blur call creates and
 * destroys its own RenderScript context. Errors in blurring and snapshotting are logged and return
 * null.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import logging.LcLogger

object BitmapHelper {
    
    /**
     * Adds 0.5 so that truncating callers round to the nearest pixel. For example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. The float itself keeps the 0.5 bias, and a
     * null context yields 0.
     */
    fun dpToPxContextFloat(context: Context?,dp: Float): Float {
        if(context == null)
            return 0f
        return dp* context.resources.displayMetrics.density+0.5f
    }
    
    fun dpToPxInt(context: Context,dp:Float): Int {
        return dpToPxContextFloat(context,dp).toInt()
    }

    /**
     * scaledDensity includes the user's font scale. For example, 14sp at density 2 with font scale
     * 1.15 gives 14 * 2.3 + 0.5 = 32.7, which truncates to 32.
     */
    fun spToPx(context: Context,sp: Float): Int {
        return (sp* context.resources.displayMetrics.scaledDensity+0.5f).toInt()
    }
    
    /**
     * Uses the system density rather than a context's density, and returns the biased float
     * without truncating it.
     */
    fun dpToPxRounded(dp: Float): Float {
        return dp* Resources.getSystem().displayMetrics.density+0.5f
    }
    
    /**
     * Returns null for a null bitmap or for any Throwable raised on the way. Otherwise it returns
     * a new bitmap and leaves the input untouched. ScriptIntrinsicBlur accepts radii above 0 and
     * up to 25, so values outside that range end in the catch block.
     */
    fun blurBitmap(context: Context, bitmap: Bitmap?, radius: Float, cornerRadius: Float=0f): Bitmap? {
        if(bitmap == null)
            return null
        LcLogger.debug(this,"blur input: ${bitmap.width} * ${bitmap.height}")
        var rs: RenderScript? = null
        try {
            val outputBitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)

            // 初始化Renderscript
            rs = RenderScript.create(context)

            // 创建Allocation用于输入和输出
            val tmpIn = Allocation.createFromBitmap(rs, bitmap)
            // The output allocation reuses the input's type, so its size and element match the
            // source bitmap.
            val tmpOut = Allocation.createTyped(rs, tmpIn.type)

            // 执行高斯模糊
            val script =
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(tmpIn)
            script.setRadius(radius)
            script.forEach(tmpOut)

            // 将结果复制到输出Bitmap
            tmpOut.copyTo(outputBitmap)
            
            // The context is destroyed and nulled before the corner step, so the catch block
            // cannot destroy it a second time.
            rs.destroy()
            rs = null
            
            // A zero or negative radius skips masking and returns the plain blurred bitmap.
            if(cornerRadius <= 0)
                return outputBitmap
            
            // The corner result goes into a second bitmap of the same size. Pixels outside the
            // rounded rectangle keep the new bitmap's initial blank content.
            val mask=Bitmap.createBitmap(outputBitmap.width,outputBitmap.height,outputBitmap.config)
            val canvas=Canvas(mask)
            val cornerPath = Path()
            val cornerRect = RectF(0f, 0f, mask.width.toFloat(), mask.height.toFloat())
            cornerPath.addRoundRect(cornerRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.clipPath(cornerPath)
            canvas.drawBitmap(outputBitmap,Matrix(),null)
            
            return mask
        } catch (ex: Throwable) {
            LcLogger.error(this,ex,"blur error")
            rs?.destroy()
        }
        return null
    }
    
    /**
     * The array holds x at index 0 and y at index 1, in window coordinates.
     */
    fun getWindowLocation(myView: View): IntArray {
        val location = IntArray(2)
        myView.getLocationInWindow(location)
        return location
    }

    fun getTopInRoot(view: View?): Int {
        if(view == null)
            return 0
        // Subtracting the root view's position gives an offset relative to the root. For example,
        // a view at y = 300 under a root at y = 75 yields 225. A null view yields 0.
        return getWindowLocation(view)[1] - getWindowLocation(view.rootView)[1]
    }
    
    fun getLeftInRoot(view: View?): Int {
        if(view == null)
            return 0
        return getWindowLocation(view)[0] - getWindowLocation(view.rootView)[0]
    }
    
    /**
     * Uses the measured size, so a view that has not been measured yet gives null. colorBefore
     * fills the area behind the view's content. colorAfter is drawn on top with the default
     * source-over mode, so the transparent default leaves the image unchanged and a translucent
     * colour tints it.
     */
    fun getViewBitmap(view: View?, colorBefore: Int = Color.WHITE, colorAfter: Int = Color.TRANSPARENT): Bitmap? {
        if (view == null || view.measuredWidth == 0 || view.measuredHeight == 0)
            return null
        try {
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(colorBefore)
            view.draw(canvas)
            canvas.drawColor(colorAfter)
            return bitmap
        }catch (ex: Throwable){
            LcLogger.error(this,ex,"getViewBitmap error: width=${view.measuredWidth} height=${view.measuredHeight}")
            return null
        }
    }

    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
    
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }
    
    /**
     * Setting a background can replace the view's padding with the drawable's own padding, so the
     * four values are saved first and restored afterwards. A negative resId is ignored.
     */
    fun setBackgroundResourceKeepPadding(view: View?, resId: Int) {
        if(view == null || resId < 0)
            return
        val paddingLeft=view.paddingLeft
        val paddingRight=view.paddingRight
        val paddingTop=view.paddingTop
        val paddingBottom=view.paddingBottom
        view.setBackgroundResource(resId)
        view.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom)
    }
}
