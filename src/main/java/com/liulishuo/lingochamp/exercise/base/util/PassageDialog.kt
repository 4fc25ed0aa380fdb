/*
 * Shows a passage of text in a dialog anchored to the bottom of the screen, with a cancel view
 * that closes it.
 */
package com.liulishuo.lingochamp.exercise.base.util

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.liulishuo.lingochamp.ui.dialog.BaseDialog
import res.DialogStyleRes
import res.LayoutIds
import res.ViewIds
import com.liulishuo.ui.utils.ScreenUtils

class PassageDialog(context: Context,
                    private val passage: String): BaseDialog(context, DialogStyleRes.passageDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(LayoutIds.dialogPassage)
        findViewById<TextView>(ViewIds.passageText).let {
            it.text = passage
        }
        findViewById<TextView>(ViewIds.cancelText).let {
            it.setOnClickListener {
                cancel()
            }
        }
    }

    override fun show() {
        super.show()

        val dm = context.applicationContext.resources.displayMetrics

        // Sizing runs after super.show(), which creates the dialog content on first show. The
        // window then spans the full display width and 75% of screen height, so a 2400 px tall
        // screen gives 1800 px.
        val attributes = window!!.attributes.apply {
            width = dm.widthPixels
            height = (ScreenUtils.getScreenHeight(context) * 0.75).toInt()
        }
        window?.attributes = attributes

        window?.setGravity(Gravity.BOTTOM)
    }
}
