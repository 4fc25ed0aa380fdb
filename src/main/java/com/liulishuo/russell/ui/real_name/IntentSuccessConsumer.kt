/*
 * Forwards an emitted Intent to an Either callback as Right. The error side goes through
 * IntentErrorConsumer with the same callback.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Consumer

class IntentSuccessConsumer(private val callback: (Either<Throwable, Intent>) -> Unit) : Consumer<Intent> {
    override fun accept(t: Intent) {
        callback(Right(t))
    }
}
