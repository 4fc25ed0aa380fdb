/*
 * Inflates a fixed layout into this ConstraintLayout and, when the viewId attribute names a
 * layout, inflates that layout as a child of sentenceRoot, which is exposed for callers to fill.
 * The finally block recycles the TypedArray even if inflation throws.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import res.R

class PictureAndResultTextView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set) {
    val sentenceRoot: ViewGroup

    init {
        View.inflate(context, R.layout.view_picture_and_result_text, this)
        sentenceRoot = findViewById(R.id.sentence_root)
        val array = context.obtainStyledAttributes(set, R.styleable.PictureAndResultTextView)
        try {
            val viewId = array.getResourceId(R.styleable.PictureAndResultTextView_viewId, 0)
            if (viewId != 0) {
                View.inflate(context, viewId, sentenceRoot)
            }
        } finally {
            array.recycle()
        }
    }
}
