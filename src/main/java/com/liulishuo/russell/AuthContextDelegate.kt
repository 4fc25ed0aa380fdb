package com.liulishuo.russell

// Step processing is taken over from the delegate when it offers it, otherwise a fresh one is created
internal class AuthContextDelegate(
    private val delegate: AuthContext
) : AuthContext by delegate, StepProcessorApi by (delegate as? StepProcessorApi)?.copy() ?: StepProcessorApi.Companion.createSwizzle()

/** A child context with its own copy of the step table, set up by [block]. */
fun AuthContext.forkSwizzled(block: StepProcessorApi.(AuthContext) -> AuthContext): AuthContext =
    AuthContextDelegate(this).let { it.block(it) }
