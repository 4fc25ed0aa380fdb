package com.liulishuo.lingoweb

import android.content.Intent
import android.net.Uri

/**
 * built-in bridge methods: checking which bridge methods and events the
 * native client supports, and opening urls in the browser
 *
 */
interface BardBuiltinMethods {
    companion object : BardBuiltinMethods

    /**
     * check whether supplied method name is supported
     */
    fun canIUse(bard: Bard, methodName: String, callback: (Boolean, Throwable?) -> Unit) {
        fun actualHasThis(name: String) = when {
            name.startsWith("on.") ->
                bard.recognizedEvents.contains(name.substring("on.".length))
            name.startsWith("off.") ->
                bard.recognizedEvents.contains(name.substring("off.".length))
            else ->
                bard.methods.containsKey(name)
        }

        val result = actualHasThis(methodName)
        callback(result, null)
    }

    /**
     * ask the native client to open a url with the web browser app on the
     * device.
     *
     * @param url the url to be opened
     */
    fun openWithBrowser(bard: Bard, url: String, callback: (Unit, Throwable?) -> Unit) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            bard.context.startActivity(intent);
        } catch (e: Exception) {
            callback(Unit, e)
            return
        }
        callback(Unit, null)
    }
}
