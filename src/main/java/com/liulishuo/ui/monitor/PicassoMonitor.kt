/*
 * Hands out one Picasso Transformation per Activity, keyed by that context's toString(), so image
 * requests made from the same screen carry the same key; getTarget creates a KeyTarget on first
 * use and reuses it afterwards.
 */
package com.liulishuo.ui.monitor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.res.UiLog
import com.squareup.picasso.Transformation

class PicassoMonitor {

    companion object {
        private val instanceLazy: Lazy<PicassoMonitor> = lazy {
            PicassoMonitor()
        }
        // thread safe
        fun getInstance(): PicassoMonitor = instanceLazy.value
    }

    private val targets = HashMap<String, Transformation>()

    private fun unwrapActivityContext(context: Context): Context {
        // A wrapper whose base is an Activity maps to that Activity, so both yield one key; only a
        // single level of wrapping is removed.
        return if (context is ContextWrapper && context.baseContext is Activity)
            context.baseContext
        else
            context
    }

    fun getTarget(cxt: Context): Transformation {
        val unwrapped = unwrapActivityContext(cxt)
        val key = unwrapped.toString()

        val target = targets[key]
        return if (target != null) {
            target
        } else {
            UiLog.logInfo(this, "create new target : %s", key)
            KeyTarget(key).apply {
                targets[key] = this
            }
        }
    }

}
