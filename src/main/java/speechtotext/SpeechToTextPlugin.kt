/*
 * Bridges a Flutter method channel named speech_to_text_plugin to the speech recognizer. Dart
 * drives it through initialize, startSpeech and stopSpeech, and each call answers its Result with
 * true or false instead of raising a platform error. Transcripts and failures come back separately
 * as speech.text.result and speech.text.error calls, posted to the main looper through
 * invokeMethod. The recognizer is created when the engine attaches and stopped when it detaches.
 */
package speechtotext

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import speech.SpeechCallback
import speech.SpeechLogger
import speech.SpeechRecognition

class SpeechToTextPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Set in onAttachedToEngine; reading this lateinit property before then throws.
     */
    private lateinit var channel: MethodChannel
    private var context: Context? = null

    /**
     * Null until the engine attaches; every use goes through a safe call, so a null recognizer is
     * skipped without error.
     */
    private var speechRecognizer: SpeechRecognition? = null
    /**
     * Tied to the main looper so posted channel calls run on the platform thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val binaryMessenger = flutterPluginBinding.binaryMessenger
        channel = MethodChannel(binaryMessenger, "speech_to_text_plugin")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext

        speechRecognizer = SpeechRecognition(flutterPluginBinding.applicationContext)
    }


    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        // Ends any running recognition once Dart can no longer receive its events.
        speechRecognizer?.stopRecognition()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        SpeechLogger.logDebug("onMethodCall method=${call.method}")
        // Dispatches by method name; unrecognised names get notImplemented, which Dart sees as a
        // MissingPluginException.
        when (call.method) {
            "initialize" -> initialize(call, result)
            "startSpeech" -> startSpeech(call, result)
            "stopSpeech" -> stopSpeech(call, result)
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            else -> result.notImplemented()
        }
    }

    private fun initialize(call: MethodCall, result: MethodChannel.Result) {
        // A missing debugLogging flag leaves logging off.
        val debugLogging = call.argument<Any>("debugLogging") as Boolean?
        SpeechLogger.setLoggingEnabled(debugLogging ?: false)
        val region = call.argument<Any>("region") as String?
        val subscriptionKey = call.argument<Any>("subscriptionKey") as String?

        if (region.isNullOrEmpty() || subscriptionKey.isNullOrEmpty()) {
            // The key is masked as *** only when present; otherwise the null or empty value itself
            // is printed.
            SpeechLogger.logDebug("speech_to_text initialize error region=$region subscriptionKey=${if (subscriptionKey.isNullOrEmpty()) subscriptionKey else "***"}")
            // Failure is reported twice: an error event for listeners and false as the call
            // result.
            invokeMethod("speech.text.error", "speech_to_text initialize region or subscriptionKey is null or empty")
            result.success(false)
            return
        }
        try {
            // Any exception from the recognizer becomes false plus an error event rather than a
            // channel error.
            speechRecognizer?.initialize(subscriptionKey, region)
            SpeechLogger.logDebug("speech_to_text initialize success")
            result.success(true)
        } catch (e: Exception) {
            SpeechLogger.logDebug("speech_to_text initialize error e=" + e.message)
            result.success(false)
            invokeMethod("speech.text.error", "speech_to_text initialize error:" + e.message)
        }
    }

    private fun startSpeech(call: MethodCall, result: MethodChannel.Result) {
        val language = call.argument<Any>("language") as String?
        if (language.isNullOrEmpty()) {
            SpeechLogger.logDebug("speech_to_text startSpeech language is null or empty")
            invokeMethod("speech.text.error", "speech_to_text startSpeech language is null or empty")
            result.success(false)
            return
        }
        try {
            // Only results and errors from the callback reach Dart; start and end are just logged.
            speechRecognizer?.startRecognition(language, object : SpeechCallback {
                override fun onSpeechStart() {
                    SpeechLogger.logDebug("SpeechToTextPlugin onSpeechStart")
                }

                override fun onSpeechResult(text: String) {
                    SpeechLogger.logDebug("SpeechToTextPlugin onSpeechResult text:$text")
                    invokeMethod("speech.text.result", text)
                }

                override fun onSpeechError(errorMessage: String) {
                    SpeechLogger.logDebug("SpeechToTextPlugin onSpeechError errorMessage:$errorMessage")
                    invokeMethod("speech.text.error", "speech_to_text startSpeech onSpeechError: $errorMessage")
                }

                override fun onSpeechEnd() {
                    SpeechLogger.logDebug("SpeechToTextPlugin onSpeechEnd")
                }
            })
            // True means recognition was started, not that speech was heard; text arrives through
            // speech.text.result.
            result.success(true)
        } catch (e: Exception) {
            e.printStackTrace()
            result.success(false)
            invokeMethod("speech.text.error", "speech_to_text startSpeech error:" + e.message)
        }

    }

    private fun stopSpeech(call: MethodCall, result: MethodChannel.Result) {
        try {
            // With no recognizer the call is skipped and true is still returned.
            speechRecognizer?.stopRecognition()
            result.success(true)
        } catch (e: Exception) {
            SpeechLogger.logDebug("speech_to_text stopSpeech error e=" + e.message)
            result.success(false)
            invokeMethod("speech.text.error", "speech_to_text stopSpeech error:" + e.message)
        }
    }

    // Calls back into Dart on the main thread.
    private fun invokeMethod(method: String, arguments: Any) {
        SpeechLogger.logDebug("speech_to_text invokeMethod method=$method arguments=$arguments")
        // Posting lets recognizer callbacks on other threads use this, since Flutter channels must
        // be invoked on the platform thread.
        mainHandler.post { channel.invokeMethod(method, arguments) }
    }
}
