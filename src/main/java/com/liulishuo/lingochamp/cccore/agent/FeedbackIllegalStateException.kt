/*
 * Thrown or reported by EventChainRouter when a FinishResultFeedbackEvent arrives with no pending
 * start, giving that case its own type.
 */
package com.liulishuo.lingochamp.cccore.agent

class FeedbackIllegalStateException(msg: String): IllegalStateException(msg)
