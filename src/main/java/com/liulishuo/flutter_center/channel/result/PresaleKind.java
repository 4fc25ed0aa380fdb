/*
 * Declares two constants, BUY_POINT_COUNT and BUY_SOURCE, with no attached data or behavior.
 */
package com.liulishuo.flutter_center.channel.result;

public enum PresaleKind {
    BUY_POINT_COUNT,
    BUY_SOURCE;
}
