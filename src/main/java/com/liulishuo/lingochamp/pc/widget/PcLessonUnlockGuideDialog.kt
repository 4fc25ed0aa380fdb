/*
 * Shows a cancelable dialog over a caller-supplied bitmap, with a star count and a line of text
 * chosen from PcLessonLauncher.getLevelOpacity for the given level. newInstance packs both ints
 * into arguments, which onInitArguments reads back. setBackgroundBitmap must be called before the
 * view is created, because onViewCreated dismisses the dialog at once when no bitmap is set. A tap
 * anywhere on the root layout dismisses it.
 */
package com.liulishuo.lingochamp.pc.widget

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.appcontext.AppContext
import app.util2.setThrottledClickListener
import com.liulishuo.lingochamp.pc.PcIdRes
import com.liulishuo.lingochamp.pc.PcLayoutIds
import com.liulishuo.lingochamp.pc.PcStringIds
import com.liulishuo.lingochamp.pc.util.PcLessonLauncher
import com.liulishuo.ui.fragment.BaseDialogFragment
import com.liulishuo.ui.widget.CustomFontTextView

class PcLessonUnlockGuideDialog: BaseDialogFragment() {



    companion object {
        fun newInstance(starCount: Int, levelIndex: Int): PcLessonUnlockGuideDialog {
            return PcLessonUnlockGuideDialog().apply {
                arguments = Bundle().apply {
                    putInt("extra_star_count", starCount)
                    putInt("extra_level_index", levelIndex)
                }
            }
        }
    }

    private var starCount : Int = 0
    private var levelIndex: Int = 0
    private var backgroundBitmap: Bitmap? = null

    override fun onInitArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.onInitArguments(savedInstanceState, arguments)
        // getInt yields 0 for a missing key, and the elvis covers absent arguments, so both fields
        // fall back to 0.
        starCount = arguments?.getInt("extra_star_count") ?: 0
        levelIndex = arguments?.getInt("extra_level_index") ?: 0
    }

    override val layoutRes: Int
        get() = PcLayoutIds.dialog_pc_lesson_unlock_guide

    override fun onContentViewCreated() {
        super.onContentViewCreated()
        isCancelable = true
    }

    fun setBackgroundBitmap(bitmap: Bitmap?) {
        backgroundBitmap = bitmap
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bitmap is held only in this field, not in arguments, so a dialog rebuilt without a
        // new setBackgroundBitmap call closes itself here.
        if (backgroundBitmap == null) {
            dismiss()
            return
        }

        val rootLayout: ConstraintLayout = requireView().findViewById(PcIdRes.level_lesson_unlock_root_crl)
        rootLayout.setThrottledClickListener {
            dismiss()
        }

        requireView().findViewById<CustomFontTextView>(PcIdRes.level_lesson_unlock_star_count_tv).text = starCount.toString()
        requireView().findViewById<CustomFontTextView>(PcIdRes.level_lesson_unlock_desc_tv).apply {
            // A positive value, for example 3, is formatted into the remaining-count string; 0 or
            // below selects the done string.
            text = if (PcLessonLauncher.getLevelOpacity(levelIndex) > 0) {
                AppContext.getFormattedString(PcStringIds.pc_unlock_guide_remaining,PcLessonLauncher.getLevelOpacity(levelIndex))
            } else {
            AppContext.getString(PcStringIds.pc_unlock_guide_done)

            }
        }

        rootLayout.background = BitmapDrawable(resources, backgroundBitmap)

    }
}
