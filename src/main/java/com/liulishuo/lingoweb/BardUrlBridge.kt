/*
 * Rewrites an HttpUrl in three steps: it runs a handler for each query parameter that has a
 * registered effect, passes the resulting builder through every decorator in list order, then
 * builds a new url. Effects receive the parameter value, the original url and the builder so far.
 * Decorators receive the original url and the builder. If one effect or decorator throws an
 * Exception, it is logged and the builder it was given is kept, so the remaining steps still run.
 * `from` returns a function that clears the captured styles, transforms the url and then reports
 * any parsed back button style through the callback.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.view.View
import com.liulishuo.lingoweb.utils.partial
import okhttp3.HttpUrl

class BardUrlBridge(
    val decorators: List<(HttpUrl, HttpUrl.Builder) -> HttpUrl.Builder>,
    val effects: Map<String, (String, HttpUrl, HttpUrl.Builder) -> HttpUrl.Builder>
) : (HttpUrl) -> HttpUrl {

    companion object {
        @JvmStatic
        fun from(
            activity: Activity,
            webView: View,
            callback: (BackButtonStyle, BardContainerMethods.StatusBarStyle?) -> Unit
        ) = run {
            // These two vars are captured by the effect lambdas and by the returned function, so
            // every call of that function shares them.
            var backButtonStyle: BackButtonStyle? = null
            var statusBarStyle: BardContainerMethods.StatusBarStyle? = null
            BardUrlBridge(
                decorators = listOf(
                    ::addStatusBarHeight.partial(first = activity)
                ),
                effects = mapOf(
                    "webviewFitMode" to ::setWebviewFitMode.partial(first = activity),
                    "bgColor" to ::setWebviewBackgroundColor.partial(first = webView),
                    "statusBarStyle" to { value: String, url: HttpUrl, builder: HttpUrl.Builder ->
                        try {
                            // valueOf needs an exact constant name and throws otherwise. The style
                            // then stays null, but the raw value is still passed to
                            // setWebviewStatusBarStyle.
                            statusBarStyle = BardContainerMethods.StatusBarStyle.valueOf(value)
                        } catch (throwable: Throwable) {
                            LingoWebLogger.e(
                                "unknown statusbar style $value",
                                throwable
                            )
                        }
                        setWebviewStatusBarStyle(activity, value, url, builder)
                    },
                    "backButtonStyle" to { value: String, url: HttpUrl, builder: HttpUrl.Builder ->
                        try {
                            backButtonStyle = BackButtonStyle.valueOf(value)
                        } catch (throwable: Throwable) {
                            LingoWebLogger.e(
                                "unknown backbutton style $value",
                                throwable
                            )
                        }
                        // This effect only records the style, so the builder is returned
                        // unchanged.
                        builder
                    }
                )
            ).run {
            { url: HttpUrl ->
                backButtonStyle = null
                // Both styles are cleared first so that a url without these parameters does not
                // report the previous url's styles.
                statusBarStyle = null
                invoke(url).also {
                    // The callback fires only when a back button style was parsed. For example, a
                    // url with a valid backButtonStyle and no statusBarStyle produces
                    // callback(style, null).
                    backButtonStyle?.run { callback(this, statusBarStyle) }
                }
            }
            }
        }
    }

    override fun invoke(url: HttpUrl): HttpUrl {
        // In this case the same url instance is returned, with no rebuild.
        if (decorators.isNullOrEmpty() && effects.isNullOrEmpty()) {
            return url
        }
        return url.newBuilder()
            .let { builder ->
                url.queryParameterNames().fold(builder) { acc, parameterName ->
                    try {
                        // queryParameterNames is a set, so a repeated parameter runs its effect
                        // once, with its first value. A parameter with no value gives null and is
                        // skipped.
                        effects[parameterName]?.let {
                            url.queryParameter(parameterName)?.let { value ->
                                it(
                                    value,
                                    url,
                                    acc
                                )
                            }
                        } ?: acc
                    } catch (throwable: Exception) {
                        // Only Exception is caught, so an Error still propagates out of invoke.
                        LingoWebLogger.e(
                            "error evaluating url effect: $parameterName on $url",
                            throwable
                        )
                        acc
                    }
                }
            }
            .let { builder ->
                decorators.fold(builder) { acc: HttpUrl.Builder, decorator ->
                    try {
                        // Decorators get the original url, not the url the effects have rewritten.
                        decorator(url, acc)
                    } catch (throwable: Exception) {
                        LingoWebLogger.e(
                            "error applying url decorator: $decorator for $url",
                            throwable
                        )
                        acc
                    }
                }
            }.build()
    }
}
