package com.liulishuo.lingochamp.mine.widget

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.liulishuo.center.utils.PremiumInterestHelper

/**
 * The bottom sheet whose onCreate steps stand in ChooseCourseDialogOnCreate1..5 below.
 */
class ChooseCourseDialog(context: Context) : BottomSheetDialog(context)

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate1() {
    // Both branches throw NullPointerException, so this never returns normally.
    val isNew = PremiumInterestHelper.isNew()
    if (isNew) {
        throw NullPointerException()
    }
    throw NullPointerException()
}

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate2() {
    // Both branches throw NullPointerException, so this never returns normally.
    val isNew = PremiumInterestHelper.isNew()
    if (isNew) {
        throw NullPointerException()
    }
    throw NullPointerException()
}

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate3() {
    // This always throws NullPointerException, so nothing after the call runs.
    throw NullPointerException()
}

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate4() {
    // This always throws NullPointerException, so nothing after the call runs.
    throw NullPointerException()
}

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate5() {
    // This always throws NullPointerException, so nothing after the call runs.
    throw NullPointerException()
}
