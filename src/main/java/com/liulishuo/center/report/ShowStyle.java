/*
 * Enumerates three show styles: UNKNOWN, FULL and POPUP, with no attached behavior.
 */
package com.liulishuo.center.report;

public enum ShowStyle {
    UNKNOWN, FULL, POPUP
}
