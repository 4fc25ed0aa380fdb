/*
 * Appends an empty view of zero size and weight 1, so the spacers share the row's leftover space
 * equally along its orientation.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.LinearLayout

internal class SpacerViewFactory(private val layout: LinearLayout) {

    operator fun invoke() {
        View(layout.context)
            .apply {
                layoutParams = LinearLayout.LayoutParams(0, 0)
                    .apply {
                        weight = 1f
                    }
            }
            .also {
                layout.addView(it)
            }
    }
}
