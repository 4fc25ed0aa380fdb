package com.liulishuo.lingoweb

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.liulishuo.lingoweb.utils.ForwardingSystemWebViewClient
import com.liulishuo.ums.UmsEvents
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.SequenceInputStream
import java.util.Arrays
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import org.json.JSONObject
import screen.Dimens
import screen.NavigationBar
import screen.StatusBar

/**
 * A [Bard] is an object that can serve as a bridge between web client and the
 * native app.
 *
 * On the native side, we create a [Bard] object using [BardBuilder], and
 * it should be registered as a JavaScript interface (i.e.,
 * [WebView#addJavascriptInterface]) on a [android.webkit.WebView]. This would
 * allow the web client to invoke [Bard]'s methods through the interface.
 *
 * @property methods the map of methods that a [Bard] possess. This isn't
 *    supposed to be accessed or provided directly. They should be set via
 *    [BardBuilder].
 * @property recognizedEvents the set of events that a [Bard] would post. Once
 *    the web client begins to listen to one of the recognized event, the
 *    [Bard] would use the listener to post events to the web client.
 * @property javascriptEvaluator the callback that allows a [Bard] to send a
 *    JavaScript call to the web client.
 * @property context the android context. Could be either an [Activity] or a
 *    [Service], and might be used to start related system activty.
 * @property scheduler the executor for [Bard] action methods. Runs them on
 *    the main looper by default.
 */
@Suppress("UNUSED_PARAMETER")
open class Bard(
    val methods: Map<String, (bard: Bard, args: String, (String?, Throwable?) -> Unit) -> Unit>,
    val recognizedEvents: Set<String>,
    val javascriptEvaluator: (script: String) -> Unit,
    val context: Context,
    val scheduler: (() -> Unit) -> Unit = ::runOnMainLooper
) : LifecycleObserver {

    /**
     * The method to be called whenever the [Bard] encounters error during
     * [invoke].
     */
    open fun javacriptError(methodName: String?, params: String, callback: String, e: Throwable) {
        LingoWebLogger.e("invalid method call $methodName($params, $callback)", e)
    }

    /**
     * Map of event names to the names of the JavaScript listeners registered
     * by the web client.
     */
    @JvmField
    internal val eventListeners = ConcurrentHashMap<String, String>()

    /**
     * Check whether the bard has supplied event listener.
     *
     * @param name the name of the event
     */
    fun hasEventListener(name: String) = !eventListeners[name].isNullOrBlank()

    /**
     * The actual Bard's method as the entrypoint for all javascript calls.
     *
     * @param method the name of the method to be invoked
     * @param params the arguments in JSON-string for the method to be invoked
     * @param callback the name of the global JavaScript method that should be
     * called to deliver the response from the call
     */
    @JavascriptInterface
    fun invoke(method: String, params: String, callback: String) = scheduler {
        try {
            val handler = methods.get(method)

            if (handler == null) {
                when {
                    method.startsWith("on.") -> {
                        val eventName = method.substring("on.".length)
                        val listenerRef = JSONObject(params).optString("listener")

                        eventListeners[eventName] = listenerRef
                        scheduler {
                            try { invoke(callback) } catch (ex: Throwable) {
                                javacriptError(method, params, callback, ex)
                            }
                        }
                    }

                    method.startsWith("off.") -> {
                        eventListeners.remove(method.substring("off.".length))
                        scheduler {
                            try { invoke(callback) } catch (ex: Throwable) {
                                javacriptError(method, params, callback, ex)
                            }
                        }
                    }

                    else -> {
                        unknownMethod(method, params, callback)
                    }
                }
            } else {
                handler(this, params) { payload, maybeException ->
                    scheduler {
                        maybeException?.let { ex ->
                            LingoWebLogger.e("error invoking $method($params, $callback)", ex) }
                        try {
                            invoke(callback, maybeException?.let { serialize(it) }, payload)
                        } catch (ex: Throwable) {
                            javacriptError(method, params, callback, ex)
                        }
                    }
                }
            }
        } catch (ex: Throwable) {
            javacriptError(method, params, callback, ex)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActive() = postEvent("active")
    fun onClose() = postEvent("close")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onSuspend() = postEvent("suspend")

    fun observingActive(): Boolean = hasEventListener("active")
    fun observingClose(): Boolean = hasEventListener("close")
    fun observingSuspend(): Boolean = hasEventListener("suspend")

    /**
     * Posts the event [name] to its registered listener, if any.
     *
     * @return whether a listener was registered for the event
     */
    fun postEvent(name: String, params: String = ""): Boolean {
        val eventListener = eventListeners[name]
        return when {
            eventListener != null -> {
                scheduler { try { invoke(eventListener, params) } catch (ex: Exception) {
                    javacriptError(null, params, eventListener, ex) } }
                true
            }
            else -> false
        }
    }

    /**
     *  default implementation for the case that we have no ability
     *  to recognize the [method]. It will deliver a [IllegalArgumentException]
     *  through the [callback] to the web client.
     *
     * @param method the name of the intended method invocation
     * @param params the arguments in JSON-string
     * @param callback the javascript callback name to deliver the result
     */
    open fun unknownMethod(method: String, params: String, callback: String) {
        LingoWebLogger.d("unknown method $method($params, $callback)")
        scheduler {
            try {
                invoke(callback, serialize(IllegalArgumentException("could not find method $method")))
            } catch(ex: Throwable) {
                javacriptError(method, params, callback, ex)
            }
        }
    }

    @Throws(IOException::class)
    fun invoke(name: String, vararg params: String?) =
            javascriptEvaluator("${jsFunction(name)}(${params.joinToString(", ") })")

    companion object {
        /**
         *  the static  method that returns a [BardBuilder] that created
         *  with built-in methods
         *
         * @param activity a valid activity instance, or null if no
         * @param state the fit mode state for the parent container.
         * @param recommendedForTeacher whether the builder should use UMS
         * @param serializer converts results to JSON strings
         *
         */
        @JvmStatic @JvmOverloads fun builder(
            activity: Activity?,
            state: BardContainerMethods.FitMode.State = BardContainerMethods.FitMode.State(),
            recommendedForTeacher: Boolean = true,
            serializer: (Any?) -> String = Gson()::toJson
        ): BardBuilder =
            BardBuilder()
                .setBuiltInMethods(BardBuiltinMethods, serializer)
                .let {
                    activity?.let {
                        act -> it.setContainerMethodsWithActivity(act, state, serializer) } ?: it
                }.let {
                    recommendedForTeacher?.let { recommended -> if (recommended){
                            it.useUMS(serializer)
                        } else {
                            it
                        }
                    } ?: it
                }
    }
}

@JvmField
@PublishedApi
internal val mainThreadHandler = Handler(Looper.getMainLooper())

val <A, B> (Bard.(A, (B?, Throwable?) -> Unit) -> Unit).bard: BardFunOps<A, B>
    get() = BardFunOps(this)

val llsappAuthDataDomainWhiteList = listOf(
        "appsite.example",
        "mainsite.example",
        "opssite.example",
        "203.0.113.10",
        "203.0.113.20",
        "staging.example",
        "talk.mainsite.example",
        "talk.staging.example",
        "talk.devsite.example",
        "devsite.example",
        "core.devsite.example",
        "apisite.example",
        "topicsite.example"
)

@JvmOverloads
fun BardMethods.guardAuthData(
        whiteList: List<String> = llsappAuthDataDomainWhiteList,
        host: () -> String
): SafeGuardedBardMethods {
    return object : SafeGuardedBardMethods(this) {
        /**
         * The host is read on every call, so the check uses the page current at request time.
         */
        override fun safeToRetrieveAuthData(bard: Bard, notUsed: Unit, callback: (Unit?, Throwable?) -> Unit) {
            val allowed = host().let { sourceHost ->
                whiteList.any { sourceHost equalsOrIsSubdomainOf it }
            }
            if (allowed) {
                callback(Unit, null)
            } else {
                callback(null, SecurityException("auth data not available"))
            }
        }
    }
}

fun addStatusBarHeight(activity: Activity, url: HttpUrl, builder: HttpUrl.Builder): HttpUrl.Builder {
    // The height is only added when called on the main thread
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
        // The larger of the status bar and navigation bar heights is used, in dp.
        val dp = Dimens.pxToDp(activity, maxOf(StatusBar.getHeight(activity), NavigationBar.getHeight(activity)))
        return builder.addQueryParameter("statusBarHeight", dp.toString())
    }
    return builder
}

/**
 * On the main thread the block runs before this returns. Elsewhere it is only posted, so the
 * caller continues first and any exception the block throws surfaces on the main thread, not to
 * the caller.
 */
inline fun runOnMainLooper(crossinline block: () -> Unit) {
    Looper.getMainLooper().apply {
        when {
            thread === Thread.currentThread() -> block()
            else -> {
                mainThreadHandler.post { block() }
            }
        }
    }
}

/**
 * The check keeps calls to a missing page function from throwing; they only log.
 */
private fun jsFunction(name: String, fallback: String = "function(){console.log('$name is not a function');}"): String {
    return "(typeof $name === 'function' ? $name : $fallback)"
}

fun WebViewClient.observePageLoadingEvents(block: (PageLoadingEvent) -> Unit): WebViewClient {
    return object : ForwardingSystemWebViewClient(this) {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The wrapped client sees each event before block does.
            super.onPageFinished(view, url)
            block(PageLoadingEvent.Success(url))
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            block(PageLoadingEvent.Start(url))
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            block(PageLoadingEvent.Failure(failingUrl, errorCode))
        }
    }
}

fun <T> T.ignore() {}

/**
 * True when this equals another or ends with "." plus another: "talk.mainsite.example" matches
 * "mainsite.example", but "evilmainsite.example" does not because the character before the suffix
 * must be a dot. The index is at least 0, since endsWith with a different length means this is
 * longer. The comparison is case-sensitive.
 */
infix fun String.equalsOrIsSubdomainOf(another: String): Boolean {
    return endsWith(another) && (length == another.length || this[length - another.length - 1] == '.')
}

/**
 * "336699" becomes 0xFF336699. Values above 7FFFFFFF do not fit an Int and make toInt throw.
 */
fun setWebviewBackgroundColor(webView: View, value: String, url: HttpUrl, builder: HttpUrl.Builder): HttpUrl.Builder {
    runOnMainLooper {
        // the value carries no alpha, so the color is made fully opaque
        webView.setBackgroundColor(value.toInt(16) or 0xFF000000.toInt())
    }
    return builder
}

fun setWebviewFitMode(activity: Activity, value: String, url: HttpUrl, builder: HttpUrl.Builder): HttpUrl.Builder {
    runOnMainLooper {
        BardContainerMethods.FitMode.State.NoState.applyTo(
                BardContainerMethods.FitMode.valueOf(value),
                activity
        )
    }
    return builder
}

fun setWebviewStatusBarStyle(activity: Activity, value: String, url: HttpUrl, builder: HttpUrl.Builder): HttpUrl.Builder {
    runOnMainLooper {
        BardContainerMethods.StatusBarStyle.valueOf(value).applyTo(activity)
    }
    return builder
}

fun String.toJson(): JSONObject {
    return JSONObject(this)
}

@Throws(IOException::class)
fun InputStream.insertStatusBarHeight(height: Int): InputStream {
    // The leading space keeps the attribute apart from "<html"; with height 24 the page starts
    // "<!DOCTYPE html><html style="--status-bar-height: 24px"". The 20-byte prefix must match
    // exactly, including case.
    val toInject = " style=\"--status-bar-height: ${height}px\"".toByteArray()
    return insert("<!DOCTYPE html><html", toInject.inputStream())
}

/**
 * Puts [toInject] right after the leading [after] bytes, if the stream starts with them.
 */
@Throws(IOException::class)
internal fun InputStream.insert(after: String, toInject: InputStream): InputStream {
    val expectation = after.toByteArray()
    val magicSize = expectation.size
    val buffer = ByteArray(magicSize)
    var read = 0
    while (read < magicSize) {
        val count = this.read(buffer, read, magicSize - read)
        if (count < 0) break
        read += count
    }
    if (read < magicSize) {
        close()
        return ByteArrayInputStream(buffer, 0, read.coerceAtLeast(0))
    }
    if (!Arrays.equals(buffer, expectation)) {
        return SequenceInputStream(ByteArrayInputStream(buffer), this)
    }

    return SequenceInputStream(Vector(
            listOf(ByteArrayInputStream(buffer), toInject, this)
    ).elements())
}

/**
 * @return the json string for the error
 */
internal fun serialize(e: Throwable): String {
    return when {
        e is WebError -> e.toJSON().toString()
        else -> JSONObject().put("message", e.message.toString()).put("code", -1).toString()
    }
}

fun BardContainerMethods.Companion.withActivity(activity: Activity, state: BardContainerMethods.FitMode.State): BardContainerMethods {
    return object : BardContainerMethods {
        override fun changeStatusBarStyle(bard: Bard, payload: BardContainerMethods.StatusBarStyle, callback: (Boolean?, Throwable?) -> Unit) {
            runOnMainLooper {
                try {
                    val ret = payload.applyTo(activity)
                    // The stored style changes only when applying it reported success.
                    if (ret) state.statusBarStyle = payload
                    callback(ret, null)
                } catch (e: Throwable) {
                    callback(null, e)
                }
            }
        }

        override fun changeWebviewFitMode(bard: Bard, payload: BardContainerMethods.FitMode, callback: (Unit?, Throwable?) -> Unit) {
            runOnMainLooper {
                try {
                    state.applyTo(payload, activity)
                    // The navigation bar is applied and recorded only when the fit mode yields a
                    // status for it.
                    state.navigationBarStatusForFitMode(payload)?.run {
                        applyTo(activity)
                        state.navigationBarStatus = this
                    }
                    callback(Unit, null)
                } catch (e: Throwable) {
                    callback(null, e)
                }
            }
        }
    }
}

fun BardTrackingMethods.Companion.withUMS(): BardTrackingMethods {
    return object : BardTrackingMethods() {
        val pageParams = ConcurrentHashMap<String, String>()

        /**
         * pageParams keeps values from earlier pages, and a later page overwrites only the keys it
         * sends.
         */
        override fun doPage(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit) {
            try {
                var pageName: String? = null
                var category: String? = null
                val params = mutableMapOf<String, String>()

                payload.keys().iterator().forEach { key ->
                    when (key) {
                        "pageName" -> pageName = payload.optString(key)
                        "category" -> category = payload.optString(key)
                        else -> payload.optString(key)?.run {
                            params[key] = this
                        }
                    }
                }

                pageName?.run {
                    pageParams["page_name"] = this
                }
                category?.run {
                    pageParams["category"] = this
                }
                pageParams.putAll(params)
                UmsEvents.sendPageView(pageName, category, params)
                callback(true, null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }

        override fun doAction(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit) {
            try {
                var action: String? = null
                val params = mutableMapOf<String, String>()
                payload.keys().iterator().forEach { key ->
                    when (key) {
                        "action" -> action = payload.optString(key)
                        else -> payload.optString(key)?.run {
                            params[key] = this
                        }
                    }
                }
                // On a key present in both maps, the action's own value wins over the stored page
                // value.
                UmsEvents.sendAction(action, pageParams + params)
                callback(true, null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }
    }
}

fun BardWechatMethods.Companion.withWechatApi(api: IWXAPI): BardWechatMethods {
    return object : BardWechatMethods() {

        override fun isWechatInstalled(bard: Bard, payload: String, callback: (Boolean?, Throwable?) -> Unit) {
            try {
                callback(api.isWXAppInstalled(), null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }

        override fun openWechat(bard: Bard, payload: String, callback: (Boolean?, Throwable?) -> Unit) {
            try {
                callback(api.openWXApp(), null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }

        override fun openWxMiniProgram(bard: Bard, payload: JSONObject, callback: (Boolean?, Throwable?) -> Unit) {
            try {
                // When checkArgs fails, takeIf yields null and requireNotNull throws, so the
                // callback gets the error with the payload in its message. A missing "type" keeps
                // the request's default.
                val wxLaunchArgs = requireNotNull(WXLaunchMiniProgram.Req().run {
                    userName = payload.optString("userName")
                    payload.optString("path")?.also { path = it }
                    miniprogramType = payload.optInt("type", miniprogramType)
                    takeIf { it.checkArgs() }
                }) { "openWxMiniProgram $payload" }
                callback(api.sendReq(wxLaunchArgs), null)
            } catch (e: Throwable) {
                callback(null, e)
            }
        }
    }
}

fun BardMethods.guardAuthData(
        whiteList: List<String>,
        webView: WebView
): SafeGuardedBardMethods {
    // With no URL or an unparseable one the host is "", which ends with no non-empty whitelist
    // entry, so auth data is refused.
    return guardAuthData(whiteList) {
        webView.run {
            url?.run {
                HttpUrl.parse(this)?.run {
                    host().orEmpty()
                } ?: ""
            } ?: ""
        }
    }
}

/**
 * An unparseable URL or a null result leaves the raw string unchanged.
 */
fun ((HttpUrl) -> HttpUrl?).toStringTransformation(): (String) -> String = { raw ->
    HttpUrl.parse(raw)?.let(this)?.toString() ?: raw
}
