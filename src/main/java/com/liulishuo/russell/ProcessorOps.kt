package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

internal typealias Callback2 = (Either<Throwable, ProcessorSuccess<*>>) -> Unit

internal typealias Combiner = (ProcessorSuccess<*>, AuthContext, Context, Callback2) -> Disposable

/**
 * The combiner built from g runs first, and p runs only after it succeeds.
 */
internal inline class ProcessorOps<in T, out R>(val p: Combiner) {

  fun andThen(g: Combiner): Combiner {
    return (ProcessorOps<T, R>(ProcessorWrapper(g)).rflatMap(p))
  }

  fun rflatMap(g: Combiner): Combiner {
    return { success, context, android, callback ->
      val disposable = DisposableList()
      // Errors from p reach callback only while the chain is not disposed.
      disposable.add(p(success, context, android, { step1 ->
        when (step1) {
          is Left -> {
            if (!disposable.isDisposed()) {
              callback(Left(step1.value))
            }
          }
          is Right -> {
            // Runs g only while not disposed; its disposable replaces the stored list.
            val state = disposable.state
            if (state != DisposableList.Disposed) {
              // State is re-read under the lock, so a dispose landing between the two checks still
              // stops g.
              synchronized(disposable) {
                val current = disposable.state
                if (current != DisposableList.Disposed) {
                  @Suppress("UNCHECKED_CAST")
                  current as List<Disposable>
                  // p has already finished, so its entry is dropped and disposing now cancels only
                  // g.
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
}
