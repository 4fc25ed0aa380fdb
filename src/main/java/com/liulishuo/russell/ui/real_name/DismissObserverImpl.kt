/*
 * Collects third-party login attempts, records tracking events for them, and passes each through
 * one pipeline that filters, runs and delivers its login result. Huawei sign-ins are wired once in
 * init and live as long as this object. WeChat, QQ and Weibo authorizations are subscribed on
 * every resume into a disposable set that is released on pause. Click streams handed to observe()
 * are tied to untilDestroyed, which onDestroy replaces, so the old set is disposed.
 */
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

class DismissObserverImpl(override val outer: LoginInvoke) : Login.Companion.DismissObserver, Login.LoginInvokeStreams {

    /**
     * Assigning a new set disposes the previous one unless it is already disposed, so reassignment
     * is how subscriptions are released.
     */
    var untilDestroyed by Delegates.observable(CompositeDisposable()) { _, old, _ ->
        if (!old.isDisposed) {
            old.dispose()
        }
    }

    /**
     * Carries clicks from streams given to observe() into the Huawei pipeline; switchMap drops a
     * sign-in that is still pending when a newer click arrives.
     */
    private val huaweiClicks: PublishSubject<Unit> = PublishSubject.create()

    init {
        // Turns a provider authorization into the authentication Single, which is paired with its
        // NextType and run later by consume.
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

    /**
     * Each call adds one more subscription; all of them are released together in onDestroy.
     */
    override fun observe(clicks: Observable<Unit>) {
        clicks.subscribe(huaweiClicks::onNext)
            .also(untilDestroyed::add)
    }

    fun Observable<Pair<Single<MaybeAuthenticationResult>, Login.NextType>>.consume(): Disposable =
        // Attempts that arrive while the fragment is detached or its state saved are dropped; the
        // others run one after another, each result becoming the login result, or the screen that
        // it asks for.
        filter(AuthStateFilter(this@DismissObserverImpl))
            .concatMap(AuthResultFlatMapper(AuthEnvDelegate(), this@DismissObserverImpl))
            .subscribe(LoginResultConsumer(this@DismissObserverImpl), LoginErrorHandler(Login.behavior, this@DismissObserverImpl))

    /**
     * Records the provider authorization's success or error under key, before any login is
     * attempted with it.
     */
    fun <T> trackAuthResult(source: Observable<T>, key: String): Observable<T> = source
        .doOnNext(AuthorizeSuccessTracker<T>(this, key))
        .doOnError(AuthorizeErrorTracker<T>(this, key))

    /**
     * Tracking happens only when the wrapped Single is subscribed, which consume does through
     * concatMap.
     */
    override fun <T> trackLoginResult(source: Single<T>, loginChannel: String): Single<T> = source
        .doOnSuccess(LoginSuccessTracker<T>(this, loginChannel))
        .doOnError(LoginErrorTracker<T>(this, loginChannel))

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // This assignment makes the delegate dispose every click subscription that observe added.
        untilDestroyed = CompositeDisposable()
    }

    private var currentDisposables: CompositeDisposable? = null

    /**
     * Creates a set on first use, and again after one was disposed, because RxJava disposes
     * anything added to an already disposed set.
     */
    val disposables: CompositeDisposable
        get() {
            if (currentDisposables?.isDisposed == true) {
                currentDisposables = null
            }

            return currentDisposables ?: CompositeDisposable().also {
                currentDisposables = it
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Stops the WeChat, QQ and Weibo pipelines from onResume; the next resume builds them in a
        // new set.
        currentDisposables?.dispose()
        currentDisposables = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        fun fill(authorization: Any): Single<MaybeAuthenticationResult> = outer.authenticate(authorization)

        outer.fragment.tracker.trackPage("login_number")
        // Cleared while this resume's subscriptions are built, then set again below to the set
        // that holds them.
        Login.globalSingleton = null
        Observable.merge(
            trackAuthResult(outer.predefProvider.consumeWechatAuth(), "wechat")
                .map { trackLoginResult(fill(it), "wechat") to Login.NextType.wechat },
            trackAuthResult(outer.predefProvider.consumeQQAuth(), "qq")
                .map { trackLoginResult(fill(it), "qq") to Login.NextType.qq },
            trackAuthResult(outer.predefProvider.consumeWeiboAuth(), "weibo")
                .map { trackLoginResult(fill(it), "weibo") to Login.NextType.weibo }
        ).consume().also(disposables::add)

        Login.globalSingleton = disposables
    }
}
