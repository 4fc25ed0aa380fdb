/*
 * Exception that pairs a failure cause with the Step where it occurred.
 */
package com.liulishuo.russell

typealias Step = AuthMarker

data class ProcessorException(
    override val cause: Throwable,
    val descriptor: Step
) : Exception("Processor Exception at $descriptor, caused by $cause", cause) {
    /**
     * Empty companion, so extensions can be declared on ProcessorException.Companion.
     */
    companion object
}
