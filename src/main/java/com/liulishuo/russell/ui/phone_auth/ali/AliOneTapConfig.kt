/*
 * Fetches a remote JSON config with a GET request and exposes its one-tap login settings as typed
 * properties. The companion's invoke sends the request to configUrl, wraps the returned map in an
 * AliOneTapConfig and hands it to the callback, passing request errors through unchanged.
 * AliOneTapConfig reads through a prism chain that goes from the root map to its "aliyunOneTap"
 * object. pageRates instead reads "ab" and then "loginPage" from the root map itself, and turns
 * each entry into a PageRate.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Step
import com.liulishuo.russell.StepProcessor
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.composePrisms
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.identityPrism
import com.liulishuo.russell.internal.optics.map
import com.liulishuo.russell.internal.optics.setValue
import com.liulishuo.russell.internal.optics.store
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.json.arr
import app.russell.request.RequestExecutor

// Views the "aliyunOneTap" object of the remote config.
class AliOneTapConfig(
    private val underlying: WPrism<Unit, Map<String, *>>
) : WPrism<Unit, Map<String, *>>
    by underlying
        .composePrisms(identityPrism<Map<String, *>>() as WPrism<Map<String, *>, Map<String, *>>)
        .composePrisms(Json.Utilities.fieldPrism("aliyunOneTap"))
        .composePrisms(Json.Obj) {
    // Both values are read through the composed chain, so they come from the "aliyunOneTap" object
    // and not from the root map.
    val timeoutMs: Number? by Json.Num
    val enable: Boolean? by Json.Bool

    // Entries of "ab.loginPage" that are objects (or null), each wrapped as a PageRate.
    val pageRates = Json.Accessors.OfAccessor[Json.Accessors.OfProperty[underlying::store, "ab"], "loginPage"].arr().map { list ->
        list?.filterIsInstance<Map<String, *>?>()
            ?.map { PrismFactory.fromValue(it) }
            ?.map { PageRate(it) }
    }

    // Gives read and write access to "pageName" and "rate" of one entry; with no argument it
    // starts from a prism over a null value.
    class PageRate(
        underlying: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(null)
    ) : WPrism<Unit, Map<String, *>> by underlying {
        var pageName: String? by Json.Str
        var rate: Number? by Json.Num
    }

    companion object : StepProcessor<Unit, AliOneTapConfig>() {

        object ConfigDescriptor : Step {
            override fun toString(): String = "Descriptor for AliOneTapConfig"
        }

        override val tag: Step = ConfigDescriptor

        /**
         * Marked volatile so that a URL set on one thread is seen by the next request started on
         * another.
         */
        @Volatile
        var configUrl: String = "https://account-config.example/auth/production/app.json"

        override fun AuthContext.invoke(
            input: Unit,
            android: Context,
            callback: (Either<Throwable, AliOneTapConfig>) -> Unit
        ): () -> Unit {
            val out = DisposableList()
            out.addOrDispose(network.execute(
                params = RequestExecutor.Params(
                    method = "GET",
                    url = configUrl,
                    queries = emptyMap(),
                    headers = emptyMap(),
                    payload = null,
                    responseClass = MutableMap::class.java
                ),
                context = android
            ) { result ->
                if (!out.isDisposed) {
                    // Results that arrive after the list is disposed are dropped, so a cancelled
                    // caller never gets a callback; a successful body is cast to a map and wrapped
                    // as the config.
                    callback(
                        when (result) {
                            is Right -> Right(AliOneTapConfig(PrismFactory.fromValue(result.value as Map<String, *>)))
                            is Left -> result
                        }
                    )
                }
            })
            return out
        }

    }
}
