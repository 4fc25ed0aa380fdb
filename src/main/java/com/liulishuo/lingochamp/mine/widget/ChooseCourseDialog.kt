package com.liulishuo.lingochamp.mine.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet whose onCreate steps stand in ChooseCourseDialogOnCreate1..5.
 */
class ChooseCourseDialog(context: Context) : BottomSheetDialog(context)
