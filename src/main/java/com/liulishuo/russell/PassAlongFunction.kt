/*
 * Applies the given function to the stored StepProcessorApi and AuthContext, returning whatever
 * AuthContext it produces.
 */
package com.liulishuo.russell

class PassAlongFunction(private val passAlong: StepProcessorApi, private val c: AuthContext) : ((StepProcessorApi, AuthContext) -> AuthContext) -> AuthContext {
    override fun invoke(it: (StepProcessorApi, AuthContext) -> AuthContext): AuthContext {
        return it(passAlong, c)
    }
}
