/*
 * Shows a bottom sheet with one tappable row per level plus a cancel button. Tapping a row passes
 * that level to onLevelSelected and closes the sheet; cancel only closes it. Rows are built in
 * onCreate from the list given at construction, in list order.
 */
package com.liulishuo.lingochamp.pc.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.liulishuo.lingochamp.pc.R
import com.liulishuo.lingochamp.pc.model.PCLevelModel
import app.appcontext.AppContext
import app.util2.setThrottledClickListener

class ChooseLevelDialog(context: Context, private val levels: List<PCLevelModel>) :
    BottomSheetDialog(context) {

    /**
     * Read only when a row is tapped, so it can be assigned any time before that; if it is still
     * null, a tap just dismisses the sheet.
     */
    var onLevelSelected: ((PCLevelModel) -> Unit)? = null

    private fun createLevelView(parent: ViewGroup, levelModel: PCLevelModel): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_choose_level, parent, false)
        view as TextView
        // Labels are 1-based: a model with index 0 is shown as level 1 through the pc_level_format
        // string.
        view.text = AppContext.getString(R.string.pc_level_format, levelModel.index + 1)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_level)
        levels.forEach { levelModel ->
            val container = findViewById<LinearLayout>(R.id.ll_container)!!
            val levelView = createLevelView(container, levelModel)
            levelView.setThrottledClickListener {
                onLevelSelected?.invoke(levelModel)
                dismiss()
            }
            findViewById<LinearLayout>(R.id.ll_container)!!.addView(levelView)
        }
        // Makes the sheet span the full window width while its height follows the rows it holds.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val btnCancel = findViewById<TextView>(R.id.tv_cancel)!!
        btnCancel.setThrottledClickListener {
            dismiss()
        }
    }
}
