/*
 * Runs the parent prelude and hands op two ways to continue: one wraps the child in the parent's
 * fork after running a hook with that fork's api and context, the other passes the child and fork
 * through unchanged.
 */
package com.liulishuo.russell

data class InheritingAuthContextPrelude(
    private val parent: AuthContextPrelude,
    val op: (AuthContext, (StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext
) : AuthContextPrelude {

    override fun AuthContext.prelude(
        child: AuthContext.((StepProcessorApi.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext
    ): AuthContext {
        return with(parent) {
            this@prelude.prelude { fork ->
                op(this, { c ->
                    fork passAlong@{ ctx ->
                        c(this@passAlong, ctx)
                        // The child's fork reuses the same api and ctx the hook just received.
                        child(ctx) { it(this@passAlong, ctx) }
                    }
                }) {
                    child(this, fork)
                }
            }
        }
    }
}
