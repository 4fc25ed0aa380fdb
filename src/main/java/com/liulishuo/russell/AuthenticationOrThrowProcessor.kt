/*
 * A processor that passes an incoming Left through unchanged. Otherwise it narrows the
 * AuthResponse with narrow(), so a challenge or a missing result becomes a Left. The callback
 * fires synchronously and disposed is returned.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

internal object AuthenticationOrThrowProcessor : StepProcessor<Either<Throwable, AuthResponse>, AuthenticationResult>() {
    /**
     * A separate marker object used as this processor's tag, so the step is identified by
     * Descriptor rather than by the processor itself.
     */
    object Descriptor : Step {
        override fun toString(): kotlin.String {
            return "Descriptor for AuthenticationOrThrow"
        }
    }

    override val tag: Descriptor = Descriptor

    override operator fun AuthContext.invoke(
        input: Either<Throwable, AuthResponse>,
        android: Context,
        callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): () -> Unit {
        val r = when (input) {
            is Left -> input
            is Right -> input.value.narrow()
        }
        callback(r)
        return disposed
    }
}
