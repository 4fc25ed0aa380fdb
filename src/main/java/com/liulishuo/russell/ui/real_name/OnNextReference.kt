/*
 * Adapts a PublishSubject into a Kotlin function that forwards each value to onNext.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.subjects.PublishSubject

internal class OnNextReference(private val subject: PublishSubject<Unit>) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        subject.onNext(value)
    }
}
