/*
 * Pulls user_id from the Base64 payload segment of a dot-separated token, returning null on any
 * failure.
 */
package com.liulishuo.russell.ui.real_name

import android.util.Base64
import org.json.JSONObject

fun String.extractUserId(): String? = runCatching {
    val parts = this.split('.')
    val payload = parts.getOrNull(1) ?: return null
    val json = String(Base64.decode(payload, Base64.URL_SAFE), Charsets.UTF_8)
    // A missing claim gives an empty string, not null.
    JSONObject(json).optString("user_id")
}.getOrNull()

fun checkValue(value: String): String {
    return value
}
