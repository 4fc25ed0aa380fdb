/*
 * Collects named bridge handlers, a set of recognized event names and a scheduler, then passes
 * them with a JavaScript evaluator into a Bard at build time. Each set or use method wraps a typed
 * interface method in BardFunOps, where compose turns the raw parameter string into the method's
 * input and andThen turns its result back into a string, using Gson by default. All registration
 * goes through defun into one shared map, so a later name replaces an earlier one. Calls chain
 * through apply, and build should come last because it reads the map, events and scheduler when
 * called.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI

class BardBuilder {
    /**
     * Keyed by the name JavaScript calls; each handler gets the Bard, the raw parameter string and
     * a callback taking either a serialized result or an error.
     */
    val methods = mutableMapOf<String, (Bard, String, (String?, Throwable?) -> Unit) -> Unit>()
    var recognizedEvents = setOf("active", "suspend", "close")
    // Runs the task at once on the main thread, otherwise posts it to the main looper
    var scheduler: (() -> Unit) -> Unit = {
        if (Looper.getMainLooper().thread === Thread.currentThread())
            it.invoke()
        else
            mainThreadHandler.post { it() }
    }

    fun build(context: Context, javascriptEvaluator: (String) -> Unit): Bard =
            Bard(methods, recognizedEvents, javascriptEvaluator, context, scheduler)

    /**
     * An existing entry under the same name is overwritten without warning.
     */
    fun defun(name: String, method: (Bard, String, (String?, Throwable?) -> Unit) -> Unit): BardBuilder = apply {
        methods[name] = method
    }

    @JvmOverloads
    fun setBuiltInMethods(
            methods: BardBuiltinMethods,
            serializer: (Any?) -> String = Gson()::toJson) = apply {
        // The registered name comes from the property reference, so renaming the interface member
        // changes the name scripts must use; the parameters are parsed as JSON and only the url
        // field is passed on.
        defun(methods::openWithBrowser.name,
                BardFunOps(methods::openWithBrowser).compose { params: String -> params.toJson().getString("url") }
                        .andThen(serializer))
        defun(methods::canIUse.name,
                BardFunOps(methods::canIUse).compose { params: String -> params.toJson().getString("methodName") }
                        .andThen(serializer))
    }

    @JvmOverloads
    fun setContainerMethods(
            methods: BardContainerMethods,
            serializer: (Any?) -> String = Gson()::toJson) = apply {
        // Enum valueOf is case-sensitive and throws IllegalArgumentException when the style string
        // matches no constant name.
        defun(methods::changeStatusBarStyle.name,
                BardFunOps(methods::changeStatusBarStyle).compose { params: String ->
                    BardContainerMethods.StatusBarStyle.valueOf(params.toJson().getString("style"))
                }
                        .andThen(serializer)
        )
        defun(methods::changeWebviewFitMode.name,
                BardFunOps(methods::changeWebviewFitMode).compose { params: String ->
                    BardContainerMethods.FitMode.valueOf(params.toJson().getString("mode"))
                }
                        .andThen(serializer)
        )
    }

    @JvmOverloads
    fun setContainerMethodsWithActivity(
            activity: Activity,
            state: BardContainerMethods.FitMode.State = BardContainerMethods.FitMode.State(),
            serializer: (Any?) -> String = Gson()::toJson) =
            setContainerMethods(BardContainerMethods.withActivity(activity, state), serializer)

    @JvmOverloads
    fun setLegacyBridge(jsBridge: JsBridge,
                        serializer: (Any?) -> String = Gson()::toJson) = apply {
        // This replaces the scheduler, so whichever of setLegacyBridge and setScheduler runs last
        // wins.
        setScheduler { jsBridge.invokeScheduler(Runnable(it)) }
        // Only names present in the bridge's methodMap at this moment get handlers; keys added
        // later are not registered.
        jsBridge.methodMap.keys.forEach { name ->
            defun(name) { _, param, cb ->
                // Tells the bridge whether the callback went through without throwing
                jsBridge.invokeSync(name, param) { e, r ->
                    try {
                        // A null result reaches the callback as null instead of being run through
                        // the serializer.
                        cb(r?.let(serializer), e)
                        true
                    } catch (t: Throwable) {
                        // A callback failure is reported to the bridge as false rather than
                        // propagated.
                        false
                    }
                }
            }
        }
    }

    @JvmOverloads
    fun setMethods(methods: BardMethods,
                   serializer: (Any?) -> String = Gson()::toJson) = apply {
        defun(methods::closeWebview.name,
                BardFunOps(methods::closeWebview).compose { params: String -> params.ignore() }.andThen(serializer))
        defun(methods::getAuthData.name,
                BardFunOps(methods::getAuthData).compose { params: String -> params.ignore() }.andThen(serializer))
    }

    @JvmOverloads
    fun setTrackingMethods(methods: BardTrackingMethods,
                           serializer: (Any?) -> String = Gson()::toJson) = apply {
        // Both tracking methods share one adapter that hands over the whole parameter string
        // parsed as JSON.
        listOf(methods::doPage, methods::doAction).forEach {
            defun(it.name,
                    BardFunOps(it).compose { params: String -> params.toJson() }.andThen(serializer))
        }
    }

    @JvmOverloads
    fun setWechatMethods(methods: BardWechatMethods,
                         serializer: (Any?) -> String = Gson()::toJson) = apply {
        listOf(
                methods::isWechatInstalled,
                methods::openWechat
        ).forEach {
            // No compose step is applied to these two.
            defun(it.name, BardFunOps(it).andThen(serializer))
        }
        defun(methods::openWxMiniProgram.name,
                BardFunOps(methods::openWxMiniProgram).compose { params: String -> params.toJson() }.andThen(serializer))
    }

    @JvmOverloads
    fun useUMS(serializer: (Any?) -> String = Gson()::toJson) =
            setTrackingMethods(BardTrackingMethods.withUMS(), serializer)

    @JvmOverloads
    fun useWechat(api: IWXAPI, serializer: (Any?) -> String = Gson()::toJson) =
            setWechatMethods(BardWechatMethods.withWechatApi(api), serializer)

    /**
     * Generic entry point: input parses the parameter string into A, and output turns the method's
     * B result into the string sent back.
     */
    fun <A, B> defun(name: String, method: (Bard, A, (B?, Throwable?) -> Unit) -> Unit, input: (String) -> A, output: (B) -> String): BardBuilder =
            apply {
                defun(name, BardFunOps(method).compose(input).andThen(output))
            }

    fun setRecognizedEvents(events: Set<String>): BardBuilder =
            apply { recognizedEvents = events }

    fun setScheduler(scheduler: (() -> Unit) -> Unit): BardBuilder =
            apply { this.scheduler = scheduler }

    /**
     * Installs the legacy bridge's methods and scheduler first, then evaluates JavaScript through
     * that bridge's evaluator.
     */
    @JvmOverloads
    fun build(context: Context, legacyJsBridge: JsBridge,
              serializer: (Any?) -> String = Gson()::toJson): Bard =
            setLegacyBridge(legacyJsBridge, serializer)
                    .build(context) { legacyJsBridge.jsEvaluator.evaluateJavascript(it) }
}
