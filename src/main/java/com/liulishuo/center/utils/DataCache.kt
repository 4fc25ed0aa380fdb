/*
 * Holds the latest T in a ValueHolder, a private field and a BehaviorSubject that replays it to
 * new subscribers. init must run first, because onResult writes the lateinit dataCache. request
 * runs fetchData on the IO scheduler, then stores and emits a successful result on the main
 * thread, and drops a failed fetch.
 */
package com.liulishuo.center.utils

import android.annotation.SuppressLint
import io.reactivex.Single
import schedulers.MainScheduler
import rx.subjects.BehaviorSubject
import schedulers.IoScheduler
import java.lang.reflect.ParameterizedType

abstract class DataCache<T:Any> : Requester<T> {
    abstract val cacheName: String

    lateinit var dataCache: ValueHolder<T>

    private var cachedValue: T? = null

    private val strategies = mutableListOf<Action>()

    open val subject: BehaviorSubject<T> = BehaviorSubject.create<T>()

    protected abstract fun fetchData(): Single<T>

    open fun init() {
        // The element type comes from the subclass's generic superclass, so a class declared as
        // DataCache<Foo> yields Foo; a class whose direct superclass is not parameterized fails
        // this cast.
        dataCache = PreferenceProperty(cacheName,
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])
        dataCache.get()?.let { updateValue(it) }
    }

    open fun addStrategy(strategy: Action) {
        with(strategy) {
            apply()
            strategies.add(this)
        }
    }

    open fun updateValue(c: T) {
        cachedValue = c
        subject.onNext(c)
    }

    private fun onResult(value: T) {
        dataCache.set(value)
        updateValue(value)
    }

    @SuppressLint("CheckResult")
    override fun request() {
        fetchData()
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({ dataValue, error ->
                    if (error == null) onResult(dataValue)
                })
    }
}
