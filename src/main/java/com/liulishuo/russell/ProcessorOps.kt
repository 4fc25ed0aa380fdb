/*
 * Builds processors out of other processors. A Combiner takes the previous step's success, the
 * auth context, the Android context and a result callback, and returns a Disposable that cancels
 * pending work. rflatMap chains two combiners so that the second starts on the first one's
 * success. rmap transforms a processor's result after it runs, and lmap transforms its input
 * before it runs. The forms that hold a DisposableList check it before forwarding, so nothing
 * reaches the callback after disposal.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

typealias Callback<T> = (T) -> Unit

typealias Cancel = () -> Unit

internal typealias Callback2 = (Either<Throwable, ProcessorSuccess<*>>) -> Unit

internal typealias Combiner = (ProcessorSuccess<*>, AuthContext, Context, Callback2) -> Disposable

/**
 * Wraps a Combiner p so that chaining methods can be called on it.
 */
inline class ProcessorOps<in T, out R>(val p: Combiner) {

  fun andThen(g: Combiner): Combiner {
    // The combiner that ProcessorWrapper builds from g runs first, and p runs on its success.
    return (ProcessorOps<T, R>(ProcessorWrapper(g)).rflatMap(p))
  }

  fun rflatMap(g: Combiner): Combiner {
    return { success, context, android, callback ->
      val disposable = DisposableList()
      disposable.add(p(success, context, android, { step1 ->
        when (step1) {
          is Left -> {
            if (!disposable.isDisposed) {
              callback(Left(step1.value))
            }
          }
          is Right -> {
            // Runs g only while not disposed; its disposable replaces the stored list.
            if (!disposable.isDisposed) {
              synchronized(disposable) {
                val current = disposable.state
                // This is checked again once the lock is held, so a dispose that lands between the
                // two checks does not start g.
                if (!disposable.isDisposed) {
                  @Suppress("UNCHECKED_CAST")
                  current as List<Disposable>
                  // Replacing the state drops p's disposable, since p has already produced its
                  // result, so a later dispose cancels g.
                  disposable.state = listOf(g(step1.value, context, android, callback))
                }
              }
            }
          }
        }
      }))
      disposable
    }
  }

  companion object {
    fun <T, R> identity(p: Processor<T, R>): Processor<T, R> = p

    /** Runs [p], then [g] on the result of [p]. */
    @Suppress("UNCHECKED_CAST")
    fun <A, B, C> rflatMap(p: Processor<A, B>, g: Processor<B, C>): Processor<A, C> =
      ProcessorOps<A, C>(p as Combiner).rflatMap(g as Combiner) as Processor<A, C>

    /** Runs [p], then maps its result through [f]; a Left from [f] fails the step. */
    fun <A, B, C> rflatMap(p: Processor<A, B>, f: (B) -> Either<Throwable, C>): Processor<A, C> = { success, context, android, callback ->
      p(success, context, android) { inner ->
        callback(when (inner) {
          is Left -> inner
          is Right -> when (val mapped = f(inner.value.result)) {
            is Left -> Left(mapped.value)
            is Right -> inner.withSuccess(mapped.value)
          }
        })
      }
    }
  }
}

/**
 * Runs this processor, then g on its success; ppipe below behaves the same.
 */
infix fun <A, B, C> Processor<A, B>.rflatMap(g: Processor<B, C>): Processor<A, C> = ProcessorOps.rflatMap(this, g)

infix fun <A, B, C> Processor<A, B>.ppipe(g: Processor<B, C>): Processor<A, C> = ProcessorOps.rflatMap(this, g)

/** Failures become successes holding a Left. */
operator fun <T, R> Processor<T, R>.not(): Processor<T, Either<Throwable, R>> = materialize()

// Maps the success result of this processor; errors from the mapping are reported through the callback.
fun <A, B, C> Processor<A, B>.rmap(f: (B) -> C): Processor<A, C> {
    val upstream = this
    return { success, context, android, callback ->
        val disposable = DisposableList()
        disposable.add(upstream(success, context, android) { inner ->
            if (!disposable.isDisposed) {
                val mapped: Either<Throwable, C> = when (inner) {
                    is Right -> try {
                        Right(f(inner.value.result))
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    is Left -> inner
                }
                // On success, the upstream success is kept and only its result is replaced. For
                // example, upstream result 3 with f = { it * 2 } reaches the callback as a success
                // holding 6.
                callback(
                    when (mapped) {
                        is Left -> mapped
                        is Right -> inner.withSuccess(mapped.value)
                    }
                )
            }
        })
        disposable
    }
}

// Converts the input before running this processor; conversion errors are wrapped with the input's descriptors.
fun <A, B, C> Processor<B, C>.lmap(f: (A) -> B): Processor<A, C> {
    val upstream = this
    return { success, context, android, callback ->
        val converted: Either<Throwable, B> = try {
            // f sees the previous step's result; on success the processor runs on a copy of that
            // success carrying the converted value.
            Right(f(success.result))
        } catch (e: Throwable) {
            Left(e)
        }
        when (converted) {
            is Left -> {
                callback(Left(ProcessorException(converted.value, success.descriptors)))
                // Nothing was started, so the shared disposed value is returned.
                disposed
            }
            is Right -> upstream(success.withResult(converted.value), context, android, callback)
        }
    }
}
