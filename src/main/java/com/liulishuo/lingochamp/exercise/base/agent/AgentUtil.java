/*
 * A final class that declares no members, so it holds no state and offers no methods.
 */
package com.liulishuo.lingochamp.exercise.base.agent;

public final class AgentUtil {
}
