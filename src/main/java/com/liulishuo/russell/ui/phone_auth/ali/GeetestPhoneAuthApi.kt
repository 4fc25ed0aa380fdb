/*
 * Builds the reactive steps of one-tap phone login: an ABI pre-check, a remote config fetched
 * through the API and cached for an hour, timeouts derived from that config, and the conversion of
 * loaded phone info into a PhoneAuthActivity Intent, with fallbacks to other login screens. Steps
 * are timed with measuring and reported through the shared tracker. A login attempt runs the
 * pre-check first, then loads login info under the config timeout, and on failure starts a
 * background reload. singleMulticaster lets several callers share one running Single, and
 * timeoutMS bounds a Single by a deadline that arrives later.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.api.rxjava2.RxJava2Api
import com.liulishuo.russell.ui.TrackerImpl
import com.liulishuo.russell.ui.Tracker2
import com.liulishuo.russell.ui.category
import com.liulishuo.russell.ui.provider
import com.liulishuo.russell.ui.type
import com.liulishuo.russell.ui.is_auto_retry
import com.liulishuo.russell.ui.real_name.Login
import com.liulishuo.russell.ui.real_name.LoginIntentProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal val tracker = Tracker2 + TrackerImpl().also {
  it.category = "russell_sdk"
  it.type = "0"
  it.provider = "1"
}

/**
 * Adds 1000 ms to each emitted timeout when a connected Wi-Fi network is active, so 4000 becomes
 * 5000; otherwise the value passes through unchanged.
 */
internal fun withWifiExtensionMS(single: Single<Long>, context: Context): Single<Long> {
  return single.map {
    if (context.isWifiEnabled()) {
      it + 1000
    } else {
      it
    }
  }
}

/**
 * Falls back to 4000 ms when the config has no timeoutMs, takes longer than 4000 ms to arrive, or
 * fails.
 */
internal fun timeoutOnly(config: Single<AliOneTapConfig>): Single<Long> {
  return config.map {
    it.timeoutMs?.toLong() ?: 4000L
  }.timeout(4000L, TimeUnit.MILLISECONDS)
    .onErrorReturn { 4000 }
}

internal fun enabledTimeout(config: Single<AliOneTapConfig>): Single<Long> {
  // cache() makes the enabled check and the timeout mapping share one config subscription, so the
  // config is not requested twice.
  val cache = config.cache()
  val enabledObservable = cache.map { it.enable != false }

  val disabledCompletable = enabledObservable.checkEnabled()

  // AliOneTapDisabled passes through so callers can stop, while a timeout or any other failure
  // yields the default 4000 ms.
  val stream = disabledCompletable.andThen(cache)
    .map { it.timeoutMs?.toLong() ?: 4000L }
    .timeout(4000L, TimeUnit.MILLISECONDS)
    .onErrorResumeNext { e: Throwable ->
      if (e is AliOneTapDisabled) Single.error<Long>(e) else Single.just(4000L)
    }
  return stream
}

internal fun <T> measuring(
  single: Single<T>,
  block: Single<T>.(() -> Long) -> Single<T>
): Single<T> = Single.defer {
  // The start time is taken inside defer, so each subscription measures from its own start; block
  // receives a function that returns the elapsed milliseconds at the moment it is called.
  val startAt = System.currentTimeMillis()
  single.block { System.currentTimeMillis() - startAt }
}

/**
 * Calls block once, on success or error, with the value or error and the elapsed milliseconds;
 * disposal triggers no call.
 */
internal fun <T> measuredWithBlock(
  single: Single<T>,
  block: (T?, Throwable?, Long) -> Unit
): Single<T> = measuring(single) { duration ->
  doOnEvent { data, error ->
    block(data, error, duration())
  }
}

internal fun measuredConfig(config: Single<AliOneTapConfig>): Single<AliOneTapConfig> {
  // consumed records that an outcome was already reported, so the dispose handler only reports a
  // disposal that came before any result, and tags it with timeout.
  return measuring(config) { duration ->
    val consumed = AtomicBoolean(false)
    doOnEvent { _, e ->
      consumed.set(true)
      // state is 1 on success and 0 on error, and duration is in milliseconds.
      tracker.trackAction(
        "consume_backend_service",
        mapOf(
          "duration" to duration().toString(),
          "state" to if (e == null) "1" else "0"
        )
      )
    }.doOnDispose {
      // disposed before a result arrived
      if (!consumed.get()) {
        tracker.trackAction(
          "consume_backend_service",
          mapOf(
            "duration" to duration().toString(),
            "state" to "0",
            "timeout" to "true"
          )
        )
      }
    }
  }
}

private val oneTapConfigCache = TimedCache<AliOneTapConfig>()

fun Context.phoneAuthIntent(
  ui: String,
  platform: String
): Intent? {
  // Returns null when nothing is cached, the cached value is null, or the entry is at least 5
  // minutes (300000 ms) old.
  return LoginPhoneInfoStore.cache.cache.value?.takeIf {
    System.currentTimeMillis() - it.time(TimeUnit.MILLISECONDS) < 5 * 60 * 1000
  }?.value()?.let {
    AliLoginPhoneInfo(it).asIntent(
      this,
      ui,
      platform
    )
  }
}

fun AliLoginPhoneInfo.asIntent(
  context: Context,
  ui: String,
  platform: String?
): Intent {
  // The protocols extra is a two-element list holding the name first, then the URL.
  return Intent(context, PhoneAuthActivity::class.java)
    .putExtra(PhoneAuthActivity.extraPhoneNumber, phoneNumber)
    .putExtra(PhoneAuthActivity.extraOperator, vendor)
    .putStringArrayListExtra(
      PhoneAuthActivity.extraProtocols,
      ArrayList(listOf(protocolName, protocolUrl))
    )
    .putExtra(PhoneAuthActivity.extraUi, ui)
    .putExtra(PhoneAuthActivity.extraPlatform, platform)
}

/**
 * Returns a converter. Loaded phone info becomes a PhoneAuthActivity intent. If the source fails,
 * LoginIntentProcessor.startFresh supplies an intent, and if that also fails, the Login navigation
 * intent is used.
 */
fun AuthContext.asIntent(): Single<LoginPhoneInfo>.(Context) -> Single<Intent> = { context ->
  observeOn(AndroidSchedulers.mainThread())
    .map { AliLoginPhoneInfo(it).asIntent(context, "loginPhoneAuthUI", "one_tap") }
    .onErrorResumeNext { _: Throwable ->
      Single.create<Intent> { emitter ->
        val cancel = LoginIntentProcessor.startFresh(false, context) {
          // Callbacks that arrive after disposal are dropped, and tryOnError avoids an
          // undeliverable error if the emitter is already finished.
          if (!emitter.isDisposed) {
            when (it) {
              is Left -> emitter.tryOnError(it.value)
              is Right -> emitter.onSuccess(it.value.result)
            }
          }
        }
        // Disposing the subscription calls the cancel handle that startFresh returned.
        emitter.setCancellable { cancel() }
      }
    }
    .onErrorReturn { Login.behavior.createNavigationIntent(context, false) }
    .observeOn(AndroidSchedulers.mainThread())
}

fun getOneTapConfigCache(): TimedCache<AliOneTapConfig> {
  return oneTapConfigCache
}

/**
 * After the pre-check, loads login info bounded by the one-tap config timeout. A failure still
 * reaches the caller, but first starts a detached reload with a 10000 ms timeout, autoRetry,
 * is_auto_retry tagging and RetryDelayFunction; its errors go to IgnoreErrorConsumer.
 */
fun aliOneTapLoginWithDelay(
  api: RxJava2Api
) = fun Context.(): Single<LoginPhoneInfo> {
  val context = this
  // Delegates to the given api so the with block below can call timeoutWithOneTapConfig.
  val aliAuth4GAPI = object : AliPhoneAuthApi, RxJava2Api by api {}
  return aliOneTapLoginPreCheck().flatMap {
    with(aliAuth4GAPI) {
      LoginPhoneInfoStore.loadLoginInfo(context).timeoutWithOneTapConfig(context)
    }.doOnError {
      LoginPhoneInfoStore
        .loadLoginInfo(context, tracker = tracker + TrackerImpl().apply {
          is_auto_retry = "true"
        }, timeoutMS = 10000, autoRetry = true)
        .retryWhen(RetryDelayFunction)
        .subscribe(IgnoreErrorConsumer.INSTANCE)
    }
  }
}

fun oneTapConfig(
  api: RxJava2Api
) = fun Context.(): Single<AliOneTapConfig> {
  val context = this
  // Reuses a cached config up to one hour old (3600000 ms); otherwise the measured API request
  // runs. The cache yields pairs, and only the value is kept.
  return oneTapConfigCache.loadWithinMaxAge(
    60 * 60 * 1000L,
    measuredConfig(
      api.toSingle(
        AliOneTapConfig,
        Unit,
        context
      )
    )
  ).map { (_, v) ->
    v
  }
}

/**
 * Completes on true and fails with AliOneTapDisabled on false.
 */
internal fun Single<Boolean>.checkEnabled(): Completable {
  return flatMapCompletable {
    if (it) {
      Completable.complete()
    } else {
      Completable.error(AliOneTapDisabled())
    }
  }
}

internal fun Context.isWifiEnabled(): Boolean {
  // Any exception yields false, and only a connected active network of type Wi-Fi gives true.
  return try {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val activeNetworkInfo = cm?.activeNetworkInfo
    activeNetworkInfo?.isConnected == true && (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI)
  } catch (e: Throwable) {
    false
  }
}

internal fun isSupportedAbi(): Boolean {
  // SUPPORTED_ABIS needs API 21; older devices report CPU_ABI and CPU_ABI2 instead.
  val abis = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    Build.SUPPORTED_ABIS.toSet()
  } else {
    setOf(Build.CPU_ABI, Build.CPU_ABI2)
  }
  // Any ARM ABI counts as supported, so an x86-only device gets false.
  return abis.contains("arm64-v8a") || abis.contains("armeabi-v7a") || abis.contains("armeabi")
}

/**
 * Singles handed in while another one is still running share its result,
 * unless [SingleMulticaster.enqueue] is called with force set.
 */
fun <T> singleMulticaster(): SingleMulticaster<T> {
  // pending counts singles pushed into sink that have not yet finished; concatMap runs them one
  // after another, and doFinally decrements the count.
  val pending = AtomicInteger()
  val sink = BehaviorSubject.create<Single<T>>()
  val disposable = CompositeDisposable()
  // autoConnect(1) connects on the first enqueue subscription and keeps the connection in
  // disposable, which dispose() ends.
  val multicast = sink.toFlowable(BackpressureStrategy.BUFFER)
    .concatMap {
      // materialize turns an error into a notification, so one failing Single does not end the
      // shared stream for later callers.
      it.materialize().toFlowable().doFinally {
        pending.decrementAndGet()
      }
    }
    .publish()
    .autoConnect(1) { disposable.add(it) }
  return object : SingleMulticaster<T>, Disposable {
    override fun enqueue(single: Single<T>, force: Boolean): Single<T> {
      // Each caller takes the first notification the shared stream emits after it subscribed,
      // turned back into a value or an error.
      return multicast.dematerialize<T> { it }
        .firstOrError()
        .doOnSubscribe {
          if (force) {
            pending.incrementAndGet()
          }
          // Without force, a single is pushed only when none is pending (0 becomes 1). For
          // example, while A runs, enqueue(B) pushes nothing and its caller gets A's outcome. With
          // force, the count is raised and the single always queues.
          if (force || pending.compareAndSet(0, 1)) {
            sink.onNext(single)
          }
        }
    }

    override fun dispose() {
      disposable.dispose()
    }

    override fun isDisposed(): Boolean {
      return disposable.isDisposed
    }
  }
}

fun <T> Single<T>.timeoutMS(deadline: Single<Long>): Single<T> {
  // replay(1) with a 100 ms refCount grace keeps one upstream subscription alive while switchMap
  // swaps branches, so the source is not restarted.
  val shared = toFlowable().replay(1).refCount(100L, TimeUnit.MILLISECONDS)
  return Single.defer {
    val start = System.currentTimeMillis()
    deadline.toFlowable()
      .map<Either<Unit, Long>> { Right(it) }
      .startWith(Left(Unit))
      .switchMap {
        // Left subscribes right away with no limit. Remaining time is measured from subscription:
        // a 4000 ms deadline arriving after 1500 ms leaves a 2500 ms timeout, and a deadline that
        // has already passed fails with TimeoutException.
        when (it) {
          is Left -> shared
          is Right -> {
            val now = System.currentTimeMillis()
            if (start + it.value > now) {
              shared.timeout(start + it.value - now, TimeUnit.MILLISECONDS)
            } else {
              Flowable.error<T>(TimeoutException())
            }
          }
        }
      }
      .firstOrError()
  }
}

/**
 * Tracks initialize_sdk, then checks the ABI. Unsupported devices fail with
 * GeetestAuth4GAuthNotSupportedException, and the outcome is tracked with its duration as
 * initialize_success or initialize_failed.
 */
fun Context.aliOneTapLoginPreCheck(): Single<Unit> {
  val single = Single
    .fromCallable {
      isSupportedAbi()
    }
    .doOnSubscribe {
      tracker.trackAction("initialize_sdk")
    }
    .flatMap {
      if (it) {
        Single.just(Unit)
      } else {
        Single.error(
          GeetestAuth4GAuthNotSupportedException()
        )
      }
    }
  return measuredWithBlock(single) { _, e, l ->
    tracker.trackAction(
      if (e != null) "initialize_failed" else "initialize_success",
      mapOf(
        "duration" to l.toString()
      )
    )
  }
}
