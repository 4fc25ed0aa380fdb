package com.liulishuo.center.task;

/**
 * Display styles for a dialog, including NONE.
 */
public enum Const$DialogStyle {
    NONE, STYLE_1, STYLE_2
}
