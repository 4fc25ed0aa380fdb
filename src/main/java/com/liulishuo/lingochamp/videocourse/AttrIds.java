package com.liulishuo.lingochamp.videocourse;

/**
 * Compile-time constant, so referencing classes inline it and must be recompiled.
 */
public final class AttrIds {
	// The rotation animation (was the literal 0x7f01000c: aapt v1 keeps type 0x01 for attr, so anim cannot sit there).
	public static final int attrId = com.liulishuo.lingochamp.R.anim.anim_rotation;
}
