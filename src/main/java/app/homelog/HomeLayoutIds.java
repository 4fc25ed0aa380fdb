/*
 * Holds one fixed int constant used as a layout identifier.
 */
package app.homelog;

public final class HomeLayoutIds {
    public static final int LAYOUT_ID = 2131558444;
}
