/*
 * Callback that receives the new minimum and maximum level.
 */
package com.liulishuo.ui.widget;

public interface LevelRangeListener {
    void onLevelRangeChanged(int minLevel, int maxLevel);
}
