/*
 * Holds word option views and hands their measuring and layout to FillLayoutHelper, with 10dp
 * spacing both ways. Every child is treated as a FillWordView. Clicks on words whose type is 2 go
 * to the OnWordSelectedListener. The listener must be set before such a word is clicked, because
 * the property is lateinit.
 */
package com.liulishuo.lingochamp.exercise.fill.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.fill.FillLayoutHelper
import app.density.DensityUtils

class FillOptionLayout : FrameLayout {
    private val flowHelper = FillLayoutHelper(this)
    private lateinit var listener: OnWordSelectedListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // The helper checks each child before it is actually added.
        flowHelper.checkChild(child)
        super.addView(child, index, params)
    }

    /**
     * Casts every child, so a child that is not a FillWordView throws. The first child whose text
     * equals the argument is returned, or null if none matches.
     */
    fun findWordByText(text: CharSequence): FillWordView? {
        repeat(childCount) { i ->
            val child = getChildAt(i) as FillWordView
            if (child.text == text) {
                return child
            }
        }
        return null
    }

    fun applyAttributes(attrs: AttributeSet) {
        // Both spacings are set before loadAttributes runs.
        val spacing = DensityUtils.dpToPxInt(context, 10F)
        flowHelper.horizontalSpacing = spacing
        flowHelper.verticalSpacing = spacing
        flowHelper.loadAttributes(attrs)
    }

    /**
     * The click handlers attached here read the listener only at click time. The words can
     * therefore be given before setListener is called.
     */
    fun setWords(words: List<FillWordView>) {
        flowHelper.addWords(words)
        words.forEach { word ->
            word.setOnClickListener { v ->
                (v as FillWordView).apply {
                    if (type == 2) {
                        listener.onWordSelected(this)
                    }
                }
            }
        }
    }

    fun refreshWords() {
        val views = List(childCount) {
            val view = getChildAt(it)
            view as FillWordView
        }
        views.forEach { it.showFilled() }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Position arguments are ignored, because the helper places all children itself.
        flowHelper.layoutChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        flowHelper.measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = flowHelper.measuredWidth
        val calculatedHeight = flowHelper.measuredHeight

        // The helper's height is raised to the view's suggested minimum if it is smaller, while
        // the width is taken as is.
        val height = if (calculatedHeight < suggestedMinimumHeight) {
            suggestedMinimumHeight
        } else {
            calculatedHeight
        }

        setMeasuredDimension(width, height)
    }

    /**
     * Replaces the click handlers of all current children so they report to this listener, with
     * the same type 2 filter as setWords.
     */
    fun setListener(listener: OnWordSelectedListener) {
        this.listener = listener
        val views = List(childCount) {
            val view = getChildAt(it)
            view as FillWordView
        }
        views.forEach { word ->
            word.setOnClickListener { v ->
                (v as FillWordView).apply {
                    if (type == 2) {
                        listener.onWordSelected(this)
                    }
                }
            }
        }
    }

    interface OnWordSelectedListener {
        fun onWordSelected(wordView: FillWordView)
    }
}
