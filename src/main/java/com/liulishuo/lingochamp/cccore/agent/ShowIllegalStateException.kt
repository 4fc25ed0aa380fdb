/*
 * Thrown or reported by EventChainRouter when a FinishShowEvent arrives with no pending start,
 * giving that case its own type.
 */
package com.liulishuo.lingochamp.cccore.agent

class ShowIllegalStateException(msg: String): IllegalStateException(msg)
