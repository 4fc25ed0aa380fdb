/*
 * Inflates the top-words layout with the given text and shows it centred above an anchor; by
 * default it never auto-dismisses and uses a yOffset of dpToPx(3).
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import res.ViewIds
import app.util2.dpToPx

class TopTextPopup(
        parent: ViewGroup,
        content: String,
        autoDismissDelay: Long = 0L,
        yOffset: Int = dpToPx(3)) : AnchoredPopup(
        run {
            val layout = LayoutInflater.from(parent.context).inflate(LayoutRes.popup_top_words, parent, false)
            layout.findViewById<TextView>(ViewIds.content_text).text = content
            layout
        },
        autoDismissDelay,
        yOffset) {

    fun showAboveAnchor(anchor: View?) {
        // Zero padding, so only yOffset separates the popup from the anchor's top.
        showCenterUp(anchor)
    }
}
