/*
 * Forwards a stream error to an Either callback as Left. It pairs with IntentSuccessConsumer when
 * subscribing to a Single of Intent.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import io.reactivex.functions.Consumer

class IntentErrorConsumer(private val callback: (Either<Throwable, Intent>) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        callback(Left(t))
    }
}
