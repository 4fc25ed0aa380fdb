/*
 * Holds one fixed int constant used as the widget layout identifier.
 */
package app.widget;

public final class WidgetLayoutIds {
    public static final int LAYOUT_ID = 2131558448;
}
