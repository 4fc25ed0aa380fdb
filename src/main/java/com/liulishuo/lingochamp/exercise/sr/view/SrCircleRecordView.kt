/*
 * Record button that shows full opacity when enabled and 20% opacity when disabled.
 */
package com.liulishuo.lingochamp.exercise.sr.view

import android.content.Context
import android.util.AttributeSet
import com.liulishuo.lingochamp.exercise.base.ui.view.record.CircleRecordView

class SrCircleRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
)
    : CircleRecordView(context, attrs) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Reads isEnabled after the base call, so alpha follows the state that was actually
        // applied.
        if (isEnabled) {
            alpha = 1.0f
        } else {
            alpha = 0.2f
        }
    }

}
