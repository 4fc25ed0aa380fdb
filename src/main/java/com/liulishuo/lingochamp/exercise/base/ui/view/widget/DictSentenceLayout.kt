package com.liulishuo.lingochamp.exercise.base.ui.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.liulishuo.lingochamp.exercise.base.entity.view.WordEditText
import com.liulishuo.lingochamp.exercise.base.ui.FlowLayout

/**
 * A dictation sentence: labels for the given words and an input field for each blank. The submit
 * button is asked for once every blank holds text, and hidden again when one is emptied.
 */
class DictSentenceLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {

    interface OperationListener {
        fun onShowSubmit()

        fun onHideSubmit()
    }

    private val blanks = mutableListOf<WordEditText>()
    private var operationListener: OperationListener? = null
    private var submitShown = false

    /** What is entered in each blank, in sentence order. */
    val result: List<String> get() = blanks.map { it.text?.toString().orEmpty() }

    fun setOperationListener(listener: OperationListener) {
        operationListener = listener
    }

    fun clearWords() {
        removeAllViews()
        blanks.clear()
        submitShown = false
    }

    fun addLabel(text: String): TextView = TextView(context).also {
        it.gravity = Gravity.CENTER
        it.text = text
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A blank whose answer is [text]; it starts disabled and empty. */
    fun addWordEditText(text: String): WordEditText = WordEditText(context, null).also {
        it.tag = text
        it.isEnabled = false
        it.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) = updateSubmit()
        })
        blanks.add(it)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun startEditing() {
        blanks.forEach { it.isEnabled = true }
        blanks.firstOrNull()?.requestFocus()
    }

    fun stopEditing() {
        blanks.forEach { it.isEnabled = false }
    }

    private fun updateSubmit() {
        val filled = blanks.isNotEmpty() && blanks.all { !it.text.isNullOrBlank() }
        if (filled != submitShown) {
            submitShown = filled
            if (filled) operationListener?.onShowSubmit() else operationListener?.onHideSubmit()
        }
    }
}
