/*
 * A step that builds the login navigation intent synchronously and reports it as a success.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Step
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object LoginIntentProcessor: StepProcessor<Boolean, Intent>(), Step {

    override fun AuthContext.invoke(
        input: Boolean,
        android: Context,
        callback: (Either<Throwable, Intent>) -> Unit,
    ): () -> Unit {
        // The Boolean input goes to the navigation-intent factory unchanged.
        val intent = Login.behavior.createNavigationIntent(android, input)
        callback.invoke(Right(intent))
        // The callback has already fired, so nothing is pending and the shared disposed canceller
        // is returned.
        return disposed
    }

    /**
     * The object serves as its own tag.
     */
    override val tag: Step
        get() = this
}
