package speech

/**
 * What a recognition session reports: its start, the recognized text when it stops, errors, and
 * its end.
 */
interface SpeechCallback {
    fun onSpeechStart()

    fun onSpeechResult(text: String)

    fun onSpeechError(errorMessage: String)

    fun onSpeechEnd()
}
