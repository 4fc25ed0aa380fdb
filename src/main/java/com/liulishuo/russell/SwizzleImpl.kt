/*
 * Context-side table that swaps a StepProcessor for a registered AuthInvoker. StepProcessor.invoke
 * consults createStepFlow, and processStep adds entries that later runs pick up.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import java.util.concurrent.ConcurrentHashMap

class SwizzleImpl(map: Map<StepProcessor<*, *>, AuthInvoker<*, *>>) :
    StepProcessorApi {

    private class SwizzleWrapper<T, R>(
        private val invoker: AuthInvoker<*, *>
    ) : AuthStepLauncher<T, R> {
        override fun AuthContext.invoke(
            input: T,
            android: Context,
            callback: (Either<Throwable, R>) -> Unit
        ): () -> Unit = (invoker as AuthInvoker<T, R>).invoke(this, input, android, callback)
    }

    /**
     * A concurrent copy, so registrations made here never write to the caller's map.
     */
    private val processors: MutableMap<StepProcessor<*, *>, AuthInvoker<*, *>> =
        ConcurrentHashMap(map)

    override fun <T, R> createStepFlow(sp: StepProcessor<T, R>): AuthStepLauncher<T, R> {
        return processors[sp]
            ?.let { invoker -> SwizzleWrapper<T, R>(invoker) } ?: sp
    }

    override fun <T, R> processStep(
        x: StepProcessor<T, R>,
        y: AuthInvoker<T, R>
    ): () -> Unit {
        processors.put(x, y)
        // The returned function removes the key outright, so an entry that this call replaced is
        // not restored.
        return { processors.remove(x) }
    }

    override fun copy(): StepProcessorApi {
        // The new instance copies the current table, so later registrations on either one do not
        // affect the other.
        return SwizzleImpl(processors)
    }
}
