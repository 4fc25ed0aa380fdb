/*
 * Motivation categories, with UNKNOWN as ordinal 0 before the specific reasons.
 */
package com.liulishuo.model.user;

public enum Motivation {
    UNKNOWN,
    COMMUNICATION,
    TEST_PREPARATION,
    CAREER_DEMANDS,
    SELF_IMPROVEMENT,
    LANGUAGE_LOVER,
    HOBBY,
    TRAVLING
}
