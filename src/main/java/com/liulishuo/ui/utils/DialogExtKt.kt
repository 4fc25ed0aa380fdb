/*
 * Shows a dialog only when there is a live Activity to attach it to. Returns whether show() was
 * called, and logs the reason when it was not.
 */
package com.liulishuo.ui.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import app.res.UiLog

fun Dialog.tryShow(activity: Activity?):Boolean{
    if (activity == null) {
        UiLog.logInfo("DialogExt","activity is null")
        return false
    }

    // A finishing or destroyed Activity is skipped without calling show().
    if (!activity.isFinishing && !activity.isDestroyed) {
        this.show()
        return true
    }else{
        UiLog.logInfo("DialogExt","dialog can not show at location")
        return false
    }

}

fun Dialog.tryShowFromContext(context: Context?):Boolean{
    // Plain contexts such as the application context are refused; a null context is also not an
    // Activity.
    if (context is Activity) {
        return tryShow(context as Activity)
    }else{
        UiLog.logInfo("DialogExt","dialog should show with activity")
        return false
    }
}
