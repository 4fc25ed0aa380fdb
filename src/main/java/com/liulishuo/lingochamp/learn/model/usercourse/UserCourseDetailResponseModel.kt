/*
 * Wraps one user course detail, as a deserialized response body.
 */
package com.liulishuo.lingochamp.learn.model.usercourse

data class UserCourseDetailResponseModel(
    val course: UserCourseDetailModel
)
