/*
 * Decides which context a processor actually runs with. Empty passes the context and its
 * forkSwizzled to child, and defaultPrelude layers a base-URL check over Empty through inherit.
 */
package com.liulishuo.russell

interface AuthContextPrelude {

  fun AuthContext.prelude(
    child: AuthContext.((StepProcessorApi.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext = { this }
  ): AuthContext

  companion object Empty : AuthContextPrelude {
    override fun AuthContext.prelude(
      child: AuthContext.((StepProcessorApi.(AuthContext) -> AuthContext) -> AuthContext) -> AuthContext
    ): AuthContext = child(this, this::forkSwizzled)

    // Only the production base URL forks into the account-creation step.
    val defaultPrelude: AuthContextPrelude = Empty inherit { fork, next ->
      when (baseURL) {
        // Plain string equality, so any other base URL takes next().
        AuthContext.baseUrl(false) -> fork {
          onCreateAccount {
            onComplete()
          }
        }
        else -> next()
      }
    }
  }
}
