/*
 * Turns a failed HTTP response into an exception that takes its code and message from a JSON body
 * when the body supplies a non-empty message. Otherwise it keeps the plain HTTP message, and
 * isFromServer records which source was used.
 */
package com.liulishuo.flutter.plugin

import org.json.JSONObject

class HttpException(httpCode: Int, httpMessage: String, body: String) : RuntimeException() {
    var httpCode: Int = 0

    var code = -1
    var errorMessage = ""
    var isFromServer = false
    override fun getLocalizedMessage(): String =
        "HTTP $code $errorMessage $isFromServer"

    init {
        // Prefer a message from the server body; otherwise fall back to the HTTP message.
        try {
            val json = JSONObject(body)
            // optInt gives 0 for a missing key, so code leaves -1 as soon as the body parses.
            code = json.optInt("code")
            val msg = json.optString("msg", null)
            val error = json.optString("error", null)
            val errorMessage = json.optString("errorMessage", null)
            // Checks msg first, then error, then errorMessage, so a body like
            // {"error":"x","errorMessage":"y"} yields x.
            val finalMessage = msg ?: error ?: errorMessage
            if (finalMessage.isNullOrEmpty()) {
                // Jumps to the fallback below, but keeps the code already read from the body.
                throw Exception()
            } else {
                this.errorMessage = finalMessage
                isFromServer = true
            }
        } catch (e: Exception) {
            this.errorMessage = httpMessage
            isFromServer = false
        }
        this.httpCode = httpCode
    }
}
