/*
 * Holds two false-by-default flags, and only inLearnList can change after construction.
 */
package com.liulishuo.lingochamp.learn.model.course

data class CourseStatusModel(
        //是否拥有该课程
        val owned: Boolean = false,
        //该课程是否在学习列表中
        var inLearnList: Boolean = false
)
