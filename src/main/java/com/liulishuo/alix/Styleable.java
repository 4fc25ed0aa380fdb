/*
 * Attribute identifiers for a styled-attribute lookup, plus indices into its results.
 */
package com.liulishuo.alix;

public final class Styleable {
   public static final int[] noDataAttrs = new int[] {2130969435, 2130969436};
   public static final int tips1Index = 0;
   public static final int tips2Index = 1;
}
