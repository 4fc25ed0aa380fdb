/*
 * A step that always fails, reporting a NotImplementedError to the callback as a Left.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Step
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed

object NotImplementedStepProcessor : StepProcessor<Unit, Unit>(), Step {

    override fun AuthContext.invoke(
        input: Unit,
        android: Context,
        callback: (Either<Throwable, Unit>) -> Unit
    ): () -> Unit {
        try {
            throw NotImplementedError()
        } catch (t: Throwable) {
            callback(Left(t))
            // The failure is delivered before returning, so the shared disposed canceller is
            // returned.
            return disposed
        }
    }

    /**
     * The object serves as its own tag.
     */
    override val tag: Step
        get() = this
}
