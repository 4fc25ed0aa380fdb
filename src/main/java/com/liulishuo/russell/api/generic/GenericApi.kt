package com.liulishuo.russell.api.generic

import android.content.Context

/**
 * A started sign-in flow whose step takes [A]; its result goes to the callback it was built with.
 */
interface GenericApi1<A> : Cancellable {
    fun step1(input: A, android: Context)
}

/**
 * A two-step flow: [step1] takes [A], and [step2] the [B] of the second stage.
 */
interface GenericApi2<A, B> : GenericApi1<A> {
    fun step2(input: B, android: Context)
}
