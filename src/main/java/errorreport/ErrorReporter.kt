package errorreport

import android.content.Context
import common.Logger
import toast.ToastHelper

/** Tells the user about an error: each error code is the string resource of its message. */
object ErrorReporter {
    val instance: ErrorReporter
        get() = this

    @JvmStatic
    fun report(context: Context, errorCode: Int) {
        Logger.e("ErrorReporter", "error", context.resources.getResourceEntryName(errorCode))
        ToastHelper.showError(context, errorCode)
    }

    @JvmStatic
    fun showError(context: Context, resId: Int) = ToastHelper.showError(context, resId)
}
