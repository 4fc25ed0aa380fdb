/*
 * Thrown or reported by EventChainRouter when a FinishReadQuestionEvent arrives with no pending
 * start, giving that case its own type.
 */
package com.liulishuo.lingochamp.cccore.agent

class ReadQuestionIllegalStateException(msg: String) : IllegalStateException(msg)
