package utils

import android.view.View
import android.widget.PopupWindow

object PopupWindowUtils {

    /**
     * Shows the popup over the anchor's window, unless that window is gone (the anchor detached or
     * its activity finishing), when showing would throw.
     */
    @JvmStatic
    fun showAtLocation(popup: PopupWindow, anchor: View, gravity: Int, x: Int, y: Int) {
        if (anchor.windowToken != null && anchor.isAttachedToWindow) {
            popup.showAtLocation(anchor, gravity, x, y)
        }
    }
}
