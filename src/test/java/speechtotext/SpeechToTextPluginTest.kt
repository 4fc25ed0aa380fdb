package speechtotext

import android.os.Looper
import com.liulishuo.lingochamp.activity.FlutterWelcomeActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Flutter page's Dart side reaches the speech-to-text plugin, which refuses to start without the service's region and key. */
@RunWith(RobolectricTestRunner::class)
class SpeechToTextPluginTest {

    @Test
    fun initializeWithoutKeyIsRefusedWithAnError() {
        val page = Robolectric.buildActivity(FlutterWelcomeActivity::class.java).setup().get()
        val dart = MethodChannel((page.supportFragmentManager.findFragmentByTag("FLUTTER_FRAGMENT") as FlutterFragment).flutterEngine!!
            .dartExecutor.dartSide, "speech_to_text_plugin")
        val heard = mutableListOf<String>()
        dart.setMethodCallHandler { call, result -> heard.add("${call.method}: ${call.arguments}"); result.success(null) }
        var answer: Any? = null
        dart.invokeMethod("initialize", mapOf("region" to "eastasia"), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorCode }
            override fun notImplemented() { answer = "notImplemented" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, answer)
        assertEquals(listOf("speech.text.error: speech_to_text initialize region or subscriptionKey is null or empty"), heard)
    }
}
