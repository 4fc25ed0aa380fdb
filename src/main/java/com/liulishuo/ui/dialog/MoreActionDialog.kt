/*
 * Base for a bottom sheet listing the actions from getActionList, with a cancel button that closes
 * it. onCreate rounds the top corners, caps the list height and adds 16 dp of space above the
 * first row and below the last.
 */
package com.liulishuo.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.graphics.Outline
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.liulishuo.ui.adapter.DialogActionAdapter
import com.liulishuo.ui.utils.ScreenUtils
import com.liulishuo.ui.widget.MaxSizeRecyclerView
import app.util2.dpToPx
import app.util2.intDpToPxFloat
import app.util2.setThrottledClickListener
import java.util.ArrayList
import app.res.LayoutRes
import res.ViewIds

abstract class MoreActionDialog(mContext: Context) : SlideBottomDialog(mContext) {

    companion object {
        const val TAG = "MoreActionDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialog_more_action)

        val container: ConstraintLayout = findViewById(ViewIds.root_view)
        container.apply {
            clipToOutline = true
            outlineProvider = MoreActionOutlineProvider()
        }
        findViewById<View>(ViewIds.vc_cancel_tv).setThrottledClickListener {
            dismiss()
        }
        findViewById<MaxSizeRecyclerView>(ViewIds.vc_recycler_view).apply {
            // Caps the list at 65% of screen height; on a 2000 px tall screen that is 1300 px.
            maxHeight = (ScreenUtils.getScreenHeight() * 0.65f).toInt()
            layoutManager = LinearLayoutManager(this@MoreActionDialog.context)
            adapter = DialogActionAdapter().apply {
                // The list is read once when the dialog is created; a null list is passed to the
                // adapter unchanged.
                setModels(getActionList())
            }
            addItemDecoration(ItemSpacingDecoration())
        }
    }

    abstract fun getActionList(): ArrayList<DialogActionModel>?

    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Offsets are reset for every child so only the first and last rows get spacing; a
            // single row gets both.
            outRect.setEmpty()
            val childPosition = parent.getChildAdapterPosition(view)
            if (childPosition == 0) {
                outRect.top = 16.dpToPx()
            }
            parent.adapter?.apply {
                // Compares against the adapter's current count; with 5 items, position 4 is the
                // last.
                if (childPosition + 1 == itemCount) {
                    outRect.bottom = 16.dpToPx()
                }
            }
        }
    }

    private class MoreActionOutlineProvider : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // Extends the clip 16 dp below the view so only its top corners are rounded.
            outline.setRoundRect(0, 0, view.width, view.height + 16.dpToPx(), 16.intDpToPxFloat())
        }
    }
}
