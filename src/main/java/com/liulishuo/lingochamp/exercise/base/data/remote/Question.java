package com.liulishuo.lingochamp.exercise.base.data.remote;

/**
 * Describes the titles for a series of question/suggestion/questionaire.
 */

public enum Question {
    /**
     * Declaration order fixes each ordinal, so the placeholders keep the constants after them at
     * the same positions.
     */
    UNKNOWN,

    /**
     * 栏目的实用程度
     */
    TIPS_USEFUL,

    /**
     * 以后打算获取的栏目
     */
    TIPS_REQUEST,

    /**
     * 本节课整体难度是否合适
     */
    LESSON_HARD_LEVEL,

    /**
     * 对本节课满意程度
     */
    LESSON_SATISFACTION,

    /**
     * 满足学习活动 体验如何
     */
    ACTIVITY_FEEDBACK,

    //占位符
    PLACE_HOLDER_6,

    //占位符
    PLACE_HOLDER_7,

    /**
     * 在课前知识点复习中，我觉得
     */
    COMP_TIP_FEEDBACK;
}
