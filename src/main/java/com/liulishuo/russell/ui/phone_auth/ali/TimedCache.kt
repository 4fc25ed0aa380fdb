/*
 * Keeps one timestamped value in a BehaviorSubject and returns it while it is fresh. Otherwise it
 * subscribes to the loader, stores the new result and returns it.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.Single
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * 根据时间戳和单项的缓存
 */
class TimedCache<T> {

  /**
   * Holds only the latest loaded value.
   */
  val cache = BehaviorSubject.create<Timed<T>>()

  /**
   * 拿到缓存，如果缓存没达到过期时间，则返回 (true, 缓存值)，否则重新加载并返回 (false, 新值)
   */
  fun loadWithinMaxAge(
    maxAge: Long,
    load: Single<T>
  ): Single<Pair<Boolean, T>> {
    val current = cache.value
    // Example: for a value cached at 1000 ms with maxAge 500, the value is still returned at 1500
    // because the check is strict, but is reloaded at 1600.
    return if (current == null || current.time(TimeUnit.MILLISECONDS) + maxAge < System.currentTimeMillis()) {
      // A failed load emits no value, so the cache keeps its old entry.
      load.toFlowable()
        .timestamp()
        .doOnNext { cache.onNext(it) }
        .firstOrError()
        .map { false to it.value() }
    } else {
      Single.just(true to current.value())
    }
  }

}
