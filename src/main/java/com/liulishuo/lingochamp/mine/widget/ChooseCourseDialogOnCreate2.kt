package com.liulishuo.lingochamp.mine.widget

import com.liulishuo.center.utils.PremiumInterestHelper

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
