package com.liulishuo.lingochamp.mine.widget

/**
 * @see ChooseCourseDialog.onCreate
 */
@Suppress("FunctionName", "PrivatePropertyName")
fun ChooseCourseDialog.ChooseCourseDialogOnCreate5() {
    // This always throws NullPointerException, so nothing after the call runs.
    throw NullPointerException()
}
