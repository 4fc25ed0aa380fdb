/*
 * A plain dialog showing one message, with its window set to 80% of screen width on each show.
 */
package com.liulishuo.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.res.LayoutRes
import res.ViewIds

class TextDialog(context: Context) : Dialog(context) {

    private var message: CharSequence? = null

    /**
     * The message is applied only in onCreate, so it must be set before the first show; returns
     * the dialog for chaining.
     */
    fun setMessage(message: CharSequence?): Dialog {
        this.message = message
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_text)
        findViewById<TextView>(ViewIds.tv_message)?.text = message
    }

    override fun show() {
        super.show()
        val window = window ?: return
        val screenWidth = context.resources.displayMetrics.widthPixels

        window.attributes = window.attributes.apply {
            // Set after super.show() so the window exists; a 1080 px wide screen gives 864 px.
            width = (screenWidth * 0.8f).toInt()
        }
    }
}
