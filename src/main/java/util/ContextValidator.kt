package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** A context is valid for UI when it is not an activity that is finishing or destroyed. */
object ContextValidator {
    fun isValid(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper && c.baseContext != null && c.baseContext !== c) c = c.baseContext
        return c !is Activity || !(c.isFinishing || c.isDestroyed)
    }
}
