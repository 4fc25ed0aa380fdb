/*
 * Wraps continuous speech recognition that accumulates recognized phrases and reports them through
 * a SpeechCallback. initialize builds the config once, and startRecognition reads it to create a
 * fresh recognizer for each session. Each session wires listeners that append text, report
 * no-match and cancellation errors, and, when the session stops, deliver the joined text, signal
 * the end and close the recognizer. stopRecognition only requests the stop, so the result arrives
 * later from the session-stopped listener. The active flag blocks overlapping sessions and is
 * cleared by the cancel and stop listeners.
 */
package speech

import android.content.Context
import com.microsoft.cognitiveservices.speech.CancellationReason
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer

class SpeechRecognition(
    context: Context
) {

    /** Azure Speech recognizer */
    private var recognizer: SpeechRecognizer? = null

    /** Speech service configuration */
    private var config: SpeechConfig? = null

    /** Whether recognition is running */
    private var active: Boolean = false

    /** Receives recognition results and errors */
    private var callback: SpeechCallback? = null

    /** Creates the speech configuration once */
    fun initialize(
        apiKey: String,
        region: String
    ) {
        // Repeat calls keep the first key and region; the config is never rebuilt.
        if (config != null) {
            SpeechLogger.logDebug("Speech recognizer already initialized")
            return
        }

        config = SpeechConfig.fromSubscription(apiKey, region)

    }

    /** Starts continuous recognition */
    fun startRecognition(
        lang: String?,
        callback: SpeechCallback?
    ) {
        try {
            // A second start while a session runs is ignored, including its new language and
            // callback.
            if (active) return

            config?.speechRecognitionLanguage = lang
            this.callback = callback
            // Shared by the listeners below and created per call, so each session starts with
            // empty text.
            val text = StringBuilder()
            val speechRecognizer = SpeechRecognizer(config)

            speechRecognizer.recognized?.addEventListener { o, args ->
                SpeechLogger.logDebug("recognized: reason=${args.result.reason} text=${args.result.text}")

                // Check if speech was recognized
                if (args.result.reason == ResultReason.RecognizedSpeech) {
                    // Phrases are joined with no separator, e.g. "hello" then "world" yields
                    // "helloworld".
                    text.append(args.result.text)
                }
                // Check if no speech was recognized
                else if (args.result.reason == ResultReason.NoMatch) {
                    this@SpeechRecognition.callback?.onSpeechError("NoMatch: Speech could not be recognized.")
                }
            }

            speechRecognizer.recognizing?.addEventListener { o, args ->
                SpeechLogger.logDebug("RECOGNIZING: text=${args.result.text} offset=${args.result.offset} duration=${args.result.duration}")
            }

            speechRecognizer.canceled?.addEventListener { o, args ->
                SpeechLogger.logDebug("CANCELED: Reason=${args.reason}")

                if (args.reason == CancellationReason.Error) {
                    SpeechLogger.logError("CANCELED: ErrorCode=${args.errorCode} ErrorDetails=${args.errorDetails}")
                    this@SpeechRecognition.callback?.onSpeechError(args.errorDetails)
                }
                // Clears active for any cancel reason, not only errors, so a new start is accepted
                // afterwards.
                active = false
            }

            speechRecognizer.sessionStopped?.addEventListener { o, args ->
                SpeechLogger.logDebug("Session stopped event.")

                // Delivers the whole concatenated text, which may be empty, before the end notice.
                this@SpeechRecognition.callback?.onSpeechResult(text.toString())
                this@SpeechRecognition.callback?.onSpeechEnd()
                speechRecognizer.close()
                active = false
            }

            recognizer = speechRecognizer
            this.callback?.onSpeechStart()
            recognizer?.startContinuousRecognitionAsync()
            // Set only after the async start is requested; if an earlier step throws, the catch
            // leaves it false.
            active = true

        } catch (e: Exception) {
            this.callback?.onSpeechError("startSpeech error:${e.message}")
            active = false
        }
    }



    /** Stops continuous recognition; the session-stopped handler reports the result */
    fun stopRecognition() {
        try {
            if (!active) return

            recognizer?.let {
                it.stopContinuousRecognitionAsync()
                // Dropped right away, while the session-stopped listener keeps its own reference
                // so it can close the recognizer.
                recognizer = null
            }
        } catch (e: Exception) {
            callback?.onSpeechError("stopSpeech error:${e.message}")
            active = true
        }
    }

}
