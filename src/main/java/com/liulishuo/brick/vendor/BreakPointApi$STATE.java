/*
 * Progress states, each with a fixed integer code from 0 to 4, and a reverse lookup from code to
 * state built when the class initialises.
 */
package com.liulishuo.brick.vendor;

import enumutil.IntValued;
import enumutil.IntValuedLookup;

import java.util.Map;

public enum BreakPointApi$STATE implements IntValued {

	NO_START {
		public int toInt() {
			return 0;
		}
	},
	IN_PROGRESS {
		public int toInt() {
			return 1;
		}
	},
	COMPLETED {
		public int toInt() {
			return 2;
		}
	},
	STOPED {
		public int toInt() {
			return 3;
		}
	},
	ERROR {
		public int toInt() {
			return 4;
		}
	};

	private static Map<Integer, BreakPointApi$STATE> stateLookup = IntValuedLookup.buildMap(BreakPointApi$STATE.class);

	/**
	 * Returns the map's entry for the code; Map.get gives null for any code the map lacks, such as
	 * 5.
	 */
	public static BreakPointApi$STATE valueOf(int value) {
		return stateLookup.get(value);
	}
}
