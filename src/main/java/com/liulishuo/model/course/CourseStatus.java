package com.liulishuo.model.course;

/**
 * 课程发布状态
 */

public enum CourseStatus {

    /**
     * 未知状态
     */
    UNKNOWN,

    /**
     * 课程已发布
     */
    PUBLISHED,

    /**
     * 课程已下线
     */
    REVOKED;
}
