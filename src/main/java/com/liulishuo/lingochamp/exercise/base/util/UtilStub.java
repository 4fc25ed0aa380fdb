/*
 * Declares an empty final class that has no members or behaviour.
 */
package com.liulishuo.lingochamp.exercise.base.util;

public final class UtilStub {
}
