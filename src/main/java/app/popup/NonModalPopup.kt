/*
 * Turns off touch and focus for the anchored popup and, by reflection, sets PopupWindow's private
 * mNotTouchModal field.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow
import app.util2.dpToPx
import java.lang.reflect.Field

class NonModalPopup(
        contentView: View,
        autoDismissDelay: Long = 0L,
        yOffset: Int = dpToPx(3)) : AnchoredPopup(contentView, autoDismissDelay, yOffset) {
    init {
        // A failed field lookup or write is ignored; the flags below still apply.
        try {
            val mNotTouchModalFld: Field = PopupWindow::class.java.getDeclaredField("mNotTouchModal")
            mNotTouchModalFld.isAccessible = true
            mNotTouchModalFld.set(this, true)
        } catch (_: Exception) {
        }

        isTouchable = false
        isFocusable = false
    }
}
