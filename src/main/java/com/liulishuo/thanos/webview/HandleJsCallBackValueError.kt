/*
 * Lazily gives the JSON exception's message, which may be null, as log text.
 */
package com.liulishuo.thanos.webview

import org.json.JSONException

internal class HandleJsCallBackValueError(private val e: JSONException) : () -> String? {
    override fun invoke(): String? {
        return e.message
    }
}
