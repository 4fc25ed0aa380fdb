/*
 * Pairs an Activity with a value of any type.
 */
package com.liulishuo.russell

import android.app.Activity

data class ActivityHolder<out T>(
    val activity: Activity,
    val value: T
)
