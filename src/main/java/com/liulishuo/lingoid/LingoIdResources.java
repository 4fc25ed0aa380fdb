package com.liulishuo.lingoid;

public final class LingoIdResources {
	
	/**
	 * Compile-time constants are copied into callers, so changing them means recompiling the
	 * users.
	 */
	public static final int firstStringId = 0x7f1202c1;
	public static final int secondStringId = 0x7f1202c2;

}
