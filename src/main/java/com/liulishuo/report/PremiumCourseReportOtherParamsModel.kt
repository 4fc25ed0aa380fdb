package com.liulishuo.report

/**
 * 埋点上报报告，除level、unit、lesson id 以外的其它参数
 */
data class PremiumCourseReportOtherParamsModel(

    /**
     * 是否是当前Unit的最后一个课程
     */
    val isLastUnit: Boolean,
    /**
     * 是否是当前Level的最后一个课程
     */
    val isLastLesson: Boolean,
    /**
     * 是否是重做
     */
    val isRedo: Boolean,
    /**
     * 是否有Level称号
     */
    val hasLevelText: Boolean,
    /**
     * Level index
     */
    val levelIndex: Int,
    /**
     * Unit index
     */
    val unitIndex: Int,
    /**
     * Level id
     */
    val levelId: String
)
