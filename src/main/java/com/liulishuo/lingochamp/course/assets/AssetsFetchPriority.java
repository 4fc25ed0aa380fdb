/*
 * Priority levels for fetching assets, declared from lowest to highest.
 */
package com.liulishuo.lingochamp.course.assets;

public enum AssetsFetchPriority {
    LOW, NORMAL, HIGH
}
