/*
 * Adapts a Unit PublishSubject into a function that emits each call's value.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.subjects.PublishSubject

private class PublishSubjectOnNext(private val subject: PublishSubject<Unit>) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
            subject.onNext(value)
        }
}
