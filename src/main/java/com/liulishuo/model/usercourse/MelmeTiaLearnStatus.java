/*
 * Learning status values: UNKNOWN, LEARNING, LEARNED and DELETED, with no attached data.
 */
package com.liulishuo.model.usercourse;

public enum MelmeTiaLearnStatus {
    UNKNOWN,
    LEARNING,
    LEARNED,
    DELETED
}
