package com.liulishuo.lingoweb

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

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
    val read = read(buffer)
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
    return object : BardContainerMethods() {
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
