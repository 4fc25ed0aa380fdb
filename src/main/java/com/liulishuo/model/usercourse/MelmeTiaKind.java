/*
 * Two-valued kind flag, NORMAL or TOP_SELECT, with no attached data.
 */
package com.liulishuo.model.usercourse;

public enum MelmeTiaKind {
    NORMAL,
    TOP_SELECT
}
