/*
 * Turns a raw map result into a verified SignLog.Logs. It checks the map with verifyMap and passes
 * any failure straight through.
 */
package com.liulishuo.russell

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import app.russell.request.verifyMap

internal class SignLogInvokeCallback(
        private val callback: (Either<Throwable, SignLog.Logs>) -> Unit
) : (Either<Throwable, Map<String, *>>) -> Unit {
    override fun invoke(either: Either<Throwable, Map<String, *>>) {
        val map = when (either) {
            is Left -> either
            is Right -> (either.value as Map<String, Any>).verifyMap()
        }

        val wrappedResponse = when (map) {
            is Right -> Right(SignLog.Logs(map.value))
            is Left -> map
        }

        callback(wrappedResponse)
    }
}
