package com.liulishuo.lingoweb

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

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
