/*
 * Exercise kinds passed into config creation, each with its type string.
 */
package com.liulishuo.lingochamp.exercise.base.util

enum class ExerciseType(var type: String) {

    PT("PT"),
    LT("LT"),
    PC("PC"),
    TRIAL_TEST("TRIAL_TEST");
}
