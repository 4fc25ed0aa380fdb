/*
 * Thrown or reported by EventChainRouter when a FinishTeacherResponseEvent arrives with no pending
 * start, giving that case its own type.
 */
package com.liulishuo.lingochamp.cccore.agent

class TeacherResponseStateException(msg: String) : IllegalStateException(msg)
