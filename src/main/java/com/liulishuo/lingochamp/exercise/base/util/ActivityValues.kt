package com.liulishuo.lingochamp.exercise.base.util

import com.liulishuo.lq.Activity

/** The activity's id as text, "" when the message carries none. */
fun Activity.getActivityIdString(): String = id?.toString() ?: ""

/** The activity type's wire value, 0 (unknown) when the message carries none. */
fun Activity.getActivityTypeValue(): Int = type?.value ?: 0

/** The activity category's wire value, 0 (unknown) when the message carries none. */
fun Activity.getCategoryValue(): Int = category?.value ?: 0
