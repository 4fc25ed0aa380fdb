/*
 * Shows a non-cancelable dialog with a transparent window whose text view cycles through three tip
 * strings. onCreate sets the layout and the first tip, then starts loopTips, which reschedules
 * itself every two seconds while the dialog is showing.
 */
package com.liulishuo.premium.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import premium.R

class PurchaseDialog(context: Context) : AlertDialog(context) {
    private var tipIndex = 0

    private val tipTexts = listOf(
        R.string.tipText1,
        R.string.tipText2,
        R.string.tipText3
    )

    // Rotates to the next tip every two seconds while the dialog is showing
    private fun loopTips() {
        // The index is incremented before the modulo, so after the initial tip 0 the text goes 1,
        // 2, 0, 1; a callback already posted still fires once after dismissal.
        findViewById<TextView>(R.id.tipText)!!.postDelayed({
            findViewById<TextView>(R.id.tipText)!!
                .setText(tipTexts[++tipIndex % tipTexts.size])

            if (isShowing) {
                loopTips()
            }
        }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come before the findViewById calls, which would otherwise get null and throw
        // on the !!.
        setContentView(R.layout.dialog_purchase)

        findViewById<TextView>(R.id.tipText)!!
            .setText(tipTexts[tipIndex % tipTexts.size])

        loopTips()

        setCancelable(false)
    }

}
