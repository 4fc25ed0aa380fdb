/*
 * Holds a fixed two-entry attribute id array and a default index.
 */
package com.liulishuo.lingochamp.videocourse;

public final class StyleableIds {
	public static final int[] attributeIds = new int[] {
	  2130968900,
	  2130969018,
	};
	public static final int defaultIndex = 0;
}
