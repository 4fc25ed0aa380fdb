/*
 * Wraps a processor over Any? values and forwards every call to delegate.
 */
package com.liulishuo.russell

internal class ProcessorWrapper(private val delegate: Processor<Any?, Any?>) :
    Processor<Any?, Any?> by delegate
