/*
 * Language levels, keeping UNKNOWN and UNSET as separate values ahead of three graded levels.
 */
package com.liulishuo.model.user;

public enum UserLangLevel {
    UNKNOWN,
    UNSET,
    ELEMENTARY,
    INTERMEDIATE,
    ADVANCED
}
