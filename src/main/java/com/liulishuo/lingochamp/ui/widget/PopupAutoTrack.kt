package com.liulishuo.lingochamp.ui.widget

import android.widget.PopupWindow
import app.analytics.UmsManager

/** Records each tracked pop-up that is shown, under the pop-up's class name. */
object PopupAutoTrack {
    @JvmStatic
    fun onShow(popup: PopupWindow) {
        UmsManager.recordAction("popup_show", mutableMapOf("popup" to popup.javaClass.simpleName))
    }
}
