/*
 * Thrown or reported by EventChainRouter when a FinishAnswerEvent arrives with no pending
 * StartAnswerEvent, giving that case its own type.
 */
package com.liulishuo.lingochamp.cccore.agent

class AnswerIllegalStateException(msg: String): IllegalStateException(msg)
