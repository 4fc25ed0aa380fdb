/*
 * Contract for a star-level widget that sets a selected level range with an animation duration,
 * reports range changes to a listener, and positions stars at a level.
 */
package com.liulishuo.ui.widget;

public interface StarLevelControl {

    public void setSelectedLevelRange(int minLevel, int maxLevel, int animDuration);

    public void setOnLevelRangeChangedListener(LevelRangeListener listener);

    public void setStarPositionLevel(int level);

    public final class LevelRangeDefaults {

        // Default-argument bridge: bit 4 of the mask selects an animation duration of 0.
        public static void setSelectedLevelRange$default(StarLevelControl starLevelControl, int minLevel, int maxLevel, int animDuration, int mask, Object marker) {
            // A non-null marker indicates a super call, which this bridge rejects before touching
            // any arguments.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSelectedLevelRange");
            }

            // Example: mask 4 with duration 300 passes 0 to setSelectedLevelRange, while mask 0
            // keeps 300.
            if ((mask & 4) != 0) {
                animDuration = 0;
            }
            starLevelControl.setSelectedLevelRange(minLevel, maxLevel, animDuration);

        }
    }
}
