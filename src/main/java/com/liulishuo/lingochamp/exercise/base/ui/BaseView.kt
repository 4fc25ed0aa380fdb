package com.liulishuo.lingochamp.exercise.base.ui

import com.liulishuo.lingochamp.exercise.base.data.ActivityData

/**
 * A screen that shows the test's activities one after another.
 */
interface BaseView {

    fun openActivityData(activityData: ActivityData)
}
