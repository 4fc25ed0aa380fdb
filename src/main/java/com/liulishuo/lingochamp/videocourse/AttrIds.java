package com.liulishuo.lingochamp.videocourse;

/**
 * Compile-time constant, so referencing classes inline it and must be recompiled.
 */
public final class AttrIds {
	public static final int attrId = 2130771980;
}
