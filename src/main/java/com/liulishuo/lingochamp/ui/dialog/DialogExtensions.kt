/*
 * Gives any Dialog a lazy view lookup that runs findViewById on first access.
 */
package com.liulishuo.lingochamp.ui.dialog

import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

fun <T : View>Dialog.bindView(@IdRes res: Int) : Lazy<T> {
    return lazy { findViewById<T>(res) }
}
