/*
 * A callback with no arguments and no result, run through apply().
 */
package com.liulishuo.center.utils;

public interface Action {
    void apply();
}
