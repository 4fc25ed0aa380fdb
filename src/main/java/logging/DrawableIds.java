/*
 * Holds two named int constants with fixed literal values.
 */
package logging;

public final class DrawableIds {
    public static final int dailyRemindIcon = 2131231574;

    public static final int secondDrawable = 2131231796;
}
