/*
 * Contract for an agent that exposes a name through getName.
 */
package com.liulishuo.lingochamp.cccore.agent;

public interface NamedAgent {
    String getName();
}
