/*
 * Inflates the bottom-words layout with the given text and shows it as a popup centred below an
 * anchor.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import res.ViewIds

class BottomTextPopup(
        parent: ViewGroup,
        content: String,
        autoDismissDelay: Long,
        yOffset: Int) : AnchoredPopup(
        run {
            /**
             * attachToRoot is false, so the parent supplies only the context and layout params.
             */
            val layout = LayoutInflater.from(parent.context).inflate(LayoutRes.popup_bottom_words, parent, false)
            layout.findViewById<TextView>(ViewIds.content_text).text = content
            layout
        },
        autoDismissDelay,
        yOffset) {

    fun showBelowAnchor(anchor: View?) {
        showBelowCentered(anchor)
    }
}
