/*
 * Base for a tagged auth step that runs its work, which the context may swap out, and records its
 * tag on the step list that travels with its results and errors. invoke asks a StepProcessorApi
 * context for a replacement launcher and runs it on the envelope's result. It then wraps the
 * outcome: a success becomes a new Envelope, and any failure becomes a ProcessorException that
 * carries the step list.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

abstract class StepProcessor<T, out R> : AuthStepLauncher<T, R>,
    (Envelope<T>, AuthContext, Context, (Either<Throwable, Envelope<R>>) -> Unit) -> () -> Unit {

    /**
     * A tag for this step, kept in the step list of its results and errors
     */
    abstract val tag: Step

    override fun invoke(
        input: Envelope<T>,
        context: AuthContext,
        android: Context,
        callback: (Either<Throwable, Envelope<R>>) -> Unit
    ): () -> Unit {
        val mapping = context as? StepProcessorApi

        // Without a StepProcessorApi context, or with no replacement registered, the processor
        // runs its own AuthContext.invoke.
        val flow = mapping?.createStepFlow(this@StepProcessor) ?: this

        return with(flow) {
            context.invoke(input.result, android) { complete ->
                callback(
                    when (complete) {
                        is Left -> {
                            val e: Throwable = complete.value
                            Either.left(
                                when (e) {
                                    is ProcessorException -> {
                                        // Unwrapping to the root cause stops nested processors
                                        // from stacking ProcessorException layers; the step list
                                        // below keeps the inner path instead.
                                        val cause = e.findRootCause()!!

                                        val list = e.processors()
                                        val x = this@StepProcessor.tag
                                        // The tag is added only if it is not already last: [A, B]
                                        // with tag B stays [A, B], and with tag C it becomes [A,
                                        // B, C].
                                        val newList =
                                            if (list.lastOrNull() == x) list else list + x
                                        ProcessorException(cause, newList)
                                    }
                                    else -> {
                                        // A plain throwable has no step list yet, so the input's
                                        // descriptors start it.
                                        val list = input.descriptors
                                        val x = this@StepProcessor.tag
                                        val newList =
                                            if (list.lastOrNull() == x) list else list + x
                                        ProcessorException(e, newList)
                                    }
                                }
                            )
                        }
                        is Right -> {
                            Either.right(
                                Envelope(
                                    input.descriptors.let {
                                        // Do not push repeat process step here
                                        val x = this@StepProcessor.tag
                                        if (it.lastOrNull() == x) it else it + x
                                    },
                                    complete.value
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
