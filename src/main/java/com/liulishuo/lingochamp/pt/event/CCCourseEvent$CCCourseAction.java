/*
 * Five course action constants, finishPt through paidCC, with no fields or methods.
 */
package com.liulishuo.lingochamp.pt.event;

public enum CCCourseEvent$CCCourseAction {
    finishPt(),
    finishLesson,
    changeUnit,
    switchToMain,
    paidCC,
}
