package com.liulishuo.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup

/**
 * A dialog that sits at the bottom of the screen at full width, as the more-action and filter
 * sheets (MoreActionDialog, CommonFilterDialog) show their content.
 */
open class SlideBottomDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The sheets draw their own rounded background.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
