/*
 * Pairs a default value of 0 with a one-element array of attribute ids.
 */
package app.view;

public final class StyleIds {
    public static final int defaultValue = 0;
    public static final int[] attrIds = new int[]{ 2130969168 };
}
