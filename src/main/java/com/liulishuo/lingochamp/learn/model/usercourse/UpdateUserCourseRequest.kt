/*
 * Wraps one user course detail; @Keep keeps it through code shrinking.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

import androidx.annotation.Keep

@Keep
data class UpdateUserCourseRequest(
        val course: UserCourseDetailModel
)
