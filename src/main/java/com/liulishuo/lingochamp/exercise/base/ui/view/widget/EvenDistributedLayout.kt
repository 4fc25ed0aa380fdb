package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row whose children share its width equally.
 */
class EvenDistributedLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        (child.layoutParams as? LayoutParams)?.let {
            it.width = 0
            it.weight = 1f
        }
    }
}
