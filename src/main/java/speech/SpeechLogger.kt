/*
 * Process-wide switchable logger that writes debug and error messages under one shared tag;
 * disabling it silences every later call from any caller.
 */
package speech

import android.util.Log

object SpeechLogger {

    private var enabled = true

    fun setLoggingEnabled(
        enabled: Boolean
    ) {
        this.enabled = enabled
    }

    fun logDebug(
        message: String
    ) {
        if (!enabled) return

        Log.d("speech_to_text", message)
    }

    fun logError(
        message: String
    ) {
        if (!enabled) return

        Log.e("speech_to_text", message)
    }

}
