/*
 * Holds one page of user courses, with the total count and the page index.
 */
package com.liulishuo.model.usercourse

data class UserCoursePageModel(
        val total: Int,
        val currentPage: Int,
        val data: List<UserCourseModel>
)
