package com.liulishuo.russell.ui.real_name

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ui.Tracker
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import kotlin.properties.Delegates

class DismissObserverImpl(private val outer: LoginInvoke) : Login.Companion.DismissObserver {

    /**
     * Assigning a new set disposes the previous one, cancelling every subscription added to it.
     */
    var untilDestroyed by Delegates.observable(CompositeDisposable()) { _, old, _ ->
        if (!old.isDisposed) {
            old.dispose()
        }
    }

    /**
     * One subject for the whole observer, so every observe() call feeds the single Huawei pipeline
     * built in init.
     */
    private val huaweiClicks: PublishSubject<Unit> = PublishSubject.create()

    init {
        fun fill(authorization: Any): Single<MaybeAuthenticationResult> = outer.authenticate(authorization)

        // The Huawei flow lives as long as this observer; its clicks arrive through observe().
        trackAuthResult(
            huaweiClicks
                .switchMap { outer.huaweiSignIn().toObservable().map { fill(it) } }
                .handleAuthErrors(),
            "huawei"
        )
            .map { trackLoginResult(it, "huawei") to Login.NextType.huawei }
            .consume()
    }

    override fun observe(clicks: Observable<Unit>) {
        clicks.subscribe(huaweiClicks::onNext)
            .also(untilDestroyed::add)
    }

    fun Observable<Pair<Single<MaybeAuthenticationResult>, Login.NextType>>.consume(): Disposable =
        with(AuthEnvDelegate()) {
            // Clicks that arrive while downstream has no outstanding request are dropped, not
            // buffered.
            toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .z { outer.fragment.isAdded }
                .g { (single, nextType) -> single.toFlowable().map { it to nextType } }
                .let { flowable ->
                    with(Login.behavior) {
                        flowable.r { (result, nextType) -> handle(outer.fragment, result, nextType) }
                            .b0()
                            .subscribe { outer.fragment.onLoginResult(it) }
                    }
                }
        }

    fun <T> trackAuthResult(source: Observable<T>, key: String): Observable<T> = source
        .doOnNext {
            outer.fragment.tracker.trackEvent(key, "auth_success")
        }
        .doOnError {
            // Only exceptions that Tracker.Defaults allows are reported; every error still
            // propagates downstream.
            if (Tracker.Defaults.isAllowedException(it)) {
                trackException(
                    outer.fragment.tracker,
                    UIError(
                        UIErrorType.AuthorizeFailed,
                        listOf(),
                        it
                    )
                )
            }
        }

    fun <T> trackLoginResult(source: Single<T>, key: String) = source
        .doOnSuccess {
            outer.fragment.tracker.trackEvent(key, "login_success")
        }
        .doOnError {
            // login_failed is recorded for every error, while the exception report below is sent
            // only for allowed ones.
            outer.fragment.tracker.trackEvent(
                key,
                "login_failed",
                mapOf(
                    "error_description" to "unhandled error: ${it::class.java.simpleName}, ${it.message}"
                )
            )

            if (Tracker.Defaults.isAllowedException(it)) {
                val error = UIError(
                    UIErrorType.LoginFailed,
                    listOf("unhandled error: ${it::class.java.simpleName}, ${it.message}"),
                    it
                )
                trackException(outer.fragment.tracker, error)
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Assigning goes through the observable delegate, which disposes the old set and ends the
        // observe() subscriptions.
        untilDestroyed = CompositeDisposable()
    }

    private var currentDisposables: CompositeDisposable? = null

    val disposables: CompositeDisposable
        get() {
            // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh
            // one is made instead.
            if (currentDisposables?.isDisposed == true) {
                currentDisposables = null
            }

            return currentDisposables ?: CompositeDisposable().also {
                currentDisposables = it
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Click subscriptions built in onResume end here, so wechat, qq and weibo clicks are
        // handled only while resumed.
        currentDisposables?.dispose()
        currentDisposables = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        fun fill(authorization: Any): Single<MaybeAuthenticationResult> = outer.authenticate(authorization)

        outer.fragment.tracker.trackPage("login_number")
        // Cleared before the new subscriptions are built, then set to the set holding them.
        Login.singleton = null
        // An error from any one source ends the merged stream for all three until the next resume.
        Observable.merge(
            trackAuthResult(outer.receiver.wechatClicks(), "wechat")
                .map { trackLoginResult(fill(it), "wechat") to Login.NextType.wechat },
            trackAuthResult(outer.receiver.qqClicks(), "qq")
                .map { trackLoginResult(fill(it), "qq") to Login.NextType.qq },
            trackAuthResult(outer.receiver.weiboClicks(), "weibo")
                .map { trackLoginResult(fill(it), "weibo") to Login.NextType.weibo }
        ).consume().also(disposables::add)

        Login.singleton = disposables
    }
}
