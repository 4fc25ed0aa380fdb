/*
 * Serves the SIM's masked phone number through one shared store. Each request waits on a start
 * Single, fetches through the single shared source, and is answered from a time-bounded cache
 * while a value is recent enough. Every subscription is timed, and the tracker gets one success or
 * failure event with a reason code.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.ui.Tracker
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/*
 * Uses a cache to manage the `LoginPhoneInfo` and doesn't re-fetch the info
 * within a specific period.
 */
object LoginPhoneInfoStore {

  val cache: TimedCache<LoginPhoneInfo> = TimedCache()
  /**
   * Stamped with the wall-clock time whenever loginInfoWithTTLMS builds a Single.
   */
  val cacheTime: BehaviorSubject<Long> = BehaviorSubject.create<Long>()
  private val loginInfoSource: CancellableTransformer<LoginPhoneInfo> = createSink()

  fun loginInfoWithTTLMS(
      context: Context,
      maxAgeMS: Long = TimeUnit.MINUTES.toMillis(5),
      timeoutMS: Int = 5_000,
      flowControl: Boolean = false,
      start: Single<Unit> = Single.just(Unit),
      tracker: Tracker = com.liulishuo.russell.ui.phone_auth.ali.tracker
  ): Single<LoginPhoneInfo> {
    val loginSingle = start.flatMap { requestMaskedPhone(context, tracker, timeoutMS) }
    // Every caller's request passes through the one loginInfoSource transformer, with flowControl
    // choosing how it is handled.
    val sourced = loginInfoSource.handles(loginSingle, flowControl)
    return measuring(cache.loadWithinMaxAge(maxAgeMS, sourced)
        .doOnSubscribe {
          tracker.trackAction("")
        }
        ) { duration ->
          val eventReceived = AtomicBoolean(false)
          doOnEvent { result, throwable ->
            eventReceived.set(true)
            val eventName: String = when {
              throwable == null -> {
                "pre_login_success_ui"
              }
              else -> {
                "pre_login_failed_ui"
              }
            }
            // The result's first element marks a cache hit. On failure the result is null, so
            // is_cache becomes "false".
            val isCache = (result?.first ?: false).toString()
            val durationText = duration().toString()
            // The codes are: timeout "-1", masked-phone failure its token code or "-2", and any
            // other error "-3". On success the value is null, which nonNullValues drops, so no
            // reason parameter is sent.
            val errReason: String? = when {
              throwable == null -> {
                null
              }
              throwable is TimeoutException -> {
                "-1"
              }
              throwable is GeeTestPhoneAuthGetMaskedPhoneFailed -> {
                throwable.tokenRet?.code ?: "-2"
              }
              else -> {
                "-3"
              }
            }
            val eventParam = listOf(
                "is_cache" to isCache,
                "duration" to durationText,
                "pre_login_failed_reason" to errReason
            ).nonNullValues().toMap()
            tracker.trackAction(eventName, eventParam)
          }
              .doOnDispose {
                // disposed before any result arrived: reported like a timeout
                if (!eventReceived.get()) {
                  val eventParam = mapOf(
                      "duration" to duration(),
                      "pre_login_failed_reason" to "-1"
                  )
                  tracker.trackAction("pre_login_failed_ui", eventParam)
                }
              }
        }
        .map { (_, info) -> info }
        .also {
          // This runs once when the Single is assembled, not when it is subscribed to or emits.
          cacheTime.onNext(System.currentTimeMillis())
        }
  }

  /**
   * The masked number of the SIM, cached for five minutes; [autoRetry] requests share the running
   * request instead of starting another.
   */
  fun loadLoginInfo(
      context: Context,
      tracker: Tracker = com.liulishuo.russell.ui.phone_auth.ali.tracker,
      timeoutMS: Int = 5_000,
      autoRetry: Boolean = false
  ): Single<LoginPhoneInfo> = loginInfoWithTTLMS(context, timeoutMS = timeoutMS, flowControl = autoRetry, tracker = tracker)

}
