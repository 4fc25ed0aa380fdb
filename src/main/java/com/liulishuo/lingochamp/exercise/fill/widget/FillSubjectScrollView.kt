package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FillSubjectScrollView : FillScrollView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var bottomCoveredHeight = 0

    override fun isChildAtTop(child: View): Boolean {

        return if(child is FillWordView) {
            child.run {
                // This compares the word's bottom in this view's coordinates with the uncovered
                // bottom edge. For example, a bottom of 500 with parent top 100 and no scroll gives
                // 600, which is at or above a height of 800 − 150 = 650.
                bottom + ((parent) as ViewGroup).top - this@FillSubjectScrollView.scrollY <= this@FillSubjectScrollView.height - bottomCoveredHeight
            }
        }else{
            super.isChildAtTop(child)
        }
    }

    override fun getViewHeight(): Int {
        // The covered strip at the bottom is excluded.
        return height - bottomCoveredHeight
    }

    fun reduceBottomCoveredHeight(delta: Int) {
        // No clamping is done, so the value can go negative.
        bottomCoveredHeight -= delta
    }

    fun increaseBottomCoveredHeight(delta: Int) {
        bottomCoveredHeight += delta
    }
}
