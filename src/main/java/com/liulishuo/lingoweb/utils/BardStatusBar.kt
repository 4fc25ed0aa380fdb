package com.liulishuo.lingoweb.utils

import android.app.Activity
import android.view.WindowManager

object BardStatusBar {

    /**
     * Makes the status bar opaque again after a translucent one.
     */
    @JvmStatic
    fun cancelTranslucent(activity: Activity) {
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
