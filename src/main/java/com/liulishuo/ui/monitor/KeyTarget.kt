package com.liulishuo.ui.monitor

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * One instance per key string, created and cached by PicassoMonitor.getTarget.
 */
internal class KeyTarget(private val key: String) : Transformation {
    /** The image passes unchanged: the transformation only tags each request with its key. */
    override fun transform(source: Bitmap): Bitmap = source

    override fun key(): String = key
}
