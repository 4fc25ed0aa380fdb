/*
 * Combinators over asynchronous auth steps, where each step is a function that takes a
 * ProcessorSuccess envelope, an AuthContext, an Android Context and a result callback, and returns
 * a disposer. The wrappers call the wrapped step with an inner callback that rewrites its Either
 * result before passing it on. Some of them collect disposers in a DisposableList, whose disposed
 * flag silences late results. Failures carry descriptor chains of nested ProcessorException, which
 * the helpers here build, flatten and unwind. buildSignature stands apart and stamps a digest with
 * the current time.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.sha1

/**
 * Turns a step's failure into data: the returned step reports a Right whose result is
 * Either<Throwable, R>, and reports a Left only if reading the result throws.
 */
fun <T, R> ((ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<R>>) -> Unit) -> () -> Unit).materialize(): (ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Either<Throwable, R>>>) -> Unit) -> () -> Unit {
    val combiner = ProcessorOps.identity(this)
    return object : (ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Either<Throwable, R>>>) -> Unit) -> () -> Unit {
        override fun invoke(success: ProcessorSuccess<T>, authContext: AuthContext, android: Context, callback: (Either<Throwable, ProcessorSuccess<Either<Throwable, R>>>) -> Unit): () -> Unit {
            val disposables = DisposableList()
            val inner = object : (Either<Throwable, ProcessorSuccess<R>>) -> Unit {
                override fun invoke(result: Either<Throwable, ProcessorSuccess<R>>) {
                    // Results that arrive after the returned list is disposed are dropped.
                    if (disposables.isDisposed) {
                        return
                    }
                    val r: Either<Throwable, Either<Throwable, R>> = try {
                        val success: Either<Throwable, R> = when (result) {
                            is Right -> {
                                Right(result.value.result)
                            }
                            is Left -> {
                                result
                            }
                        }
                        Right(success)
                    } catch (t: Throwable) {
                        Left(t)
                    }
                    // For a failed step, withSuccess builds the envelope from the exception's
                    // descriptors, so Left(ProcessorException with descriptor D) becomes
                    // Right(ProcessorSuccess([D], Left(exception))).
                    callback(when (r) {
                        is Right -> result.withSuccess(r.value)
                        is Left -> r
                    })
                }
            }
            val disposable = combiner(success, authContext, android, inner)
            disposables.addOrDispose(disposable)
            return disposables
        }
    }
}

/**
 * Keeps the step's envelope but replaces its result with the pair (input result, step result); a
 * failure is passed on unchanged, and late results are not filtered here.
 */
fun <T, R> ((ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<R>>) -> Unit) -> () -> Unit).zipInput(): (ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Pair<T, R>>>) -> Unit) -> () -> Unit = object : (ProcessorSuccess<T>, AuthContext, Context, (Either<Throwable, ProcessorSuccess<Pair<T, R>>>) -> Unit) -> () -> Unit {
    override fun invoke(success: ProcessorSuccess<T>, authContext: AuthContext, android: Context, callback: (Either<Throwable, ProcessorSuccess<Pair<T, R>>>) -> Unit): () -> Unit {
        return this@zipInput.invoke(success, authContext, android, object : (Either<Throwable, ProcessorSuccess<R>>) -> Unit {
            override fun invoke(inner: Either<Throwable, ProcessorSuccess<R>>) {
                callback(when (inner) {
                    is Right -> Right(inner.value.withResult(success.result to inner.value.result))
                    is Left -> inner
                })
            }
        })
    }
}

infix fun AuthContextPrelude.inherit(f: AuthContext.((StepProcessorApi.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext): AuthContextPrelude {
    return InheritingAuthContextPrelude(this, f)
}

/**
 * Flattens the cause chain, outermost first, for as long as causes stay ProcessorException: PE(D1,
 * cause PE(D2, cause IOException)) gives [D1, D2].
 */
fun ProcessorException.processors(): List<AuthMarker> {
    val processorException = this
    return sequence {
        yield(processorException.descriptor)
        val cause = processorException.cause
        if (cause is ProcessorException) {
            yieldAll(cause.processors())
        }
    }.toList()
}

/**
 * Rebuilds an envelope around value. A failure also becomes a Right, with its descriptors taken
 * from a ProcessorException chain, or left empty for any other throwable.
 */
internal fun <A, B> Either<Throwable, ProcessorSuccess<A>>.withSuccess(value: B): Either<Throwable, ProcessorSuccess<B>> {
    return when (this) {
        is Right -> {
            Right(this.value.withResult(value))
        }
        is Left -> {
            when (val err = this.value) {
                is ProcessorException -> {
                    Right(ProcessorSuccess(err.processors(), value))
                }
                else -> Right(ProcessorSuccess(listOf(), value))
            }
        }
    }
}

/**
 * Follows causes through nested ProcessorException and returns the first cause of another type, or
 * null when the innermost one has no cause.
 */
fun ProcessorException.findRootCause(): Throwable? {
    var current = this
    while (true) {
        when (val cause = current.cause) {
            is ProcessorException -> {
                current = cause
            }
            else -> {
                return cause
            }
        }
    }
}

/**
 * Wraps cause once per descriptor in list order, so the last descriptor ends up outermost: e with
 * [A, B] gives PE(PE(e, A), B). A wrap is skipped when the current outermost error already has
 * that descriptor, so PE(e, A) with [A, B] gives the same result.
 */
operator fun ProcessorException.Companion.invoke(cause: Throwable, descriptors: List<AuthMarker>): Throwable {
    var error = cause
    for (d in descriptors) {
        error = if (error is ProcessorException) {
            if (error.descriptor == d) {
                error
            } else {
                ProcessorException(error, d)
            }
        } else {
            ProcessorException(error, d)
        }
    }
    return error
}

/**
 * On failure, and only if not disposed, runs the step that recover builds from the error, with
 * Unit input and the original callback. Its disposer joins the same list, so one dispose cancels
 * both attempts, and the recovery step is not itself retried.
 */
fun <T, R> AuthStepLauncher<T, R>.retry(recover: AuthContext.(Throwable, Context) -> ((AuthContext, Unit, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit)): AuthStepLauncher<T, R> {
    return object : AuthStepLauncher<T, R> {
        override fun AuthContext.invoke(input: T, android: Context, callback: (Either<Throwable, R>) -> Unit): () -> Unit {
            val authContext = this
            val disposables = DisposableList()
            val disposable = with(this@retry) {
                authContext.invoke(input, android) { result ->
                    when (result) {
                        is Right -> callback(Right(result.value))
                        is Left -> {
                            val throwable = result.value
                            if (!disposables.isDisposed) {
                                val combiner = recover(authContext, throwable, android)
                                val recovered = combiner(authContext, Unit, android, callback)
                                disposables.addOrDispose(recovered)
                            }
                        }
                    }
                }
            }
            disposables.addOrDispose(disposable)
            return disposables
        }
    }
}

// Returns the current time in seconds together with a digest chained over the arguments and that time, from right to left.
fun buildSignature(vararg args: String): Pair<Int, String> {
    val nonce = ((System.currentTimeMillis() / 1000).toInt())
    // With args a and b and time N, this is sha1(a + sha1(b + N)); with no args the text is just
    // N, unhashed.
    val text = (listOf(*args, nonce.toString(10)).reduceRight { s, acc ->
        sha1(s + acc)
    })
    return nonce to text
}
