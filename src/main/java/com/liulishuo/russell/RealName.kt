/*
 * Fetches the user's real-name verification state with a GET to the configured real-name path on
 * baseURL. The response map is checked by verifyMap and wrapped in a Status, which is then passed
 * to the callback. Status reads its fields from a prism over that map through Json delegates. The
 * returned DisposableList holds the request's handle.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import app.russell.request.RequestExecutor
import app.russell.request.verifyMap

object RealName : StepProcessor<Boolean?, RealName.Status>() {
    object RealNameDescriptor : Step {
        override fun toString(): String {
            return "Descriptor for ${RealName.path}"
        }
    }

    @Keep
    class Status(store: WPrism<Unit, Map<String, Any?>>)
        : WPrism<Unit, Map<String, Any?>> by store {
        /**
         * Wraps a plain response map in a prism so the delegated properties below can read from
         * it.
         */
        constructor(map: Map<String, Any?>) : this(PrismFactory.fromValue(map))

        val isVerified by Json.Bool
        val needRenew by Json.Bool
        val isWeakBinding by Json.Bool
        val mobile by Json.Str
        val message by Json.Str
        val session by Json.Str
        val skip by Json.Bool
    }

    /**
     * The descriptor's toString includes the path, so this tag identifies the step by its
     * endpoint.
     */
    override val tag: Step = RealNameDescriptor

    val path = AuthPaths.INSTANCE.realNamePath

    @Suppress("UNCHECKED_CAST")
    override fun AuthContext.invoke(
        checkExp: Boolean?,
        android: Context,
        callback: (Either<Throwable, Status>) -> Unit
    ): () -> Unit {
        val api = path
        // The pool id is only sent together with checkExp.
        val queries = checkExp?.let {
            mapOf(
                "checkExp" to it.toString(),
                "poolId" to poolId
            )
        } ?: emptyMap()
        // Transport failures pass straight through. A successful map is checked by verifyMap, and
        // its Left also reaches the callback unchanged; only a verified map becomes a Status.
        val onResponse = { result: Either<Throwable, Map<String, Any?>> ->
            val verified = when (result) {
                is Left -> result
                is Right -> (result.value as Map<String, Any>).verifyMap()
            }
            callback(
                when (verified) {
                    is Right -> Right(Status(verified.value))
                    is Left -> verified
                }
            )
        }
        val headers = emptyMap<String, String>()
        // Created before the request so the response lambda can check isDisposed on the same list
        // that is returned.
        val disposable = DisposableList()
        disposable.add(
            network.execute(
                RequestExecutor.Params(
                    "GET",
                    baseURL + api,
                    queries,
                    headers,
                    null,
                    Map::class.java as Class<Map<String, Any?>>
                ),
                android
            ) {
                // Results arriving after disposal are dropped.
                if (!disposable.isDisposed) {
                    onResponse(it)
                }
            }
        )
        return disposable
    }
}
