/*
 * Turns a callback-driven combiner into an RxJava 2 Single: subscribing starts the combiner on the
 * input, its Either result becomes onSuccess or onError, and disposing the Single calls the stop
 * function the combiner returned. The plain overload maps the envelope to its result, and the
 * Activity overload wraps the input in an ActivityHolder and passes the activity as the Context.
 */
package com.liulishuo.russell.api.rxjava2

import android.app.Activity
import android.content.Context
import com.liulishuo.russell.ActivityHolder
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Envelope
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Single

interface RxJava2Api : AuthContext {
  fun <A, B> toSingle(
      combiner: (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit,
      input: A,
      android: Context
  ): Single<B> = toSingleTraced(combiner, input, android).map { it.result }

  fun <A, B> toSingleTraced(
      combiner: (Envelope<A>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit,
      input: A,
      android: Context
  ): Single<Envelope<B>> {
    return Single.create<Envelope<B>> {
      emitter ->
      val dispose = combiner.startFresh(input, android) {
        // results arriving after the subscriber went away are dropped
        if (!emitter.isDisposed) {
          when (it) {
            is Left -> emitter.onError(it.value)
            is Right -> emitter.onSuccess(it.value)
          }
        }
      }
      // Without this, disposing the Single would leave the combiner's work running.
      emitter.setCancellable { dispose() }
    }
  }

  fun <A, B> toSingle(
      combiner: (Envelope<ActivityHolder<A>>, AuthContext, Context, (Either<Throwable, Envelope<B>>) -> Unit) -> () -> Unit,
      activity: Activity,
      input: A
  ): Single<B> = toSingle(combiner, ActivityHolder(activity, input), activity)

}
